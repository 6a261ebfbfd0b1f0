/*
 * Lists poems picked by intent extras and opens a tapped one in ModelActivity. onResume builds the
 * list: a non-empty "searchTitle" shows SPUtils.searchPoetryList. Otherwise "type" chooses among a
 * grade query, saved StoreBean entries, or all poems filtered by the field that must equal
 * "title". An empty result opens downNotice, which closes the activity. Item taps may show an ad
 * first, depending on ADSDK.mIsGDT, AD_Num and AD. A download chain (downDialog, searchList, the
 * storage permission, downPack) fetches a resource pack with OkHttp, records a DayBean and calls
 * onResume again to rebuild the list.
 */
package com.syvolin.poerty.HomeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.poerty.AD.ADSDK;
import com.syvolin.poerty.Bean.SQL.DayBean;
import com.syvolin.poerty.Bean.SQL.DayBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.PoetryDataBean;
import com.syvolin.poerty.Bean.SQL.PoetryDataBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.StoreBean;
import com.syvolin.poerty.Bean.SQL.StoreBeanSqlUtil;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.HandlerUtil;
import com.syvolin.poerty.Utils.SPUtils;
import com.syvolin.poerty.Utils.TimeUtils;
import com.youyi.yyosssdklibrary.SDK.YYOSSSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.Call;

public class PoetryActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    ListView mIdListview;

    /**
     * Refreshed from the intent on every onResume; Title also goes out as the author name when the
     * menu is tapped.
     */
    private String Title, Type, SearchTitle;
    /**
     * AD_Num is fixed once per activity instance in onCreate; AD starts true and is cleared in the
     * ad's finish callback, after which taps open poems directly.
     */
    private int AD_Num = 0;
    private boolean AD = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry);
        initView();

        //随机数1-3，为3时打开诗词前显示一次广告
        AD_Num = (int) (Math.random() * 3 + 1);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // The menu text is set only in the author branch of onResume, where Title holds an
                // author name; no authorDetail extra is sent.
                Intent intent = new Intent(PoetryActivity.this, AuthorActivity.class);
                intent.putExtra("author", Title);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extras are re-read on every resume, so the list is rebuilt each time. downPack also
        // calls onResume to refresh after a download.
        SearchTitle = getIntent().getStringExtra("searchTitle");
        Title = getIntent().getStringExtra("title");
        Type = getIntent().getStringExtra("type");
        // A non-empty searchTitle takes priority and ignores type entirely.
        if (!TextUtils.isEmpty(SearchTitle)) {
            List<PoetryDataBean> poetryList = SPUtils.searchPoetryList;
            MyAdapter myAdapter = new MyAdapter(poetryList);
            mIdListview.setAdapter(myAdapter);
            mIdTitleBar.setTitle(SearchTitle);
        } else {
            mIdTitleBar.setTitle(Title);

            // A type that matches none of the branches leaves the list without an adapter.
            if (Type.equals("经典")) {
                // This branch queries by grade equal to Type itself rather than Title, and
                // reverses the result before showing it.
                List<PoetryDataBean> poetryList = PoetryDataBeanSqlUtil.getInstance().searchListGrade(Type);
                if (poetryList.size() == 0) {
                    downNotice("您还未下载资源包，请先下载！");
                } else {
                    Collections.reverse(poetryList);
                    MyAdapter myAdapter = new MyAdapter(poetryList);
                    mIdListview.setAdapter(myAdapter);
                }

            } else if (Type.equals("藏诗")) {
                // Saved entries are copied into PoetryDataBean with a null first argument so the
                // same adapter can show them; there is no empty check, so an empty store shows an
                // empty list instead of the download notice.
                List<StoreBean> storeList = StoreBeanSqlUtil.getInstance().searchAll();
                List<PoetryDataBean> poetryBeanlist = new ArrayList<>();
                for (StoreBean storeBean : storeList) {
                    PoetryDataBean poetryBean = new PoetryDataBean(null, storeBean.title, storeBean.grade,
                            storeBean.type, storeBean.time, storeBean.author, storeBean.detail,
                            storeBean.zhushi, storeBean.yiwen, storeBean.shangxi);
                    poetryBeanlist.add(poetryBean);
                }
                Collections.reverse(poetryBeanlist);
                MyAdapter myAdapter = new MyAdapter(poetryBeanlist);
                mIdListview.setAdapter(myAdapter);
            } else {
                // The four remaining types load every poem and keep those whose time, author, type
                // or grade equals Title. Null or empty fields are skipped before equals. For
                // example, with type 朝代 and title X, only poems whose time is X are listed.
                List<PoetryDataBean> poetryDataBeanList = PoetryDataBeanSqlUtil.getInstance().searchAll();
                if (Type.equals("朝代")) {
                    List<PoetryDataBean> beanList = new ArrayList<>();
                    for (PoetryDataBean bean : poetryDataBeanList) {
                        String time = bean.getTime();
                        if (!TextUtils.isEmpty(time)) {
                            if (time.equals(Title)) {
                                beanList.add(bean);
                            }
                        }
                    }
                    if (beanList.size() == 0) {
                        downNotice("您还未下载《古诗》资源包，请先下载！");
                    } else {
                        MyAdapter myAdapter = new MyAdapter(beanList);
                        mIdListview.setAdapter(myAdapter);
                    }
                } else if (Type.equals("作者")) {
                    // The only place the menu text is set.
                    mIdTitleBar.setMenu("简介");
                    List<PoetryDataBean> beanList = new ArrayList<>();
                    for (PoetryDataBean bean : poetryDataBeanList) {
                        String author = bean.getAuthor();
                        if (!TextUtils.isEmpty(author)) {
                            if (author.equals(Title)) {
                                beanList.add(bean);
                            }
                        }
                    }
                    if (beanList.size() == 0) {
                        downNotice("您还未下载《古诗》资源包，请先下载！");
                    } else {
                        MyAdapter myAdapter = new MyAdapter(beanList);
                        mIdListview.setAdapter(myAdapter);
                    }
                } else if (Type.equals("诗集")) {
                    List<PoetryDataBean> beanList = new ArrayList<>();
                    for (PoetryDataBean bean : poetryDataBeanList) {
                        String type = bean.getType();
                        if (!TextUtils.isEmpty(type)) {
                            if (type.equals(Title)) {
                                beanList.add(bean);
                            }
                        }
                    }
                    if (beanList.size() == 0) {
                        downNotice("您还未下载《古诗》资源包，请先下载！");
                    } else {
                        MyAdapter myAdapter = new MyAdapter(beanList);
                        mIdListview.setAdapter(myAdapter);
                    }
                } else if (Type.equals("教材")) {
                    List<PoetryDataBean> beanList = new ArrayList<>();
                    for (PoetryDataBean bean : poetryDataBeanList) {
                        String grade = bean.getGrade();
                        if (!TextUtils.isEmpty(grade)) {
                            if (grade.equals(Title)) {
                                beanList.add(bean);
                            }
                        }
                    }
                    if (beanList.size() == 0) {
                        downNotice("您还未下载《古诗》资源包，请先下载！");
                    } else {
                        MyAdapter myAdapter = new MyAdapter(beanList);
                        mIdListview.setAdapter(myAdapter);
                    }
                }
            }
        }
    }

    /**
     * Both buttons call finish, so an empty list never stays on screen.
     */
    private void downNotice(String msg) {
        YYSDK.getInstance().showSure(PoetryActivity.this, "", msg, "取消", "确定", false,
                true,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });

    }

    private class MyAdapter extends BaseAdapter {
        List<PoetryDataBean> poetryBeanList;

        public MyAdapter(List<PoetryDataBean> poetryBeanList) {
            this.poetryBeanList = poetryBeanList;
        }

        @Override
        public int getCount() {
            return poetryBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and its click listener is bound to that row.
            View view = View.inflate(PoetryActivity.this, R.layout.item_poetry, null);
            PoetryDataBean bean = poetryBeanList.get(position);

            TextView textTitle = view.findViewById(R.id.id_title);
            TextView textAuthor = view.findViewById(R.id.id_author);
            TextView textDetail = view.findViewById(R.id.id_detail);
            // The fields are copied into finals so the click listener can pass them to ShowPoetry.
            final String Title = bean.getTitle();
            final String Grade = bean.getGrade();
            final String Author = bean.getAuthor();
            final String Detail = bean.getDetail();
            final String Type = bean.getType();
            final String Time = bean.getTime();

            final String Zhushi = bean.getZhushi();
            final String Yiwen = bean.getYiwen();
            final String Shangxi = bean.getShangxi();

            textTitle.setText(Title);
            textAuthor.setText(Time + "·" + Author);
            // Details shorter than 15 chars, or empty or null ones, are shown whole; a 20-char
            // detail shows chars 0 to 14 followed by "……". The isEmpty test keeps a null detail
            // away from length and substring.
            if (TextUtils.isEmpty(Detail) || Detail.length() < 15) {
                textDetail.setText(Detail);
            } else {
                textDetail.setText(Detail.substring(0, 15) + "……");
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With mIsGDT set, no ad is shown here. Otherwise an ad is shown only when
                    // AD_Num is 3 and AD is still true: a warning toast, a 2000 ms delay through
                    // HandlerUtil, then showAD, whose finish callback opens the poem whatever
                    // AD_result is and clears AD.
                    if (ADSDK.mIsGDT) {
                        ShowPoetry(Title, Grade, Type, Time, Detail, Author, Zhushi, Yiwen, Shangxi);
                    } else {
                        if (AD_Num == 3) {
                            if (AD) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                                HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
                                    @Override
                                    public void result(boolean result) {
                                        ADSDK.getInstance().showAD(PoetryActivity.this, false,
                                                new ADSDK.OnADFinishListener() {
                                                    @Override
                                                    public void result(boolean AD_result) {
                                                        ShowPoetry(Title, Grade, Type, Time, Detail, Author, Zhushi, Yiwen, Shangxi);
                                                        AD = false;
                                                    }
                                                });
                                    }
                                });
                            } else {
                                ShowPoetry(Title, Grade, Type, Time, Detail, Author, Zhushi, Yiwen, Shangxi);
                            }
                        } else {
                            ShowPoetry(Title, Grade, Type, Time, Detail, Author, Zhushi, Yiwen, Shangxi);
                        }
                    }
                }
            });
            return view;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
    }

    /**
     * The nine fields travel as extras under these lowercase keys, so the receiving activity must
     * read the same names.
     */
    private void ShowPoetry(String Title, String Grade, String Type, String Time, String Detail, String Author, String Zhushi, String Yiwen, String Shangxi) {
        Intent intent = new Intent(this, ModelActivity.class);

        intent.putExtra("title", Title);
        intent.putExtra("grade", Grade);
        intent.putExtra("type", Type);
        intent.putExtra("time", Time);
        intent.putExtra("detail", Detail);
        intent.putExtra("author", Author);

        intent.putExtra("zhushi", Zhushi);
        intent.putExtra("yiwen", Yiwen);
        intent.putExtra("shangxi", Shangxi);

        startActivity(intent);
    }

    /**
     * 计算天数
     */
    private double AccountDay(String startDate, String endDate) {
        // Both dates are parsed as yyyyMMdd and the result is end minus start in whole days;
        // "20200101" to "20200110" gives 9.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
        Date startTime = null, endTime = null;
        try {
            startTime = df.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            endTime = df.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        GregorianCalendar startGc = new GregorianCalendar();//创建一个Calendar类型的对象
        GregorianCalendar endGc = new GregorianCalendar();

        startGc.setTime(startTime);
        endGc.setTime(endTime);


        long endMillis = endGc.getTimeInMillis();//转换为毫秒
        long startMillis = startGc.getTimeInMillis();

        // 1000 * 3600 * 24 is 86,400,000 ms per day, which fits in an int; the long division
        // truncates toward zero, so a part day counts as 0.
        long between_days = (endMillis - startMillis) / (1000 * 3600 * 24);

        return between_days;

    }

    /**
     * 下载对话框
     */
    private void downDialog() {
        // Confirm starts the listing of the "poetry_guji" path through YYOSSSDK; cancel does
        // nothing.
        YYSDK.getInstance().showSure(PoetryActivity.this,
                "下载资源包需要申请存储权限，是否申请？", "", "取消", "确定",
                true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        searchList(YYOSSSDK.FileEnum.File, "poetry_guji");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void searchList(YYOSSSDK.FileEnum fileType, final String filePath) {
        YYOSSSDK.getInstance().searchList(fileType, filePath,
                new YYOSSSDK.OnOssSearchListener() {
                    @Override
                    public void result(final boolean Result, final String msg, final List<YYOSSSDK.FileBean> fileBeanList) {
                        // All handling of the listing result is posted to the UI thread, since it
                        // shows toasts and asks for permission.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Result) {
                                    if (fileBeanList.size() == 0) {
                                        YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                                    } else {
                                        // Only the first listed file is downloaded; any others are
                                        // ignored.
                                        final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                        final String fileUrl = fileBean.getUrl();
                                        // Storage permission must be granted before downPack writes
                                        // to external storage.
                                        YYPerUtils.sd(new OnPerListener() {
                                            @Override
                                            public void result(boolean AllGranted, String Msg) {
                                                if (AllGranted) {
                                                    downPack(fileBean.getFileName(), fileUrl);
                                                } else {
                                                    YYSDK.toast(YYSDK.YToastEnum.err, "需要申请存储权限！");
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

    private void downPack(String fileName, String url) {
        // The download folder sits under the external storage root and is created with mkdirs when
        // missing.
        File file = new File(Environment.getExternalStorageDirectory() + "/AAAA");
        if (!file.exists()) {// 如果文件夹不存在
            file.mkdirs();// 创建文件夹
        }
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(), fileName)
                {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File response) {
                        // After the save, the file is read through readFile, a DayBean with a
                        // TimeUtils.createID() value and the label 古籍 is added, and onResume is
                        // called directly so the list is rebuilt from the database.
                        readFile(response.getAbsolutePath());
                        String time = TimeUtils.createID();
                        DayBean dayBean = new DayBean(null, time, "古籍");
                        DayBeanSqlUtil.getInstance().add(dayBean);
                        onResume();
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });

    }

    /**
     * Lines are appended without separators, so "a\nb" becomes "ab". A missing file gives an empty
     * string, while an open or read error gives null.
     */
    public static String readFile(String filePath) {
        StringBuilder sb = new StringBuilder();
        File file = new File(filePath);
        if (file.exists()) {
            try {
                FileInputStream in = new FileInputStream(file);
                BufferedReader buffer_reader = new BufferedReader(new InputStreamReader(in));
                String line = "";
                while ((line = buffer_reader.readLine()) != null) {
                    sb.append(line);
                }
                buffer_reader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return sb.toString();
    }


}
