/*
 * Requests acrostic poems from a remote service. The user types a keyword and picks the line
 * length, the hiding position and the rhyme scheme from popups, and the done button posts them as
 * form parameters. A successful reply fills a list where tapping a row copies that poem. Depending
 * on ADSDK.isCheck the poems show at once, or only after a delayed ad, and only the ad path saves
 * the poems and the keyword to local storage. The title bar menu lists saved keywords and reloads
 * their poems, and a keyword already saved is refused before any request.
 */
package com.syvolin.poerty.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvolin.poerty.AD.ADSDK;
import com.syvolin.poerty.Bean.CangTouShi;
import com.syvolin.poerty.Bean.SQL.CTpoetryBean;
import com.syvolin.poerty.Bean.SQL.CTpoetryBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.CTpoetryTitleBean;
import com.syvolin.poerty.Bean.SQL.CTpoetryTitleBeanSqlUtil;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.HandlerUtil;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 藏头诗页面
 */

public class CTPoetryFragment extends Fragment {
    /**
     * Set only in onAttach and returned by getMyActivity.
     */
    private Activity mActivity;
    /**
     * mContext is set by the Context constructor, or else in onAttach; mActivity only in onAttach.
     */
    private Context mContext;
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_text)
    EditText mIdText;
    @Bind(R.id.id_done)
    TextView mIdDone;
    @Bind(R.id.id_num)
    TextView mIdNum;
    @Bind(R.id.id_type)
    TextView mIdType;
    @Bind(R.id.id_yayuntype)
    TextView mIdYayuntype;
    @Bind(R.id.id_listview)
    ListView mIdListview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no layout params come from the container,
        // and the result becomes the fragment's root view.
        View view = inflater.inflate(R.layout.fragment_ctpoetry, null);
        ButterKnife.bind(this, view);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {
                List<String> list = new ArrayList<>();
                // Each saved title bean holds one keyword that was queried before, and the popup
                // lists them in the order searchAll returns.
                List<CTpoetryTitleBean> ctpoetryTitleBeen = CTpoetryTitleBeanSqlUtil.getInstance().searchAll();
                int num = ctpoetryTitleBeen.size();
                // With no saved keywords the user gets a toast and no popup opens.
                if (num == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "您还未查询过藏头诗哦！");
                    return;
                }
                for (int i = 0; i < num; i++) {
                    CTpoetryTitleBean ctpoetryTitleBean = ctpoetryTitleBeen.get(i);
                    list.add(ctpoetryTitleBean.title);
                }
                String[] str = list.toArray(new String[0]);
                YYSDK.getInstance().showPopup(mContext, str, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String value) {
                        mIdText.setText(value);

                        // The chosen keyword goes back into the input, and the poems saved under
                        // that same keyword (the third constructor argument used when saving) are
                        // listed.
                        List<CTpoetryBean> ctpoetryBeen = CTpoetryBeanSqlUtil.getInstance().searchList(value);
                        MyAdapter myAdapter = new MyAdapter(ctpoetryBeen);
                        mIdListview.setAdapter(myAdapter);
                    }
                });
            }

            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        return view;
    }

    /**
     * The no-argument constructor, which the system uses to recreate the fragment, leaves mContext
     * to onAttach.
     */
    @SuppressLint("ValidFragment")
    public CTPoetryFragment() {

    }

    /**
     * Sets mContext before attachment, so onAttach keeps this context instead of the activity.
     */
    @SuppressLint("ValidFragment")
    public CTPoetryFragment(Context context) {

        this.mContext = context;

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        // A context passed to the constructor wins. Otherwise the activity becomes the context
        // used for popups, ads, row inflation and the clipboard.
        if (mContext == null) {
            mContext = activity;
        }
    }

    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views become null here, so any callback that outlives the view must check
        // them.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.id_done, R.id.id_num, R.id.id_type, R.id.id_yayuntype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_done://完成按钮
                final String TextP = mIdText.getText().toString().trim();
                final String numText = mIdNum.getText().toString();//五言还是七言
                String typeText = mIdType.getText().toString();//怎么藏字
                String yayunText = mIdYayuntype.getText().toString();

                // Text that is empty after trimming stops here with a toast, and nothing is sent.
                if (TextUtils.isEmpty(TextP)) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请输入藏头诗内容！");
                    return;
                }
                // The lookup uses the trimmed text, which is the same value later saved as the
                // title. A hit sends the user to the menu history instead of making a new request.
                CTpoetryTitleBean titleBean = CTpoetryTitleBeanSqlUtil.getInstance().searchOne(TextP);
                if (titleBean != null) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "这首藏头诗已查询过，请到历史记录里查找！");
                    return;
                }

                //取藏头字
                String key = format(TextP);
                // The limit is checked after stripping, so punctuation and spaces don't count:
                // "春,夏 秋" becomes "春夏秋", which is 3 characters.
                if (key.length() > 8) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "文字不能超8个！");
                    return;
                }

                //判断是五言还是七言
                final String num = (numText.equals("五言")) ? "5" : "7";
                // The labels map to 1 to 4 in the popup's order. Anything unmatched, including 递减,
                // gives 5.
                String type = TextUtils.equals(typeText, "藏头") ? "1" : TextUtils.equals(typeText, "藏尾") ? "2" : TextUtils.equals(typeText, "藏中") ? "3" : TextUtils.equals(typeText, "递增") ? "4" : "5";
                // The first two rhyme labels map to 1 and 2, and any other text to 3.
                String yayuntype = TextUtils.equals(yayunText, "双句一押") ? "1" : TextUtils.equals(yayunText, "双句押韵") ? "2" : "3";

                //开始加载藏头诗
                OkHttpUtils
                        .post()
                        .url(System.getProperty("showapi.url", "https://route.showapi.com/950-1?showapi_appid=YOUR_APP_ID&showapi_sign=YOUR_APP_SIGN"))
                        .addParams("num", num)
                        .addParams("type", type)
                        .addParams("yayuntype", yayuntype)
                        .addParams("key", key)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // A failed call only shows a toast. Nothing is listed or saved.
                                YYSDK.toast(YYSDK.YToastEnum.err, "数据调用错误，请联系作者！");
                            }

                            @Override
                            public void onResponse(String response) {

                                Gson gson = new Gson();
                                final CangTouShi cangTouShi = gson.fromJson(response, CangTouShi.class);
                                // The result code selects one of three branches: 0 builds the poem
                                // list, -2 and any other code only show a toast.
                                int code = cangTouShi.getShowapi_res_code();
                                if (code == 0) {//成功
                                    final List<CTpoetryBean> ctpoetryBeen = new ArrayList<>();
                                    for (int i = 0; i < cangTouShi.getShowapi_res_body().getList().size(); i++) {
                                        // Each poem in the list becomes one bean with a null id and
                                        // the input text as its grouping key.
                                        String poem = cangTouShi.getShowapi_res_body().getList().get(i);
                                        CTpoetryBean ctpoetryBean = new CTpoetryBean(null, poem, TextP);
                                        ctpoetryBeen.add(ctpoetryBean);
                                    }

                                    // In this branch the poems are shown but never saved, so the
                                    // same keyword passes the duplicate check again next time.
                                    if (ADSDK.isCheck) {
                                        MyAdapter myAdapter = new MyAdapter(ctpoetryBeen);
                                        // The views are unbound once the page is gone.
                                        if (mIdListview != null) {
                                            mIdListview.setAdapter(myAdapter);
                                        }
                                    } else {
                                        YYSDK.toast(YYSDK.YToastEnum.warn, "藏头诗已生产，广告后马上回来！");
                                        // After a one-second delay an ad is shown. Its finish
                                        // callback lists and saves the poems whatever the isShown
                                        // and isFinished flags say.
                                        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                            @Override
                                            public void result(boolean isShown) {
                                                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                                    @Override
                                                    public void result(boolean isFinished) {
                                                        MyAdapter myAdapter = new MyAdapter(ctpoetryBeen);
                                                        // A page left meanwhile has unbound its
                                                        // views; the poems are still saved.
                                                        if (mIdListview != null) {
                                                            mIdListview.setAdapter(myAdapter);
                                                        }

                                                        //将查询结果保存
                                                        CTpoetryBeanSqlUtil.getInstance().addList(ctpoetryBeen);
                                                        // This title bean is what the duplicate check and
                                                        // the menu popup read, and its text links it to the
                                                        // poem beans saved just before.
                                                        CTpoetryTitleBean titleBean = new CTpoetryTitleBean(null, TextP);
                                                        CTpoetryTitleBeanSqlUtil.getInstance().add(titleBean);
                                                    }
                                                });
                                            }
                                        });

                                    }
                                } else if (code == -2) {//次数用完
                                    YYSDK.toast(YYSDK.YToastEnum.err, "今天使用次数已被抢完，明天记得早点来哦！");
                                } else {//错误代码
                                    YYSDK.toast(YYSDK.YToastEnum.err, "数据调用错误，请联系作者！");
                                }

                            }
                        });
                break;
            case R.id.id_num:
                String[] numItems = {"五言", "七言"};
                // Each picker writes the chosen label back into its text view. The done branch
                // maps those exact strings to request codes, so a label changed here must change
                // there too.
                YYSDK.getInstance().showPopup(mContext, numItems, null, mIdNum, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String value) {
                        mIdNum.setText(value);
                    }
                });
                break;
            case R.id.id_type:
                String[] typeItems = {"藏头", "藏尾", "藏中", "递增", "递减"};
                YYSDK.getInstance().showPopup(mContext, typeItems, null, mIdType, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String value) {
                        mIdType.setText(value);
                    }
                });
                break;
            case R.id.id_yayuntype:
                String[] yayunItems = {"双句一押", "双句押韵", "一三四押"};
                YYSDK.getInstance().showPopup(mContext, yayunItems, null, mIdYayuntype, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String value) {
                        mIdYayuntype.setText(value);
                    }
                });

                break;
        }
    }

    /**
     * Deletes every character in the class (ASCII and full-width punctuation, spaces, line breaks,
     * pipes and hyphens) and keeps the rest, including letters and digits. For example, "春风，花月！"
     * becomes "春风花月".
     */
    public static String format(String value) {
        String regEx = "[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& ;*（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(value);
        return m.replaceAll("");
    }

    /**
     * Adapter over a fixed list of poem beans. Each row shows one bean's detail text and copies it
     * to the clipboard when tapped.
     */
    private class MyAdapter extends BaseAdapter {

        List<CTpoetryBean> ctpoetryBeen;

        public MyAdapter(List<CTpoetryBean> ctpoetryBeen) {
            this.ctpoetryBeen = ctpoetryBeen;
        }

        @Override
        public int getCount() {
            return ctpoetryBeen.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row with mContext and ignores the view passed in for reuse.
            view = View.inflate(mContext, R.layout.item_ctpoetry, null);
            final CTpoetryBean ctpoetryBean = ctpoetryBeen.get(i);
            TextView id_detail = view.findViewById(R.id.id_detail);
            final String Detail = ctpoetryBean.getDetail();
            id_detail.setText(Detail);
            //点击复制到剪切板
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip is plain text with a null label, holding the row's poem text.
                    ClipData mClipData = ClipData.newPlainText(null, Detail);
                    cm.setPrimaryClip(mClipData);
                    YYSDK.toast(YYSDK.YToastEnum.success, "藏头诗已复制！");
                }
            });

            return view;
        }
    }
}
