/*
 * Shows one comment passed in through intent extras and lists the replies stored for it, and lets
 * the user add a reply from the title bar menu. onCreate fills the header from the extras and
 * keeps the comment's time as the key. onResume queries CommentCommentBeanSqlUtil with that time,
 * keeps only records with non-empty text so like records drop out, and sets a new adapter. Posting
 * a reply saves it and calls onResume directly to rebuild the list.
 */
package com.syvolin.poerty.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvolin.poerty.Bean.SQL.CommentCommentBean;
import com.syvolin.poerty.Bean.SQL.CommentCommentBeanSqlUtil;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class CommentCommentActivity extends AppCompatActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_img_author)
    ImageView mIdImgAuthor;
    @Bind(R.id.id_author)
    TextView mIdAuthor;
    @Bind(R.id.id_time)
    TextView mIdTime;
    @Bind(R.id.id_detail)
    TextView mIdDetail;
    @Bind(R.id.id_listview)
    ListView mIdListview;

    private String Title;
    private String Author;
    /**
     * The parent comment's time from the extra; it is both the query key for replies and the
     * parent slot written into each new reply.
     */
    private String Time;
    private String Detail;
    private String ImgPath;
    private boolean Zan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;

        window.setAttributes(params);
        setContentView(R.layout.activity_commentcomment);
        ButterKnife.bind(this);

        // The listener is set before the extras are read, which works because its callbacks run
        // only on a later click, when Time and Title are already set.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                YYSDK.getInstance().showEdit(CommentCommentActivity.this, "回复TA的评论", "请输入", "", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String input) {
                        // Null or empty input shows an error toast and saves nothing.
                        if (TextUtils.isEmpty(input)) {
                            YYSDK.toast(YYSDK.YToastEnum.err,"请输入您的评论！");
                            return;
                        }

                        // 获取当前时间
                        String nowTime = TimeUtils.getCurrentTime();

                        // Stores the reply with its own time, the parent Time and the Zan field as
                        // the like flag; its non-empty detail lets the filter in onResume keep it.
                        CommentCommentBean commentCommentBean = new CommentCommentBean(null, nowTime, Time, Title, "匿名用户", input, Zan, "");
                        CommentCommentBeanSqlUtil.getInstance().add(commentCommentBean);

                        // Calling onResume directly reloads the replies so the new one appears at
                        // once.
                        onResume();
                    }
                });
            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        Title = getIntent().getStringExtra("title");

        Time = getIntent().getStringExtra("time");
        Author = getIntent().getStringExtra("author");
        Detail = getIntent().getStringExtra("detail");
        ImgPath = getIntent().getStringExtra("imgPath");

        mIdAuthor.setText(Author);
        mIdTime.setText(Time);
        mIdDetail.setText(Detail);

        // No avatar load happens for a null or empty path, so the layout's own image stays.
        if (!TextUtils.isEmpty(ImgPath)) {
            Glide.with(this).load(ImgPath).into(mIdImgAuthor);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        List<CommentCommentBean> commentCommentBeanList = CommentCommentBeanSqlUtil.getInstance().searchList(Time);

        // For example, two replies plus one like written by CommentActivity with a null detail
        // give a list of two rows.
        List<CommentCommentBean> list = new ArrayList<>();

        for (CommentCommentBean commentCommentBean : commentCommentBeanList) {
            String detail = commentCommentBean.getDetail();
            if (!TextUtils.isEmpty(detail)) {
                list.add(commentCommentBean);
            }
        }

        MyAdapter adapter = new MyAdapter(list);
        mIdListview.setAdapter(adapter);


    }

    /**
     * Adapter over the filtered snapshot built in onResume; it is replaced rather than updated
     * when the data changes.
     */
    private class MyAdapter extends BaseAdapter {

        List<CommentCommentBean> commentCommentBeanList;

        public MyAdapter(List<CommentCommentBean> commentCommentBeanList) {
            this.commentCommentBeanList = commentCommentBeanList;

        }

        @Override
        public int getCount() {

            return commentCommentBeanList.size();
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
            View view = View.inflate(CommentCommentActivity.this, R.layout.item_commentcomment, null);

            final CommentCommentBean commentCommentBean = commentCommentBeanList.get(position);

            TextView mIdAuthor = view.findViewById(R.id.id_author);
            TextView mIdTime = view.findViewById(R.id.id_time);
            TextView mIdDetail = view.findViewById(R.id.id_detail);
            ImageView mIdImgAuthor = view.findViewById(R.id.id_img_author);

            String Time = commentCommentBean.getTime();
            String Author = commentCommentBean.getAuthor();
            String Detail = commentCommentBean.getDetail();

            String ImagePath = commentCommentBean.getImagePath();

            mIdAuthor.setText(Author);
            mIdTime.setText(Time);
            mIdDetail.setText(Detail);

            if (!TextUtils.isEmpty(ImagePath)) {
                Glide.with(CommentCommentActivity.this).load(ImagePath).into(mIdImgAuthor);
            }


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return view;
        }

    }
}
