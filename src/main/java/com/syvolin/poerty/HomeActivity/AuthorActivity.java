/*
 * Shows a poet's biography and lets the reader tap any character to see its pinyin and hear it
 * spoken. onResume picks the text: a detail passed in the intent wins; otherwise the local author
 * table is read, unless no download stamp exists or the newest is three or more days old, in which
 * case a download is offered. Accepting runs searchList, which takes the first remote file, asks
 * for storage permission and hands it to downPack, whose callback stores the parsed rows, adds a
 * stamp and calls onResume again. DetailToPinyin then turns the shown text into per-character tap
 * targets.
 */
package com.syvolin.poerty.HomeActivity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.syvolin.poerty.Bean.SQL.AuthorBean;
import com.syvolin.poerty.Bean.SQL.AuthorBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.DayBean;
import com.syvolin.poerty.Bean.SQL.DayBeanSqlUtil;
import com.syvolin.poerty.Gson.ArrayGson;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.TTSUtil;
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.Call;

public class AuthorActivity extends AppCompatActivity {
    TitleBarView mIdTitleBar;
    TextView mIdDetail;
    private LinearLayout mVerticalScrollView;
    /**
     * Author is the title and the lookup key for the author table; a non-empty AuthorDetail
     * bypasses the database entirely.
     */
    private String Author, AuthorDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author);
        initView();

        // DetailToPinyin later replaces this with LinkMovementMethod, which extends
        // ScrollingMovementMethod, so the text still scrolls once spans are added.
        mIdDetail.setMovementMethod(new ScrollingMovementMethod());

        Author = getIntent().getStringExtra("author");
        AuthorDetail = getIntent().getStringExtra("authorDetail");
        mIdTitleBar.setTitle(Author);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // The menu button only shows a hint dialog; both listeners are empty, so either
                // choice just closes it.
                YYSDK.getInstance().showSure(AuthorActivity.this, "温馨提示：",
                        "本页内容支持点读功能，点击汉字，即可查看对应的拼音和发音！",
                        "取消", "确定", true, true, new OnConfirmListener() {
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
            public void onTitleClick(View v) {

            }
        });
    }


    /**
     * Runs on every return to the screen and again from downPack after a successful download, so
     * the freshness check and lookup repeat each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A painter's detail handed in by the painting screen is shown as it is.
        if (!TextUtils.isEmpty(AuthorDetail)) {
            mIdDetail.setText(AuthorDetail);
            DetailToPinyin();
            return;
        }
        // Rows with this tag act as download stamps; none at all means the author pack has never
        // been fetched.
        List<DayBean> beans = DayBeanSqlUtil.getInstance().searchList("诗人简介");
        int size = beans.size();
        if (size == 0) {
            downDialog();
        } else {
            String date = TimeUtils.createID().substring(0, 8);
            // The last row is taken as the newest stamp; both stamps keep only their first eight
            // characters, the yyyyMMdd part that AccountDay parses.
            String time = beans.get(size - 1).time.substring(0, 8);
            double days = AccountDay(time, date);
            // A stamp three calendar days before today makes AccountDay return 3 and a fresh
            // download is offered; two days gives 2 and the stored table is read.
            if ((int) days >= 3) {
                downDialog();
            } else {
                // A missing row and a row with an empty detail both end in the same warning toast,
                // leaving the text view unchanged.
                AuthorBean bean = AuthorBeanSqlUtil.getInstance().searchOne(Author);
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.detail)) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, "您还未收录到诗人" + Author + "的简介!");
                    } else {
                        mIdDetail.setText(bean.detail);
                        DetailToPinyin();
                    }
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还未收录到诗人" + Author + "的简介!");
                }
            }
        }
    }

    /**
     * Rebuilds the current text so each character carries its own ClickableSpan, relying on
     * LinkMovementMethod to move the selection onto the touched span before the view's click
     * listener reads that selection.
     */
    private void DetailToPinyin() {
        CharSequence content = mIdDetail.getText();
        SpannableStringBuilder eSpan = new SpannableStringBuilder(content);
        for (int index = 0; index < eSpan.length(); index++) {
            ClickableSpan click = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff707070);//设置文字颜色
                    ds.setUnderlineText(false);//去掉下划线
                }

                @Override
                public void onClick(View widget) {

                }
            };

            // Each span covers exactly [index, index + 1), so the selection left by a tap is one
            // character long.
            eSpan.setSpan(click, index, index + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mIdDetail.setText(eSpan, TextView.BufferType.SPANNABLE);
        mIdDetail.setMovementMethod(LinkMovementMethod.getInstance());
        mIdDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // A tap outside every character leaves no selection (-1), so nothing is read.
                if (tv.getSelectionStart() < 0) {
                    return;
                }
                CharSequence sequence = tv.getText().subSequence(tv.getSelectionStart(), tv
                        .getSelectionEnd());
                // Punctuation, spaces and line breaks are stripped, so tapping a comma gives an
                // empty string and nothing is shown or spoken.
                String character = format(sequence.toString().trim());
                if (!TextUtils.isEmpty(character)) {
                    // The pinyin is shown in a toast beside the character, then the same character
                    // is read aloud through TTSUtil.
                    String pinyin = Bopomofo4j.pinyin(character, 0, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, character + "：" + pinyin);
                    TTSUtil.startSlow(AuthorActivity.this, character, 1.0f, 0.8f);
                }
            }
        });
    }

    /**
     * Removes every character in the class, ASCII and full-width punctuation alike; for example
     * "春，" becomes "春" and "（春）" becomes "春".
     */
    public static String format(String str) {
        //去除换行符和标点符号
        str = str.replaceAll("[\\r\\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& ;*（）——+|{}【】‘；：”“’。，、？|-]", "");
        return str;
    }

    /**
     * Returns whole days from date1 to date2, both given as yyyyMMdd; the result is negative when
     * date1 is later.
     */
    private double AccountDay(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date dateone = null;
        try {
            dateone = sdf.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date datetwo = null;
        try {
            datetwo = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar gc1 = new GregorianCalendar();
        GregorianCalendar gc2 = new GregorianCalendar();
        gc1.setTime(dateone);
        gc2.setTime(datetwo);
        // The millisecond difference is divided by 86,400,000 and truncated as a long, so dates
        // three days apart give 259,200,000 / 86,400,000 = 3.
        long time = (gc2.getTimeInMillis() - gc1.getTimeInMillis()) / (1000 * 24 * 3600);
        return time;
    }


    /**
     * Only a confirm starts the remote search; cancelling leaves the text empty, and the dialog
     * returns on the next onResume while the stamp is still missing or stale.
     */
    private void downDialog() {
        YYSDK.getInstance().showSure(AuthorActivity.this, "下载资源包需要申请存储权限，是否申请？", "", "取消", "确定"
                , true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        searchList(YYOSSSDK.FileEnum.File, "poetry_author");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Asks the storage service for files matching name; the callback is switched to the UI thread
     * before toasts or the permission request, and only the first result is downloaded.
     */
    private void searchList(YYOSSSDK.FileEnum fileType, final String name) {
        YYOSSSDK.getInstance().searchList(fileType, name, new YYOSSSDK.OnOssSearchListener() {
            @Override
            public void result(final boolean isSuccess, final String msg, final List<YYOSSSDK.FileBean> fileBeanList) {
                AuthorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            if (fileBeanList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "当前没有查询到数据");
                            } else {
                                final YYOSSSDK.FileBean fileBean = fileBeanList.get(0);
                                final String fileUrl = fileBean.getUrl();
                                YYPerUtils.sd(new OnPerListener() {
                                    @Override
                                    public void result(boolean isSuccess, String permission) {
                                        if (isSuccess) {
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

    /**
     * Saves the file under an AAAA folder in external storage, creating it if needed, then parses
     * and stores it in the completion callback.
     */
    private void downPack(final String fileName, String url) {
        final File dir = new File(Environment.getExternalStorageDirectory() + "/AAAA");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(dir.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e) {
                        YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                    }

                    @Override
                    public void onResponse(File response) {
                        String json = readFile(response.getAbsolutePath());
                        ArrayList<AuthorBean> authorBeanList = new ArrayGson().fromJsonList
                                (json,
                                        AuthorBean.class);
                        // A pack that can't be read or parsed is reported, not stored.
                        if (authorBeanList == null) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "下载错误！");
                            return;
                        }
                        // Rows are stored before the stamp is added, so a failed parse above never
                        // marks the pack as fresh.
                        AuthorBeanSqlUtil.getInstance().addList(authorBeanList);

                        // The new stamp makes the next freshness check return 0 days, so onResume
                        // reads the table instead of offering another download.
                        String nowTime = TimeUtils.createID();
                        DayBean bean = new DayBean(null, nowTime, "诗人简介");
                        DayBeanSqlUtil.getInstance().add(bean);
                        // Calling onResume directly redisplays the author's detail from the table
                        // just filled, without leaving the screen.
                        onResume();
                    }

                    @Override
                    public void inProgress(float progress, long total) {

                    }
                });
    }

    /**
     * Concatenates all lines without separators; a missing file yields an empty string, while a
     * read failure yields null, which fromJsonList turns into a null list.
     */
    public static String readFile(String filePath) {
        StringBuilder sb = new StringBuilder();
        File file = new File(filePath);
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file);
                 BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {
                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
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

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdDetail = findViewById(R.id.id_detail);
        mVerticalScrollView = findViewById(R.id.verticalScrollView);
    }
}
