/*
 * Shows the comments stored for one title and lets the user post a new comment, reply to a
 * comment, or toggle a like on it. It also opens a reply screen for a chosen comment. The title
 * arrives as an intent extra in onCreate and is the key onResume uses to load comments through
 * CommentBeanSqlUtil. Each row then queries CommentCommentBeanSqlUtil with that comment's time to
 * count its likes and replies. Posting and liking end by calling onResume directly, and replying
 * ends by starting CommentCommentActivity, so the screen is rebuilt from storage rather than
 * patched in place.
 */
package com.syvolin.poerty.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvolin.poerty.Bean.SQL.CommentBean;
import com.syvolin.poerty.Bean.SQL.CommentBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.CommentCommentBean;
import com.syvolin.poerty.Bean.SQL.CommentCommentBeanSqlUtil;
import com.syvolin.poerty.R;
import com.syvolin.poerty.Utils.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

public class CommentActivity extends AppCompatActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_part_one)
    RelativeLayout mIdPartOne;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    @Bind(R.id.id_part_two)
    LinearLayout mIdPartTwo;

    /**
     * Set from the "title" extra; it is the lookup key for comments in onResume and is copied into
     * each new comment, reply and like record.
     */
    private String Title;
    /**
     * Starts as the fixed anonymous name and is replaced with that name plus a random number each
     * time CommentDialog saves a comment.
     */
    private String Author = "匿名用户";
    @Bind(R.id.id_comment)
    LinearLayout mIdComment;
    /**
     * Set by a row's like handler to the new like state just before the record is written; all
     * rows share this one field.
     */
    private boolean Zan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar in immersive mode, where it stays hidden until the user swipes
        // in from the screen edge.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;

        window.setAttributes(params);
        setContentView(R.layout.activity_comment);
        // Must follow setContentView, because the binder looks the ids up in the inflated layout;
        // the bound fields stay null until it runs.
        ButterKnife.bind(this);

        Title = getIntent().getStringExtra("title");
        mIdTitleBar.setTitle(Title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // The title bar's menu button opens the same new-comment dialog as the comment
                // button handled by onViewClicked.
                CommentDialog();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to the screen and is also called directly after a post or a like, so
        // the list is reloaded from storage each time.
        List<CommentBean> commentBeanList = CommentBeanSqlUtil.getInstance().searchList(Title);

        // With no stored comments, part one is shown and the list panel is hidden; otherwise part
        // two is shown and a fresh adapter replaces any earlier one.
        if (commentBeanList.size() == 0) {
            mIdPartOne.setVisibility(View.VISIBLE);
            mIdPartTwo.setVisibility(View.GONE);
        } else {
            mIdPartOne.setVisibility(View.GONE);
            mIdPartTwo.setVisibility(View.VISIBLE);

            MyAdapter adapter = new MyAdapter(commentBeanList);
            mIdListview.setAdapter(adapter);
        }
    }
    
    /**
     * Adapter over a fixed snapshot of comments; a new one is built on each onResume instead of
     * updating this list.
     */
    private class MyAdapter extends BaseAdapter {

        List<CommentBean> commentBeanList;

        public MyAdapter(List<CommentBean> commentBeanList) {
            this.commentBeanList = commentBeanList;

        }

        @Override
        public int getCount() {

            return commentBeanList.size();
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
            View view = View.inflate(CommentActivity.this, R.layout.item_comment, null);

            final CommentBean commentBean = commentBeanList.get(position);

            TextView mIdAuthor = view.findViewById(R.id.id_author);
            TextView mIdTime = view.findViewById(R.id.id_time);
            TextView mIdDetail = view.findViewById(R.id.id_detail);
            ImageView mIdImgAuthor = view.findViewById(R.id.id_img_author);
            ImageView mIdImgZan = view.findViewById(R.id.id_img_zan);
            View mIdZan = view.findViewById(R.id.id_zan);
            View mIdComment = view.findViewById(R.id.id_comment);
            TextView mIdNumZan = view.findViewById(R.id.id_num_zan);
            TextView mIdNumComment = view.findViewById(R.id.id_num_comment);

            // Time is final because the click handlers below capture it, and it is the key that
            // links a comment to its replies and likes.
            final String Time = commentBean.getTime();
            String Author = commentBean.getAuthor();
            String Detail = commentBean.getDetail();

            String ImagePath = commentBean.getImagePath();

            mIdAuthor.setText(Author);
            mIdTime.setText(Time);
            mIdDetail.setText(Detail);

            // Avatar loading is skipped for a null or empty path, leaving the layout's own image.
            if (!TextUtils.isEmpty(ImagePath)) {
                Glide.with(CommentActivity.this).load(ImagePath).into(mIdImgAuthor);
            }

            // Both counters come from one query. A record adds to the like count when its flag is
            // set, and to the reply count when its detail is non-empty. This file writes likes
            // with a null detail and replies with the flag false, so each kind lands in one
            // counter. For example, two replies and one like show 1 and 2.
            int mNumZan = 0;
            int mNumComment = 0;
            List<CommentCommentBean> commentCommentBeanList = CommentCommentBeanSqlUtil.getInstance().searchList(Time);
            for (CommentCommentBean commentCommentBean : commentCommentBeanList) {
                boolean zan = commentCommentBean.getZan();
                String detail = commentCommentBean.getDetail();
                if (zan) mNumZan += 1;
                if (!TextUtils.isEmpty(detail)) mNumComment += 1;
            }

            // The filled heart appears when the like count is above zero; at zero the layout's own
            // image stays.
            if (mNumZan != 0) mIdImgZan.setImageResource(R.drawable.love2);

            // Appending an empty string turns the count into text; passing the int directly to
            // setText would be read as a resource id.
            mIdNumZan.setText(mNumZan+"");
            mIdNumComment.setText(mNumComment+"");


            // Tapping anywhere on the row opens the reply screen for this comment.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TurnToActivity(commentBean);
                }
            });

            // mIdComment here is the row's reply button, a local that shadows the activity field
            // of the same name.
            mIdComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showEdit(CommentActivity.this,
                            "回复TA的评论", "请输入", "", new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String input) {

                                    // Null or empty input shows an error toast and writes nothing.
                                    if (TextUtils.isEmpty(input)) {
                                        YYSDK.toast(YYSDK.YToastEnum.err,"请输入您的评论！");
                                        return;
                                    }

                                    // 获取当前时间
                                    String nowTime = TimeUtils.getCurrentTime();

                                    // The reply's own time goes in the second slot and the parent
                                    // comment's Time in the third, with the like flag false so it
                                    // counts only as a reply.
                                    CommentCommentBean commentCommentBean = new CommentCommentBean(null, nowTime, Time, Title, "匿名用户", input, false, "");
                                    CommentCommentBeanSqlUtil.getInstance().add(commentCommentBean);

                                    // After saving, the reply screen opens, and it reloads the
                                    // replies for this comment in its own onResume.
                                    TurnToActivity(commentBean);
                                }
                            });
                }
            });

            mIdZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The comment's time joined with the fixed anonymous name is the key used to
                    // find an earlier like by that name.
                    String likeKey = Time + "匿名用户";
                    CommentCommentBean commentCommentBean = CommentCommentBeanSqlUtil.getInstance().searchOne(likeKey);
                    // With no earlier record this is a first like; otherwise the stored flag is
                    // flipped, so true becomes false and false becomes true.
                    if (commentCommentBean == null) {
                        Zan = true;
                        CommentCommentBean likeBean = new CommentCommentBean(null, likeKey, Time, Title, "匿名用户", null, Zan, null);
                        CommentCommentBeanSqlUtil.getInstance().add(likeBean);
                    } else {
                        if (commentCommentBean.getZan()) {
                            Zan = false;
                        } else {
                            Zan = true;
                        }
                        // The rewrite reuses the stored record's id and time field, keeping it
                        // tied to the same comment, and changes only the flag.
                        CommentCommentBean likeBean = new CommentCommentBean(commentCommentBean.getId(), likeKey, commentCommentBean.time, Title, "匿名用户", null, Zan, null);
                        CommentCommentBeanSqlUtil.getInstance().add(likeBean);
                    }

                    // Calling onResume directly rebuilds the adapter, so the like count and heart
                    // update at once.
                    onResume();

                }
            });


            return view;
        }

    }

    /**
     * Reached through the click listener the binder attaches to the id_comment button.
     */
    @OnClick(R.id.id_comment)
    public void onViewClicked() {
        CommentDialog();
    }

    /**
     * Prompts for a new comment. On non-empty input it stores a CommentBean under the current time
     * and title with a fresh random author name, then reloads the list.
     */
    private void CommentDialog() {
        YYSDK.getInstance().showEdit(CommentActivity.this,
                "我的评论", "请输入", "", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String input) {

                        if (TextUtils.isEmpty(input)) {
                            YYSDK.toast(YYSDK.YToastEnum.err,"请输入您的评论！");
                            return;
                        }

                        // 获取当前时间
                        String nowTime = TimeUtils.getCurrentTime();
                        // 获取一个1000到9997的随机数
                        int random = 1000 + (int) (Math.random() * (8998));
                        // 将前缀和随机数拼接为作者名
                        Author = "匿名用户" + random;

                        // The current time stored here becomes the key that rows use to find this
                        // comment's replies and likes.
                        CommentBean commentBean = new CommentBean(null, nowTime, Title, Author, input, "");
                        CommentBeanSqlUtil.getInstance().add(commentBean);

                        onResume();
                    }
                });
    }

    /**
     * Sends the comment's fields and the current title under the keys CommentCommentActivity reads
     * in onCreate; the time extra is what that screen uses to load replies.
     */
    private void TurnToActivity(CommentBean commentBean) {

        Intent intent = new Intent(CommentActivity.this, CommentCommentActivity.class);

        // 传递时间戳
        intent.putExtra("time", commentBean.getTime());
        // 传递作者
        intent.putExtra("author", commentBean.getAuthor());
        // 传递详情
        intent.putExtra("detail", commentBean.getDetail());
        // 传递头像
        intent.putExtra("imgPath", commentBean.getImagePath());
        // 传递标题
        intent.putExtra("title", Title);
        startActivity(intent);

    }
}
