/*
 * Shows one poem passed in through Intent extras and lets the reader tap any single character to
 * see its pinyin in a toast and hear it spoken slowly. The extras are read once in onCreate into
 * string fields; four tab views then swap the author line and body between the poem text and its
 * notes, translation and appreciation, rebuilding the per-character spans after each swap. The
 * title-bar menu adds or removes the poem in a saved list through StoreBeanSqlUtil, keyed by
 * title, after a confirmation dialog, and keeps the store flag and the menu icon in step with it.
 * Share and voice tabs send or read aloud whatever text is on screen at that moment.
 */
package com.syvolin.poerty.HomeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.syvolin.poerty.Bean.SQL.StoreBean;
import com.syvolin.poerty.Bean.SQL.StoreBeanSqlUtil;
import com.syvolin.poerty.MyView.SnowFlyView;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.HandlerUtil;
import com.syvolin.poerty.Utils.MediaUtils;
import com.syvolin.poerty.Utils.TTSUtil;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * Registered in initView as the click listener for all seven tab containers, so one switch in
 * onClick handles every tab.
 */
public class ModelActivity extends AppCompatActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    SnowFlyView mSnowFly;
    TextView mIdAuthor;
    TextView mIdDetail;
    RelativeLayout mIdZhengwen;
    RelativeLayout mIdZhushi;
    RelativeLayout mIdYiwen;
    RelativeLayout mIdShangxi;
    RelativeLayout mIdShare;
    RelativeLayout mIdVoice;
    RelativeLayout mIdCheck;
    /**
     * Filled once from the Intent extras in onCreate and never changed afterwards, so a tab can
     * always restore its text and a saved record always holds all four texts. Title is also the
     * key for looking up and removing a saved record.
     */
    private String Title;
    private String Grade;
    private String Type;
    private String Time;
    private String Author;
    private String Detail;
    private String Zhushi;
    private String Yiwen;
    private String Shangxi;
    /**
     * True while the poem is believed saved. The menu click branches on it, and it changes only
     * inside a confirm callback, together with the icon and the store call.
     */
    private boolean store;
    private StoreBean storeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model);
        initView();
        // getStringExtra returns null for an absent extra, and the string concatenations below
        // then render it as the word null.
        Title = getIntent().getStringExtra("title");
        Grade = getIntent().getStringExtra("grade");
        Type = getIntent().getStringExtra("type");
        Time = getIntent().getStringExtra("time");
        Author = getIntent().getStringExtra("author");
        Detail = getIntent().getStringExtra("detail");
        Zhushi = getIntent().getStringExtra("zhushi");
        Yiwen = getIntent().getStringExtra("yiwen");
        Shangxi = getIntent().getStringExtra("shangxi");
        mIdTitleBar.setTitle("《" + Title + "》");
        // The author line is time, a middle dot, then author, so a time "T" and an author "A" give
        // the three characters "T·A", each of which gets its own tappable span further down.
        mIdAuthor.setText(Time + "·" + Author);
        mIdDetail.setText(Detail);
        /***
         * 启动飞雪特效
         */
        HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
            @Override
            public void result(boolean isCompleted) {
                mSnowFly.startAnimation();
            }
        });
        /***
         * 判断是否收藏过
         */
        storeBean = StoreBeanSqlUtil.getInstance().searchOne(Title);
        if (storeBean != null) {
            store = true;
            mIdTitleBar.setImgMenu(R.drawable.store2);
        } else {
            store = false;
            mIdTitleBar.setImgMenu(R.drawable.store1);
        }
        /**
         * 将文字转换为拼音
         */
        AuthorToPinyin();
        DetailToPinyin();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {
                if (store) {
                    // Nothing changes until the user confirms, so cancelling leaves the flag, the
                    // icon and the store as they were.
                    YYSDK.getInstance().showSure(ModelActivity.this, "", "确定把《" + Title + "》从“我的藏诗”里移除吗？",
                            "取消", "确定", false, true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    store = false;
                                    mIdTitleBar.setImgMenu(R.drawable.store1);
                                    // Removal goes by title, matching the searchOne(Title) lookup
                                    // in onCreate.
                                    StoreBeanSqlUtil.getInstance().delByID(Title);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    YYSDK.getInstance().showSure(ModelActivity.this, "", "确定把《" + Title + "》添加到“我的藏诗”吗？",
                            "取消", "确定", false, true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    store = true;
                                    mIdTitleBar.setImgMenu(R.drawable.store2);
                                    // The record is built from the fields read in onCreate, not
                                    // from the screen, so it is the same whichever tab is showing.
                                    StoreBean bean = new StoreBean(null, Title, Grade, Type, Time, Author,
                                            Detail, Zhushi, Yiwen, Shangxi);
                                    StoreBeanSqlUtil.getInstance().add(bean);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
    }

    /**
     * Media playback, the handler and the snow animation stop on every pause. Speech is only
     * stopped later, in onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        MediaUtils.stop();
        HandlerUtil.stop();
        mSnowFly.stopAnimationNow();
    }

    /**
     * Speech started here is not left reading once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TTSUtil.stop();
    }

    /**
     * Splits the author line into one ClickableSpan per character. The spans' own onClick is
     * empty; LinkMovementMethod selects the tapped span's one-character range, and the view's
     * click listener reads that selection to find the character.
     */
    private void AuthorToPinyin() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mIdAuthor.getText());
        // One span per char index, so "T·A" gets spans over [0,1], [1,2] and [2,3].
        for (int index = 0; index < spannableStringBuilder.length(); index++) {
            ClickableSpan click = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Sets a fixed color and removes the link underline, so the text reads as
                    // plain text even though every character is a link.
                    ds.setColor(0xffcead53);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            };
            spannableStringBuilder.setSpan(click, index, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The SPANNABLE buffer type keeps the spans on the view, and the movement method is what
        // turns taps into span hits and selections.
        mIdAuthor.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        mIdAuthor.setMovementMethod(LinkMovementMethod.getInstance());
        mIdAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // A tap outside every character leaves no selection (-1), so nothing is read.
                if (tv.getSelectionStart() < 0) {
                    return;
                }
                // The selection covers exactly one span, so s is a single character, trimmed and
                // then stripped by format. A tapped "，" becomes empty and is skipped by the check
                // below.
                String s = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString().trim();
                s = format(s);
                if (!TextUtils.isEmpty(s)) {
                    // The toast shows the character and its pinyin joined by a full-width colon,
                    // and TTSUtil.startSlow then speaks the character.
                    String pinyin = Bopomofo4j.pinyin(s, 0, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, s + "：" + pinyin);
                    TTSUtil.startSlow(ModelActivity.this, s, 1.0f, 0.8f);
                }

            }
        });
    }

    /**
     * Uses the same per-character scheme as AuthorToPinyin but for the body text, with its own
     * span color. It is called again after every tab switch, because setText replaces the spanned
     * text with plain text.
     */
    private void DetailToPinyin() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mIdDetail.getText());
        for (int index = 0; index < spannableStringBuilder.length(); index++) {
            ClickableSpan click = new ClickableSpan() {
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
            spannableStringBuilder.setSpan(click, index, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mIdDetail.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        mIdDetail.setMovementMethod(LinkMovementMethod.getInstance());
        // 将文字转换为拼音
        mIdDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // A tap outside every character leaves no selection (-1), so nothing is read.
                if (tv.getSelectionStart() < 0) {
                    return;
                }
                String s = tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString().trim();
                s = format(s);
                if (!TextUtils.isEmpty(s)) {
                    String pinyin = Bopomofo4j.pinyin(s, 0, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, s + "：" + pinyin);
                    TTSUtil.startSlow(ModelActivity.this, s, 1.0f, 0.8f);
                }

            }
        });
    }

    /**
     * 用正则过滤掉换行和标点符号，获取干净的中文字符串，用于获取拼音
     */
    public static String format(String str) {
        // A single character class removes carriage returns, line feeds, spaces and both ASCII and
        // full-width punctuation. For example, "月，\n" becomes "月". The final "-" sits last in the
        // class, so it is taken literally rather than as a range.
        return str.replaceAll("[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& ;*（）——+|{}【】‘；：”“’。，、？|-]", "");
    }

    /**
     * Binds every view field and registers this activity on the seven containers. onCreate calls
     * it before it touches any view field.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mSnowFly = findViewById(R.id.snow_fly);
        mIdAuthor = findViewById(R.id.id_author);
        mIdDetail = findViewById(R.id.id_detail);
        mIdZhengwen = findViewById(R.id.id_zhengwen);
        mIdZhushi = findViewById(R.id.id_zhushi);
        mIdYiwen = findViewById(R.id.id_yiwen);
        mIdShangxi = findViewById(R.id.id_shangxi);
        mIdShare = findViewById(R.id.id_share);
        mIdVoice = findViewById(R.id.id_voice);
        mIdCheck = findViewById(R.id.id_check);
        mIdZhengwen.setOnClickListener(this);
        mIdZhushi.setOnClickListener(this);
        mIdYiwen.setOnClickListener(this);
        mIdShangxi.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
        mIdVoice.setOnClickListener(this);
        mIdCheck.setOnClickListener(this);
    }

    /**
     * Each content tab gives its own container the bg_gray background and resets the other five to
     * bg, marking the active tab. The check container's background is never changed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_zhengwen:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.bg));
                // Restores the original author line and poem, stops any speech from the previous
                // tab, and re-adds the spans that setText removed.
                mIdAuthor.setText(Time + "·" + Author);
                mIdDetail.setText(Detail);
                TTSUtil.stop();
                AuthorToPinyin();
                DetailToPinyin();
                break;
            case R.id.id_zhushi:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.bg));
                // The section heading takes the place of the author line, so its characters become
                // tappable too after AuthorToPinyin runs.
                mIdAuthor.setText("注释");
                mIdDetail.setText(Zhushi);
                TTSUtil.stop();
                AuthorToPinyin();
                DetailToPinyin();
                break;
            case R.id.id_yiwen:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdAuthor.setText("译文");
                mIdDetail.setText(Yiwen);
                TTSUtil.stop();
                AuthorToPinyin();
                DetailToPinyin();
                break;
            case R.id.id_shangxi:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdAuthor.setText("赏析");
                mIdDetail.setText(Shangxi);
                TTSUtil.stop();
                AuthorToPinyin();
                DetailToPinyin();
                break;
            case R.id.id_share:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                // Built from what the views show now, so sharing from the notes tab sends the
                // title, the heading "注释" and the notes rather than the poem.
                String msgText = Title + "\n\n" + mIdAuthor.getText().toString() + "\n\n" + mIdDetail.getText().toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain"); // 纯文本
                intent.putExtra(Intent.EXTRA_TEXT, msgText);
                // FLAG_ACTIVITY_NEW_TASK is set on the send intent, and the system chooser then
                // lets the user pick the target app.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
            case R.id.id_voice:
                mIdZhushi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdYiwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdShangxi.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdZhengwen.setBackground(getResources().getDrawable(R.drawable.bg));
                mIdVoice.setBackground(getResources().getDrawable(R.drawable.bg_gray));
                mIdShare.setBackground(getResources().getDrawable(R.drawable.bg));
                // Reads the title, the current author line and the current body joined by
                // full-width full stops, so the voice tab speaks whichever section was last
                // chosen.
                TTSUtil.startNormal(this, Title + "。" + mIdAuthor.getText().toString() + "。"
                        + mIdDetail.getText().toString());
                break;
            case R.id.id_check:
                // Both dialog listeners are empty, so this dialog only explains the tap-to-read
                // feature and changes no state.
                YYSDK.getInstance().showSure(this, "温馨提示：", "本页内容支持点读功能，点击汉字，即可查看对应的拼音和发音！",
                        "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            default:
                break;
        }
    }
}
