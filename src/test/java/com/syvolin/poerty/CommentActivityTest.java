/*
 * Exercises the comment screen for one poem, chosen only by the title extra, and the reply screen
 * it opens. The first test posts a comment through the input dialog, then toggles the like and
 * adds a reply by clicking inside the first list row, fetching row 0 again after each click so the
 * assertions read the view currently shown. assertOpensReplies checks the Intent handed to
 * CommentCommentActivity. The second test seeds CommentCommentBeanSqlUtil directly and builds the
 * reply screen from an Intent, so it needs nothing from the first screen.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.poerty.Activity.CommentActivity;
import com.syvolin.poerty.Activity.CommentCommentActivity;
import com.syvolin.poerty.Bean.SQL.CommentCommentBean;
import com.syvolin.poerty.Bean.SQL.CommentCommentBeanSqlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Comments, likes and replies, and the reply screen. */
public class CommentActivityTest extends AppTestSupport {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads row 0 only, which the tests use while the list holds a single comment or reply.
     */
    private static View row(android.app.Activity a) {
        return rows((ListView) a.findViewById(R.id.id_listview)).get(0);
    }

    /**
     * Compares the extras with the row's own author and time texts, so the random name suffix and
     * the posting time never need to be known; imgPath must be the empty string.
     */
    private static void assertOpensReplies(CommentActivity a, View row) {
        Intent next = nextStarted(a);
        assertEquals(CommentCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(text(row, R.id.id_time), next.getStringExtra("time"));
        assertEquals(text(row, R.id.id_author), next.getStringExtra("author"));
        assertEquals("好诗", next.getStringExtra("detail"));
        assertEquals("", next.getStringExtra("imgPath"));
        assertEquals("静夜思", next.getStringExtra("title"));
    }

    @Test
    public void commentsAreAddedLikedAndRepliedTo() {
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("title", "静夜思")).setup().get();
        // id_part_one is visible while there are no comments and must be GONE once the first one
        // is posted.
        assertEquals(View.VISIBLE, a.findViewById(R.id.id_part_one).getVisibility());
        tap(a, "写评论");
        input("");
        assertEquals("请输入您的评论！", toast());
        tap(a, "评论");
        input("好诗");
        assertEquals(View.GONE, a.findViewById(R.id.id_part_one).getVisibility());
        View row = row(a);
        // Author names are 匿名用户 followed by four digits and times follow yyyy-MM-dd HH:mm:ss, so
        // both are matched by pattern rather than value.
        assertTrue(text(row, R.id.id_author).matches("匿名用户\\d{4}"));
        assertTrue(text(row, R.id.id_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("好诗", text(row, R.id.id_detail));
        assertEquals("0", text(row, R.id.id_num_zan));
        assertEquals("0", text(row, R.id.id_num_comment));

        // A second click on id_zan undoes the first: the count goes 0, 1, 0, and the heart shows
        // love2 while liked.
        row.findViewById(R.id.id_zan).performClick();
        row = row(a);
        assertEquals("1", text(row, R.id.id_num_zan));
        ImageView heart = row.findViewById(R.id.id_img_zan);
        assertEquals(R.drawable.love2, shadowOf(heart.getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.id_zan).performClick();
        assertEquals("0", text(row(a), R.id.id_num_zan));

        // Replying from the row both opens the reply screen and raises the row's reply count to 1
        // while the like count stays 0; clicking the row itself opens the same screen.
        row.findViewById(R.id.id_comment).performClick();
        input("同感");
        assertOpensReplies(a, row);
        row = row(a);
        assertEquals("1", text(row, R.id.id_num_comment));
        assertEquals("0", text(row, R.id.id_num_zan));
        row.performClick();
        assertOpensReplies(a, row);
    }

    @Test
    public void replyScreenShowsTheCommentAndItsRepliesAndAddsOne() {
        String time = "2024-05-01 10:00:00";
        // Both beans share the comment time: an ordinary reply, and one with a true flag, null
        // detail and key time plus author. Only one row is expected, so the flagged bean does not
        // appear as a row.
        CommentCommentBeanSqlUtil.getInstance().add(new CommentCommentBean(null, "2024-05-01 10:01:00", time, "静夜思", "匿名用户", "同感", false, ""));
        CommentCommentBeanSqlUtil.getInstance().add(new CommentCommentBean(null, time + "匿名用户", time, "静夜思", "匿名用户", null, true, null));
        Intent intent = new Intent().putExtra("time", time).putExtra("author", "匿名用户1234")
                .putExtra("detail", "好诗").putExtra("imgPath", "").putExtra("title", "静夜思");
        CommentCommentActivity a = Robolectric.buildActivity(CommentCommentActivity.class, intent).setup().get();
        assertEquals("匿名用户1234", text(a.getWindow().getDecorView(), R.id.id_author));
        assertEquals(time, text(a.getWindow().getDecorView(), R.id.id_time));
        assertEquals("好诗", text(a.getWindow().getDecorView(), R.id.id_detail));
        ListView list = a.findViewById(R.id.id_listview);
        assertEquals(1, rows(list).size());
        assertEquals("同感", text(row(a), R.id.id_detail));

        View bar = a.findViewById(R.id.id_title_bar);
        // The reply menu is the title bar's third child; tapping within it limits the search for
        // 回复 to that menu.
        ViewGroup menu = (ViewGroup) ((ViewGroup) bar).getChildAt(2);
        tap(menu, "回复");
        input("");
        assertEquals("请输入您的评论！", toast());
        tap(menu, "回复");
        input("再评");
        // The new reply is appended after the stored one, under the plain 匿名用户 name without
        // digits.
        assertEquals(2, rows(list).size());
        View added = rows(list).get(1);
        assertEquals("再评", text(added, R.id.id_detail));
        assertEquals("匿名用户", text(added, R.id.id_author));
    }
}
