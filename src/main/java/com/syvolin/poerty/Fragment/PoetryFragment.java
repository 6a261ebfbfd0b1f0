/*
 * Shows one randomly picked Tang or Song poem from the local database and lets the user switch
 * between its text, notes, translation and appreciation, with every character tappable to toast
 * its pinyin and have TTSUtil read it aloud. Until a DayBean tagged "诗词" exists, a built-in sample
 * poem is shown, and the title-bar menu offers a dialog that looks up a resource pack through
 * YYOSSSDK, downloads it after a storage permission check, parses it into PoetryDataBean rows,
 * records the DayBean and reloads. TangShiList and Num pick the poem on screen, store mirrors its
 * row in the StoreBean table, and AD_sum with AD_rand gates one menu selection behind an ad.
 */
package com.syvolin.poerty.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.syvolin.poerty.AD.ADSDK;
import com.syvolin.poerty.Bean.SQL.DayBean;
import com.syvolin.poerty.Bean.SQL.DayBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.PoetryDataBean;
import com.syvolin.poerty.Bean.SQL.PoetryDataBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.StoreBean;
import com.syvolin.poerty.Bean.SQL.StoreBeanSqlUtil;
import com.syvolin.poerty.Gson.ArrayGson;
import com.syvolin.poerty.MyView.SnowFlyView;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.HandlerUtil;
import com.syvolin.poerty.Utils.TTSUtil;
import com.syvolin.poerty.Utils.TimeUtils;
import com.youyi.yyosssdklibrary.SDK.YYOSSSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Every tab click is routed to onClick. Each path that changes the shown text then calls
 * TitleToPinyin, AuthorToPinyin and DetailToPinyin, because setText drops the per-character spans
 * those methods add.
 */
public class PoetryFragment extends Fragment implements View.OnClickListener {

    /**
     * Started two seconds after each onStart and stopped in onPause.
     */
    SnowFlyView mSnowFly;

    TitleBarView mIdTitleBar;

    TextView mIdTitle;

    TextView mIdAuthor;

    TextView mIdDetail;

    RelativeLayout mIdZhengwen;

    RelativeLayout mIdZhushi;
    RelativeLayout mIdYiwen;
    RelativeLayout mIdShangxi;
    /**
     * Shows store2 while the current poem has a StoreBean row and store1 otherwise.
     */
    ImageView mIdImgStore;
    RelativeLayout mIdStore;
    RelativeLayout mIdShare;
    RelativeLayout mIdVoice;

    private Context mContext;
    /**
     * Mirrors whether the StoreBean table holds a row under the current title. ShowPoetry and
     * choseList set it, and so do the store dialog's confirm callbacks. The store tab reads it to
     * choose between the remove and the add dialog.
     */
    private boolean store;
    private StoreBean storeBean;
    /**
     * Poems the menu and tabs work on: the Tang and Song rows from ShowPoetry, or the single
     * sample poem from showModel. It is empty only before either has run, which is what the tab
     * handlers' size check catches.
     */
    private List<PoetryDataBean> TangShiList = new ArrayList<>();

    /**
     * Index into TangShiList of the poem on screen, read by every tab handler and by the
     * add-to-store callback.
     */
    private int Num = 0;

    /**
     * Counts menu selections. It starts at 1, is raised by choseList and is never reset, so it can
     * equal AD_rand at most once per value of AD_rand.
     */
    private int AD_sum = 1;
    /**
     * Rerolled in every onStart. A menu selection shows the ad only when AD_sum equals this value.
     */
    private int AD_rand = 0;
    /**
     * Cleared once an ad has finished, so any later matching selection goes straight to choseList.
     */
    private boolean AD = true;

    RelativeLayout mIdMain;

    /**
     * With this constructor mContext stays null until onAttach sets it to the activity.
     */
    public PoetryFragment() {
    }

    /**
     * mContext is set by this constructor, or in onAttach when the empty one was used. Dialogs,
     * speech and the ad calls all use it.
     */
    public PoetryFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without the container as parent, and the returned view becomes
        // the fragment's root.
        View view = inflater.inflate(R.layout.fragment_poetry, null);
        mSnowFly = view.findViewById(R.id.snow_fly);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdTitle = view.findViewById(R.id.id_title);
        mIdAuthor = view.findViewById(R.id.id_author);
        mIdDetail = view.findViewById(R.id.id_detail);
        mIdZhengwen = view.findViewById(R.id.id_zhengwen);
        mIdZhushi = view.findViewById(R.id.id_zhushi);
        mIdYiwen = view.findViewById(R.id.id_yiwen);
        mIdShangxi = view.findViewById(R.id.id_shangxi);
        mIdImgStore = view.findViewById(R.id.id_img_store);
        mIdStore = view.findViewById(R.id.id_store);
        mIdShare = view.findViewById(R.id.id_share);
        mIdVoice = view.findViewById(R.id.id_voice);
        mIdMain = view.findViewById(R.id.id_main);
        // All seven bottom tabs share this fragment's onClick, which switches on the view id.
        mIdZhengwen.setOnClickListener(this);
        mIdZhushi.setOnClickListener(this);
        mIdYiwen.setOnClickListener(this);
        mIdShangxi.setOnClickListener(this);
        mIdStore.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
        mIdVoice.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Math.random() gives [0,1), so the expression lies in [2,7) and the cast gives 2 to 6.
        // With 3, for example, the first two selections raise AD_sum from 1 to 3, and the third
        // selection is the one gated by the ad.
        AD_rand = (int) (Math.random() * 5 + 2);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // Both listeners are empty, so this dialog only shows the tap-to-read hint and
                // changes no state.
                YYSDK.getInstance().showSure(mContext, "温馨提示：", "本页内容支持点读功能，点击汉字，即可查看对应的拼音和发音！", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

                // Without the "诗词" DayBean record that downPack writes, the pack has not been
                // stored, so the menu offers the download dialog instead of a list.
                if (DayBeanSqlUtil.getInstance().searchList("诗词").size() == 0) {
                    downDialog();
                } else {
                    List<String> list = new ArrayList<>();
                    int count = TangShiList.size();
                    // With no poems loaded, no menu is shown.
                    if (count != 0) {
                        for (int i = 0; i < count; i++) {
                            // Menu rows are built in TangShiList order, so the position passed to
                            // onSelect is a valid TangShiList index for choseList.
                            list.add(TangShiList.get(i).getTitle() + "·" + TangShiList.get(i).getTime() + "·" + TangShiList.get(i).getAuthor());
                        }
                        String[] ls = list.toArray(new String[0]);
                        YYSDK.getInstance().showBottomListMenu(mContext, "唐诗宋词", ls, new OnSelectListener() {
                            @Override
                            public void onSelect(final int position, String text) {
                                if (AD_sum == AD_rand) {

                                    // When ADSDK.mIsGDT is true, every selection skips the ad,
                                    // just as the share tab does.
                                    if (ADSDK.mIsGDT) {
                                        choseList(position);
                                    } else {
                                        if (AD) {
                                            YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告后即可解锁全部诗词学习哦！");
                                            // The toast gets a one-second head start before the ad
                                            // is requested.
                                            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                                @Override
                                                public void result(boolean success) {
                                                    ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                                        @Override
                                                        public void result(boolean success) {
                                                            // The ad's success flag is ignored: the selection is
                                                            // applied and AD cleared once the ad callback
                                                            // returns.
                                                            AD = false;
                                                            choseList(position);
                                                        }
                                                    });
                                                }
                                            });
                                        } else {
                                            choseList(position);
                                        }
                                    }
                                } else {
                                    choseList(position);
                                }
                            }
                        });

                    }
                }
            }
        });

        // DetailToPinyin later replaces this with LinkMovementMethod, which still scrolls because
        // it extends ScrollingMovementMethod.
        mIdDetail.setMovementMethod(new ScrollingMovementMethod());

        // The snow animation starts after a two-second delay. onPause calls HandlerUtil.stop and
        // stops the animation directly.
        HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
            @Override
            public void result(boolean success) {
                mSnowFly.startAnimation();
            }
        });

        // The share tab is hidden when mIsGDT is true.
        if (ADSDK.mIsGDT) {
            mIdShare.setVisibility(View.GONE);
        } else {
            mIdShare.setVisibility(View.VISIBLE);
        }

        // Runs on every onStart, so coming back to the fragment picks a fresh random poem.
        ShowPoetry();

    }

    @Override
    public void onPause() {
        super.onPause();
        HandlerUtil.stop();
        mSnowFly.stopAnimationNow();
    }

    /**
     * Chooses between the sample poem and the database using the same "诗词" DayBean check as the
     * menu. On the database path it also resets TangShiList, Num and the store state.
     */
    private void ShowPoetry() {
        if (DayBeanSqlUtil.getInstance().searchList("诗词").size() == 0) {
            showModel();
        } else {
            //把大的数据提取出来
            List<PoetryDataBean> searchAll = PoetryDataBeanSqlUtil.getInstance().searchAll();

            //把唐代或者宋代的数据提取出来
            List<PoetryDataBean> tangshiList = new ArrayList<>();
            // Only rows whose time is exactly "唐代" or "宋代" are kept; all other rows in the table
            // are ignored here.
            for (PoetryDataBean bean : searchAll) {
                if (bean.getTime().equals("唐代") || bean.getTime().equals("宋代")) {
                    tangshiList.add(bean);
                }
            }

            TangShiList = tangshiList;

            int count = tangshiList.size();
            //获取一首唐诗
            Num = (int) (Math.random() * count);

            mIdTitle.setText(tangshiList.get(Num).getTitle());
            mIdAuthor.setText(TangShiList.get(Num).getTime() + "·" + TangShiList.get(Num).getAuthor());
            mIdDetail.setText(TangShiList.get(Num).getDetail());
            // The lookup is keyed by title, the same key the store tab's delByID uses.
            storeBean = StoreBeanSqlUtil.getInstance().searchOne(tangshiList.get(Num).getTitle());
            if (storeBean != null) {
                store = true;
                mIdImgStore.setImageResource(R.drawable.store2);
            } else {
                store = false;
                mIdImgStore.setImageResource(R.drawable.store1);
            }

            // The spans are added only after the texts are set, since setText replaces any spans
            // already on the view.
            TitleToPinyin();
            AuthorToPinyin();
            DetailToPinyin();

        }


    }

    /**
     * Wraps each title character in its own no-op ClickableSpan. LinkMovementMethod then selects
     * the tapped span's one-character range on touch, and the view's click listener reads that
     * selection to know which character was hit.
     */
    private void TitleToPinyin() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(mIdTitle.getText());
        for (int i = 0; i < spannableString.length(); i++) {
            //为每一个字设置监听
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Grey with no underline, so the spans don't look like links.
                    ds.setColor(0xff707070);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            };
            // Each span covers exactly one character, [i, i+1).
            spannableString.setSpan(clickableSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // A SPANNABLE buffer lets LinkMovementMethod place the selection that the click listener
        // reads.
        mIdTitle.setText(spannableString, TextView.BufferType.SPANNABLE);
        mIdTitle.setMovementMethod(LinkMovementMethod.getInstance());

        mIdTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextView tv = ((TextView) v);
                int startIndex = tv.getSelectionStart();
                int endIndex = tv.getSelectionEnd();
                // A tap outside every character leaves no selection (-1), so nothing is read.
                if (startIndex < 0) {
                    return;
                }
                // format drops punctuation and whitespace, so tapping "，" or a line break yields
                // an empty string and nothing is spoken.
                String str = format(tv.getText().subSequence(startIndex, endIndex).toString().trim());
                if (!TextUtils.isEmpty(str)) {
                    // The pinyin is shown as "字：pinyin" in a success toast, then TTSUtil.startSlow
                    // reads the same character.
                    String pinying = Bopomofo4j.pinyin(str, 0, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, str + "：" + pinying);
                    TTSUtil.startSlow(mContext, str, 1.0f, 0.8f);
                }
            }
        });
    }

    /**
     * Works the same way as TitleToPinyin on the author line, drawn in a gold colour instead of
     * grey.
     */
    private void AuthorToPinyin() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(mIdAuthor.getText());
        for (int i = 0; i < spannableString.length(); i++) {
            //为每一个字设置监听
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xffcead53);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            };
            spannableString.setSpan(clickableSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // This replaces the author text with a spanned copy, so it must run after every setText on
        // mIdAuthor.
        mIdAuthor.setText(spannableString, TextView.BufferType.SPANNABLE);
        mIdAuthor.setMovementMethod(LinkMovementMethod.getInstance());

        mIdAuthor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextView tv = ((TextView) v);
                int startIndex = tv.getSelectionStart();
                int endIndex = tv.getSelectionEnd();
                // A tap outside every character leaves no selection (-1), so nothing is read.
                if (startIndex < 0) {
                    return;
                }
                String str = format(tv.getText().subSequence(startIndex, endIndex).toString().trim());
                if (!TextUtils.isEmpty(str)) {
                    String pinying = Bopomofo4j.pinyin(str, 0, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, str + "：" + pinying);
                    TTSUtil.startSlow(mContext, str, 1.0f, 0.8f);
                }
            }
        });
    }

    /**
     * Works the same way as TitleToPinyin on the body text. Its LinkMovementMethod takes over from
     * the ScrollingMovementMethod set in onStart.
     */
    private void DetailToPinyin() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(mIdDetail.getText());
        for (int i = 0; i < spannableString.length(); i++) {
            //为每一个字设置监听
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff707070);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            };
            spannableString.setSpan(clickableSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The body has to be spanned again after each tab switch, or taps would select nothing.
        mIdDetail.setText(spannableString, TextView.BufferType.SPANNABLE);
        mIdDetail.setMovementMethod(LinkMovementMethod.getInstance());

        mIdDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextView tv = ((TextView) v);
                int startIndex = tv.getSelectionStart();
                int endIndex = tv.getSelectionEnd();
                // A tap outside every character leaves no selection (-1), so nothing is read.
                if (startIndex < 0) {
                    return;
                }
                String str = format(tv.getText().subSequence(startIndex, endIndex).toString().trim());
                if (!TextUtils.isEmpty(str)) {
                    String pinying = Bopomofo4j.pinyin(str, 0, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, str + "：" + pinying);
                    TTSUtil.startSlow(mContext, str, 1.0f, 0.8f);
                }
            }
        });
    }

    /**
     * Removes every character in the class: line breaks, spaces and most ASCII and full-width
     * punctuation. For example, "光，\n" becomes "光". The result is empty when the selection held
     * only such marks.
     */
    public static String format(String str) {
        String regEx = "[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& ;*（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    private Activity mActivity;

    /**
     * Keeps a context passed to the constructor. Otherwise it takes the activity as mContext.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        if (mContext == null) {
            mContext = activity;
        }
    }

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any reading still going when the view is torn down.
        TTSUtil.stop();
    }

    @Override
    public void onClick(View v) {
        // Each case highlights its own tab with bg_gray and sets emty on the other six tabs.
        switch (v.getId()) {
            case R.id.id_zhushi:
                // TangShiList is empty only before ShowPoetry or showModel has filled it.
                if (TangShiList.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "资源包未下载成功，请稍等……");
                } else {
                    mIdZhushi.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                    mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdStore.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    // The author line is reused as the section heading while notes are shown.
                    mIdAuthor.setText("注释");
                    mIdDetail.setText(TangShiList.get(Num).getZhushi());

                    // Scrolls back to the top, because the previous text may have left the view
                    // scrolled past the end of the new one.
                    mIdDetail.scrollTo(0, 0);
                    // Stops speech so the reading of the previous section doesn't carry on over
                    // the new text.
                    TTSUtil.stop();

                    TitleToPinyin();
                    AuthorToPinyin();
                    DetailToPinyin();

                }
                break;
            case R.id.id_yiwen:
                if (TangShiList.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "资源包未下载成功，请稍等……");
                } else {
                    mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdYiwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                    mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdStore.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    // The heading replaces the author line, as in the notes tab.
                    mIdAuthor.setText("译文");
                    mIdDetail.setText(TangShiList.get(Num).getYiwen());

                    mIdDetail.scrollTo(0, 0);
                    TTSUtil.stop();

                    TitleToPinyin();
                    AuthorToPinyin();
                    DetailToPinyin();

                }
                break;
            case R.id.id_shangxi:
                if (TangShiList.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "资源包未下载成功，请稍等……");
                } else {

                    mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdShangxi.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                    mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdStore.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    mIdAuthor.setText("赏析");
                    // The appreciation text goes into the same scrolling body view.
                    mIdDetail.setText(TangShiList.get(Num).getShangxi());

                    mIdDetail.scrollTo(0, 0);
                    TTSUtil.stop();

                    TitleToPinyin();
                    AuthorToPinyin();
                    DetailToPinyin();

                }
                break;
            case R.id.id_zhengwen:
                if (TangShiList.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "资源包未下载成功，请稍等……");
                } else {
                    mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                    mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdStore.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdTitle.setText(TangShiList.get(Num).getTitle());
                    // The author is restored without the dynasty prefix that ShowPoetry adds.
                    mIdAuthor.setText(TangShiList.get(Num).getAuthor());
                    mIdDetail.setText(TangShiList.get(Num).getDetail());

                    mIdDetail.scrollTo(0, 0);
                    TTSUtil.stop();

                    TitleToPinyin();
                    AuthorToPinyin();
                    DetailToPinyin();

                }
                break;
            // This case has no empty-list check, since it only reads the three views' current
            // text.
            case R.id.id_voice:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdStore.setBackground(getResources().getDrawable(R.drawable.emty));

                // Title, author line and body are joined with "。", so whichever section is on
                // screen is read.
                TTSUtil.startNormal(mContext, mIdTitle.getText().toString() + "。" + mIdAuthor.getText().toString() + "。" + mIdDetail.getText().toString());

                break;
            case R.id.id_store:
                if (TangShiList.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "资源包未下载成功，请稍等……");
                } else {
                    mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));
                    mIdStore.setBackground(getResources().getDrawable(R.drawable.bg_gray));

                    // store decides which dialog appears. The confirm callback updates store, the
                    // icon and the table together, so the three stay in step.
                    if (store) {
                        YYSDK.getInstance().showSure(mContext, "", "确定把《" + mIdTitle.getText().toString() + "》从“我的藏诗”里移除吗？", "取消", "确定", false, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                store = false;
                                mIdImgStore.setImageResource(R.drawable.store1);
                                // The row is deleted by the title text on screen, the key
                                // searchOne uses.
                                StoreBeanSqlUtil.getInstance().delByID(mIdTitle.getText().toString());
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        YYSDK.getInstance().showSure(mContext, "", "确定把《" + mIdTitle.getText().toString() + "》添加到“我的藏诗”吗？", "取消", "确定", false, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                store = true;
                                mIdImgStore.setImageResource(R.drawable.store2);
                                // The new row copies every field of the current poem, with null
                                // passed as the first argument.
                                StoreBean bean = new StoreBean(null,
                                        TangShiList.get(Num).getTitle(),
                                        TangShiList.get(Num).getGrade(),
                                        TangShiList.get(Num).getType(),
                                        TangShiList.get(Num).getTime(),
                                        TangShiList.get(Num).getAuthor(),
                                        TangShiList.get(Num).getDetail(),
                                        TangShiList.get(Num).getZhushi(),
                                        TangShiList.get(Num).getYiwen(),
                                        TangShiList.get(Num).getShangxi());
                                StoreBeanSqlUtil.getInstance().add(bean);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }
                break;
            case R.id.id_share:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdStore.setBackground(getResources().getDrawable(R.drawable.emty));

                // Whatever section is on screen is shared, with its three parts separated by blank
                // lines.
                final String Text = mIdTitle.getText().toString() + "\n\n" + mIdAuthor.getText().toString() + "\n\n" + mIdDetail.getText().toString();

                // When mIsGDT is true the chooser opens at once. Otherwise an ad is shown two
                // seconds after the toast, and the chooser opens when the ad callback returns,
                // whatever its success flag.
                if (ADSDK.mIsGDT) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, Text);
                    // Sets FLAG_ACTIVITY_NEW_TASK on the share intent before it is wrapped in the
                    // chooser.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(intent, "分享到"));
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告后即可使用分享功能哦！");
                    HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean success) {
                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean success) {
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(Intent.EXTRA_TEXT, Text);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(Intent.createChooser(intent, "分享到"));
                                }
                            });
                        }
                    });
                }


                break;
            default:
                break;
        }
    }


    /**
     * Applies a menu selection: it counts it toward the ad gate, makes position current, shows the
     * main text with the main tab highlighted, and re-reads the store state. The author line shows
     * the author only, without the dynasty.
     */
    private void choseList(int position) {
        AD_sum++;
        Num = position;
        mIdTitle.setText(TangShiList.get(position).getTitle());
        mIdAuthor.setText(TangShiList.get(Num).getAuthor());
        mIdDetail.setText(TangShiList.get(Num).getDetail());

        mIdZhushi.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdYiwen.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdShangxi.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
        mIdStore.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdVoice.setBackground(getResources().getDrawable(R.drawable.emty));
        mIdShare.setBackground(getResources().getDrawable(R.drawable.emty));

        // Re-checks the table because the newly chosen poem may differ from the last one in stored
        // state.
        storeBean = StoreBeanSqlUtil.getInstance().searchOne(TangShiList.get(Num).getTitle());
        if (storeBean != null) {
            store = true;
            mIdImgStore.setImageResource(R.drawable.store2);
        } else {
            store = false;
            mIdImgStore.setImageResource(R.drawable.store1);
        }

        TitleToPinyin();
        AuthorToPinyin();
        DetailToPinyin();
    }

    /**
     * Shows the custom download dialog. Confirming starts the search for the "poetry_poetry" pack
     * and closes the dialog at once; searchList reports its outcome later through toasts.
     */
    private void downDialog() {
        YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_down, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View view) {
                TextView id_cancel = view.findViewById(R.id.id_cancel);
                TextView id_sure = view.findViewById(R.id.id_sure);
                id_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xDialog.dismiss();
                    }
                });
                id_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        searchList(YYOSSSDK.FileEnum.File, "poetry_poetry");
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    //计算两个日期之间的差值
    private double AccountDay(String begin_time, String end_time) {
        //日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Both strings are parsed with the yyyyMMdd pattern. A failed parse only prints the stack
        // trace and leaves the Date null.
        Date beginTime = null;
        try {
            beginTime = simpleDateFormat.parse(begin_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date endTime = null;
        try {
            endTime = simpleDateFormat.parse(end_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //得到两个时间的时间戳，相减得出相差天数
        GregorianCalendar beginGc = new GregorianCalendar();
        GregorianCalendar endGc = new GregorianCalendar();

        beginGc.setTime(beginTime);
        endGc.setTime(endTime);

        // The millisecond difference is divided by 86,400,000 in long arithmetic, so any partial
        // day is dropped before widening to double. 172,800,000 ms gives 2.0 and 100,000,000 ms
        // gives 1.0.
        return (endGc.getTimeInMillis() - beginGc
                .getTimeInMillis()) / (1000 * 60 * 60 * 24);

    }

    /**
     * Looks up the pack files and, on success, passes only the first result to the permission
     * check and then to downPack. Its result is moved onto the UI thread by casting mContext to
     * Activity, so mContext must be an Activity here.
     */
    private void searchList(YYOSSSDK.FileEnum fileEnum, String file) {
        YYOSSSDK.getInstance().searchList(fileEnum, file, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean success, String message, final List<YYOSSSDK.FileBean> list) {

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // A successful search with no files only shows a toast; nothing is
                            // downloaded.
                            if (list.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                final YYOSSSDK.FileBean fileBean = list.get(0);//拿到请求数据的资源包bean
                                final String fileUrl = fileBean.getUrl();
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean success, String message) {
                                        if (success) { //读写SD卡成功
                                            downPack(fileBean.getFileName(), fileUrl);
                                        } else {//没有赋予读写SD卡的权限时
                                            // Without storage permission the sample poem is shown
                                            // again.
                                            showModel();
                                        }
                                    }
                                });
                            }
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "搜索失败,请检查网络是否连接");
                        }
                    }
                });
            }
        });
    }

    /**
     * Fallback when no pack is stored: it shows the sample poem and makes it the only entry in
     * TangShiList, so the tabs still have notes, translation and appreciation to show. Num and the
     * store icon are left as they were.
     */
    private void showModel() {

        mIdTitle.setText("静夜思");
        mIdAuthor.setText("唐代.李白");
        mIdDetail.setText("床前明月光，\n\n疑是地上霜。\n\n举头望明月，\n\n低头思故乡。");

        TangShiList = new ArrayList<>();

        PoetryDataBean dataBean = new PoetryDataBean(null, "静夜思", null, null, "唐代", "李白", "床前明月光，\n\n疑是地上霜。\n\n举头望明月，\n\n低头思故乡。",
                "⑴静夜思：安静的夜晚产生的思绪。\n\n⑵床：此字意思多有异议，今传五种说法。一说指井台；一说指井栏；一说是“窗”的通假字；一说坐卧的器具，此为本义；一说指胡床，古时一种可以折叠的轻便坐具，即“马扎”。\n\n⑶疑：好像。\n\n⑷举头：抬头。",
                "明亮的月光洒在窗户上，\n\n好像地上泛起一层银霜。\n\n抬头看天窗外一轮明月，\n\n低头思念我远方的家乡。",
                "《静夜思》没有奇特新颖的想象，没有精工华美的辞藻，只是用叙述的语气，写远客思乡之情，然而它却意味深长，耐人寻绎，千百年来，如此广泛地吸引着读者。\n\n全诗从“疑”到“举头”，从“举头”到“低头”，形象地揭示了诗人内心活动，鲜明地勾勒出一幅生动形象的月夜思乡图，抒发了作者在寂静的月夜思念家乡的感受。\n\n前两句写诗人在作客他乡的特定环境中一刹那间所产生的错觉。一个作客他乡的人都会有这样的感受：白天奔波忙碌，倒还能冲淡离愁，到了夜深人静的时候，思乡的情绪，就难免一阵阵地在心头泛起波澜。\n\n后两句通过动作神态的刻画，深化思乡之情。“望”字照应了前句的“疑”字，表明诗人已从迷朦转为清醒，他翘首凝望着月亮，不禁想起，此刻他的故乡也正处在这轮明月的照耀下，自然引出了“低头思故乡”的结句。");
        TangShiList.add(dataBean);


        TitleToPinyin();
        AuthorToPinyin();
        DetailToPinyin();
    }

    private void downPack(final String fileName, String url) {

        // The pack is saved in the "AAAA" directory on external storage, created first if it is
        // missing.
        final File dir = new File(Environment.getExternalStorageDirectory() + "/AAAA");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // FileCallBack writes the download to dir/fileName and hands the saved File to onResponse.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(dir.getAbsolutePath(), fileName) {
            @Override
            public void onError(Call call, Exception e) {
                YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
            }

            @Override
            public void onResponse(File response) {
                // readFile joins lines with no separator, so the JSON must not rely on line
                // breaks.
                String strings = readFile(response.getAbsolutePath());

                ArrayGson arrayGson = new ArrayGson();

                ArrayList<PoetryDataBean> arrayList = arrayGson.fromJsonList(strings, PoetryDataBean.class);
                // A pack that can't be read or parsed is reported, not stored.
                if (arrayList == null) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    return;
                }

                // Rows are stored before the DayBean marker. The marker is what ShowPoetry and the
                // menu check, so it is written only after a successful parse.
                PoetryDataBeanSqlUtil.getInstance().addList(arrayList);

                // The DayBean gets a fresh id from TimeUtils.createID and the "诗词" tag the checks
                // search for.
                String onlyId = TimeUtils.createID();
                DayBean dayBean = new DayBean(null, onlyId, "诗词");
                DayBeanSqlUtil.getInstance().add(dayBean);

                YYSDK.toast(YYSDK.YToastEnum.success, "资源包下载成功！");

                // Reloads from the database, replacing the sample poem with a random stored one.
                ShowPoetry();
            }

            @Override
            public void inProgress(float progress, long total) {

            }
        });
    }


    /**
     * 读取文本文件中的内容
     *
     * @param strFilePath 文件路径
     * @return 文件内容，读取失败时返回null
     */
    @Nullable
    public static String readFile(String strFilePath) {
        StringBuilder content = new StringBuilder(); //文件内容字符串
        //打开文件
        File file = new File(strFilePath);
        // A missing file returns an empty string rather than null; only read errors return null.
        // Lines are joined without their line breaks and decoded with the platform default
        // charset.
        if (file.exists()) {
            try (InputStream instream = new FileInputStream(file);
                 BufferedReader buffreader = new BufferedReader(new InputStreamReader(instream))) {
                String line; //分行读取
                while ((line = buffreader.readLine()) != null) {
                    content.append(line);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        }
        return content.toString();
    }
}
