/*
 * Drives AuthorActivity through a marker row titled 诗人简介 in the DayBean table. With no marker, or
 * an old one, the page asks for storage and, once confirmed, stores a pack of biographies. With a
 * recent marker it reads the biography straight from the AuthorBean rows. It also covers the
 * pinyin toast for a tapped character and the hint dialog.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syvolin.poerty.Bean.SQL.AuthorBean;
import com.syvolin.poerty.Bean.SQL.AuthorBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.DayBean;
import com.syvolin.poerty.Bean.SQL.DayBeanSqlUtil;
import com.syvolin.poerty.HomeActivity.AuthorActivity;
import com.syvolin.poerty.Utils.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/** Poet biography (pack download, marker age, hint, pinyin tap). */
public class AuthorActivityTest extends AppTestSupport {
    private static final String ASK = "下载资源包需要申请存储权限，是否申请？";

    private AuthorActivity open(String author) {
        // setup runs create, start and resume; idle then lets the work the page posted run.
        AuthorActivity a = Robolectric.buildActivity(AuthorActivity.class,
                new Intent().putExtra("author", author)).setup().get();
        idle();
        return a;
    }

    private static String detail(AuthorActivity a) {
        return ((TextView) a.findViewById(R.id.id_detail)).getText().toString();
    }

    @Test
    public void withoutTheMarkerThePackIsDownloadedAndTheBiographyShown() {
        grantStorage();
        AuthorActivity a = open("李白");
        // The question is asked even though storage was granted just before.
        assertEquals(ASK, shadowOf(dialog()).getTitle().toString());
        confirm();
        waitFor(() -> detail(a).startsWith("李白（701年－762年）"));
        // Exactly one marker is recorded, and a poet other than the one opened is present, so the
        // whole pack was stored.
        assertEquals(1, DayBeanSqlUtil.getInstance().searchList("诗人简介").size());
        assertEquals("李清照", AuthorBeanSqlUtil.getInstance().searchOne("李清照").getAuthor());

        tapChar(a.findViewById(R.id.id_detail), 0);
        assertEquals("李：lǐ", toast());
        // A tap beside the characters shows no new toast, so the last one is unchanged.
        tapBlank(a.findViewById(R.id.id_detail));
        assertEquals("李：lǐ", toast());
        tap(a, "提示");
        assertEquals("本页内容支持点读功能，点击汉字，即可查看对应的拼音和发音！", dialogMessage());
    }

    @Test
    public void markerAgeDecidesBetweenDownloadAndBiography() {
        // This ID carries an old timestamp, so the marker counts as stale and the download
        // question comes back.
        DayBeanSqlUtil.getInstance().add(new DayBean(null, "20200101000000000", "诗人简介"));
        open("杜甫");
        assertEquals(ASK, shadowOf(dialog()).getTitle().toString());
        cancel();

        // createID makes a marker for the current time; together with a stored biography, the page
        // shows it without asking.
        DayBeanSqlUtil.getInstance().add(new DayBean(null, TimeUtils.createID(), "诗人简介"));
        AuthorBeanSqlUtil.getInstance().addList(Collections.singletonList(new AuthorBean(null, "杜甫", "杜甫，字子美。")));
        AuthorActivity a = open("杜甫");
        // dialog() still returns the dialog cancelled above; its not showing means no new question
        // appeared.
        assertTrue(!dialog().isShowing());
        assertEquals("杜甫，字子美。", detail(a));
        open("无名氏");
        assertEquals("您还未收录到诗人无名氏的简介!", toast());
    }
}
