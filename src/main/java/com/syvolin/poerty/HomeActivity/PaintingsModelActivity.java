/*
 * Shows one painting looked up by the "title" extra: its detail text, its image loaded with Glide,
 * and its author as the title bar menu text. DetailToPinyin puts one clickable span on each
 * character of the detail text, so a tap on the text selects a single character; the view's click
 * listener strips punctuation from it, shows it with its pinyin in a toast and speaks it through
 * TTSUtil. Tapping the image opens a large view of ImgPath, and tapping the menu opens
 * AuthorActivity with the author's name and detail.
 */
package com.syvolin.poerty.HomeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.syvolin.poerty.Bean.SQL.PaintBean;
import com.syvolin.poerty.Bean.SQL.PaintBeanSqlUtil;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.TTSUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class PaintingsModelActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    ImageView mIdImg;
    TextView mIdDetail;

    /**
     * Title is both the database lookup key and the title bar text; ImgPath stays null when no
     * painting matches and is what the image click hands to the big-image viewer.
     */
    private String Title, ImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paintings_model);
        initView();
        Title = getIntent().getStringExtra("title");
        final PaintBean paintBean = PaintBeanSqlUtil.getInstance().searchOne(Title);
        if (paintBean != null) {
            mIdDetail.setText(paintBean.detail);
            ImgPath = paintBean.imgPath;
            Glide.with(this).load(ImgPath).into(mIdImg);
            // DetailToPinyin reads mIdDetail's current text, so it must run after the detail has
            // been set.
            DetailToPinyin();
        }
        mIdTitleBar.setTitle(Title);
        if (paintBean != null) {
            mIdTitleBar.setMenu(paintBean.author);
        }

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
                Intent intent = new Intent(PaintingsModelActivity.this, AuthorActivity.class);
                intent.putExtra("author", paintBean.author);
                intent.putExtra("authorDetail", paintBean.authorDetail);
                startActivity(intent);
            }
        });
    }

    /**
     * 内容增加点击事件
     */
    private void DetailToPinyin() {

        SpannableStringBuilder style = new SpannableStringBuilder(mIdDetail.getText());
        // i is advanced inside setSpan's arguments: start is i and end is ++i, so each pass covers
        // exactly one char; for "春眠" the spans are [0,1) and [1,2).
        for (int i = 0; i < style.length(); ) {
            // The span's own onClick is empty; its role is to let LinkMovementMethod set the
            // selection to the tapped character, which the view's click listener then reads.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Gray, with no underline, so the spanned text does not look like links.
                    ds.setColor(0xff707070);
                    ds.setUnderlineText(false);
                }
            };
            style.setSpan(clickableSpan, i, ++i, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mIdDetail.setText(style, TextView.BufferType.SPANNABLE);
        mIdDetail.setMovementMethod(LinkMovementMethod.getInstance());
        mIdDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // A tap outside every character leaves no selection (-1), so nothing is read.
                if (tv.getSelectionStart() < 0) {
                    return;
                }
                // format strips punctuation and whitespace, so a tap on a punctuation mark gives
                // an empty word and nothing is shown or spoken.
                String word = format(
                        tv.getText().subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString().trim());
                if (!TextUtils.isEmpty(word)) {
                    String pinyin = Bopomofo4j.pinyin(word, 0, false, false, null);
                    YYSDK.toast(YYSDK.YToastEnum.success, word + "：" + pinyin);
                    TTSUtil.startSlow(PaintingsModelActivity.this, word, 1.0f, 0.8f);
                }
            }
        });

    }

    /**
     * 正则匹配，去除所有特殊符号
     */
    public static String format(String str) {
        // Every character in the class (ASCII and full-width punctuation, CR, LF, space) is
        // replaced by nothing, e.g. "春，" becomes "春".
        return str.replaceAll("[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& ;*（）——+|{}【】‘；：”“’。，、？|-]", "");
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdImg = findViewById(R.id.id_img);
        mIdDetail = findViewById(R.id.id_detail);
        mIdImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the image registers this activity as its click listener, so id_img is the only
        // case.
        switch (v.getId()) {
            case R.id.id_img:

                YYSDK.getInstance().showBigImg(this, mIdImg, ImgPath, true);
                break;
        }
    }
}
