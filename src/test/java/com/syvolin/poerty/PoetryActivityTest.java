/*
 * Builds PoetryActivity from an Intent that carries either title and type or searchTitle, then
 * checks the rows of its ListView. The lists covered are by dynasty, author, collection and grade,
 * plus the stored-poem list, the search hits handed over in the static SPUtils.searchPoetryList,
 * and the dialog shown when a list is empty. Most tests first seed the database with
 * PoetryFragmentTest.storePack, so the expected titles are those of that pack. Each row is read as
 * its list of texts, and the title is the first entry.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvolin.poerty.Bean.SQL.PoetryDataBean;
import com.syvolin.poerty.Bean.SQL.StoreBean;
import com.syvolin.poerty.Bean.SQL.StoreBeanSqlUtil;
import com.syvolin.poerty.HomeActivity.AuthorActivity;
import com.syvolin.poerty.HomeActivity.ModelActivity;
import com.syvolin.poerty.HomeActivity.PoetryActivity;
import com.syvolin.poerty.Utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** PoetryActivity's list per type, the search list, the empty-list dialog and a row's detail. */
public class PoetryActivityTest extends AppTestSupport {

    /**
     * The activity is built with the title and type extras, and idle() runs after setup so that
     * callers read the rows only afterwards.
     */
    private static PoetryActivity open(String title, String type) {
        Intent intent = new Intent(app(), PoetryActivity.class).putExtra("title", title).putExtra("type", type);
        PoetryActivity a = Robolectric.buildActivity(PoetryActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static List<View> list(PoetryActivity a) {
        return rows((ListView) a.findViewById(R.id.id_listview));
    }

    /**
     * Each row's texts are title, "dynasty·author" and an excerpt, as the 宋代 test shows. Taking
     * index 0 of each row therefore gives the titles in list order.
     */
    static List<String> titles(PoetryActivity a) {
        List<String> out = new ArrayList<>();
        for (View row : list(a)) {
            out.add(texts(row).get(0));
        }
        return out;
    }

    private static View bar(PoetryActivity a) {
        return a.findViewById(R.id.id_title_bar);
    }

    @Test
    public void dynastyListsItsPoemsAndARowOpensTheDetail() {
        PoetryFragmentTest.storePack();
        PoetryActivity a = open("宋代", "朝代");
        find(bar(a), "宋代");
        // The dynasty list has no 简介 entry in its title bar; only the author list in
        // authorListHasABiographyMenu has one.
        assertNull(findOrNull(bar(a), "简介"));
        assertEquals(List.of("水调歌头·明月几时有", "如梦令·常记溪亭日暮"), titles(a));
        assertEquals(List.of("水调歌头·明月几时有", "宋代·苏轼", "明月几时有？把酒问青天。\n不知……"),
                texts(list(a).get(0)));

        list(a).get(0).performClick();
        // The next activity is looked for only after 2.5 s of idling, so it is expected to start
        // after a delay rather than at once on the click.
        idleFor(2500);
        Intent next = nextStarted(a);
        // The extras check that all nine fields of the tapped row reach ModelActivity: title,
        // grade, type, time and author in full, and the beginnings of detail, zhushi, yiwen and
        // shangxi.
        assertEquals(ModelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("水调歌头·明月几时有", next.getStringExtra("title"));
        assertEquals("经典", next.getStringExtra("grade"));
        assertEquals("宋词", next.getStringExtra("type"));
        assertEquals("宋代", next.getStringExtra("time"));
        assertEquals("苏轼", next.getStringExtra("author"));
        assertTrue(next.getStringExtra("detail").startsWith("明月几时有？把酒问青天。\n不知天上宫阙"));
        assertTrue(next.getStringExtra("zhushi").startsWith("把酒：端起酒杯。"));
        assertTrue(next.getStringExtra("yiwen").startsWith("明月从什么时候才有？"));
        assertTrue(next.getStringExtra("shangxi").startsWith("此词作于丙辰年中秋"));
    }

    @Test
    public void authorListHasABiographyMenu() {
        PoetryFragmentTest.storePack();
        PoetryActivity a = open("李白", "作者");
        assertEquals(List.of("静夜思", "望庐山瀑布"), titles(a));
        tap(bar(a), "简介");
        Intent next = nextStarted(a);
        assertEquals(AuthorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("李白", next.getStringExtra("author"));
    }

    @Test
    public void collectionListsItsPoems() {
        PoetryFragmentTest.storePack();
        assertEquals(List.of("水调歌头·明月几时有", "如梦令·常记溪亭日暮"), titles(open("宋词", "诗集")));
    }

    @Test
    public void gradeListsItsPoems() {
        PoetryFragmentTest.storePack();
        assertEquals(List.of("望庐山瀑布", "江雪"), titles(open("小学二年级", "教材")));
    }

    @Test
    public void storedPoemsShowNewestFirst() {
        // 静夜思 is stored before 春望, yet 春望 is expected as the first row. The 藏诗 list therefore puts
        // the latest addition first.
        StoreBeanSqlUtil.getInstance().add(new StoreBean(null, "静夜思", "小学一年级", "唐诗", "唐代", "李白",
                "床前明月光", "", "", ""));
        StoreBeanSqlUtil.getInstance().add(new StoreBean(null, "春望", "经典", "唐诗", "唐代", "杜甫",
                "国破山河在", "", "", ""));
        PoetryActivity a = open("我的藏诗", "藏诗");
        find(bar(a), "我的藏诗");
        assertEquals(List.of("春望", "唐代·杜甫", "国破山河在"), texts(list(a).get(0)));
        assertEquals(List.of("春望", "静夜思"), titles(a));
    }

    @Test
    public void searchTitleShowsTheHitsHandedOver() {
        // No pack is stored here, so the rows can only come from this static list. It must be set
        // before the activity is built, and the searchTitle extra stands in for title and type.
        SPUtils.searchPoetryList = List.of(
                new PoetryDataBean(null, "山居秋暝", "经典", "唐诗", "唐代", "王维", "空山新雨后", "", "", ""),
                new PoetryDataBean(null, "天净沙·秋思", "", "元曲", "元代", "马致远", "枯藤老树昏鸦", "", "", ""));
        Intent intent = new Intent(app(), PoetryActivity.class).putExtra("searchTitle", "标题包含《秋》的诗词");
        PoetryActivity a = Robolectric.buildActivity(PoetryActivity.class, intent).setup().get();
        find(bar(a), "标题包含《秋》的诗词");
        assertEquals(List.of("山居秋暝", "天净沙·秋思"), titles(a));
    }

    @Test
    public void emptyListShowsADialogWhoseButtonsCloseTheScreen() {
        // Without storePack the 唐代 list is empty. For the 朝代 type the dialog names the 古诗 pack,
        // while for 经典 it asks for a pack in general.
        PoetryActivity a = open("唐代", "朝代");
        assertEquals("您还未下载《古诗》资源包，请先下载！", dialogMessage());
        confirm();
        assertTrue(a.isFinishing());

        // Confirm is used on the first dialog and cancel on this one, and each is expected to
        // finish the activity.
        a = open("经典", "经典");
        assertEquals("您还未下载资源包，请先下载！", dialogMessage());
        cancel();
        assertTrue(a.isFinishing());
    }
}
