/*
 * Drives the launcher's 古诗文 page under Robolectric: each test builds MainActivity, switches to the
 * page by tapping its label, then reads the list rows or the Intent the next screen would be
 * started with. Row checks go through names and assertRowOpens, which both read R.id.id_listview,
 * so they see whichever tab's data is bound at that moment. The classic and search tests first
 * call PoetryFragmentTest.storePack so the poem store holds the titles they expect, and the search
 * test reads the hits back from the static SPUtils.searchPoetryList.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvolin.poerty.Bean.SQL.PoetryDataBean;
import com.syvolin.poerty.HomeActivity.ModelActivity;
import com.syvolin.poerty.HomeActivity.PoetryActivity;
import com.syvolin.poerty.Utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The launcher's 古诗文 page: category tabs, the classic collection, title search. */
public class ClassicalFragmentTest extends AppTestSupport {

    /**
     * Idles once after setup so work posted during start-up has run before the 古诗文 label is looked
     * up and tapped.
     */
    private MainActivity open() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(a, "古诗文");
        return a;
    }

    private static List<View> list(MainActivity a) {
        return rows((ListView) a.findViewById(R.id.id_listview));
    }

    /**
     * Uses the first text of each row as its label, so a row with no text makes get(0) throw
     * instead of adding a blank.
     */
    private static List<String> names(MainActivity a) {
        List<String> out = new ArrayList<>();
        for (View row : list(a)) {
            out.add(texts(row).get(0));
        }
        return out;
    }

    /**
     * Row is a zero-based index, and the expected type is the tab's own label; for example, row 5
     * of the dynasty tab must open PoetryActivity with title 唐代 and type 朝代.
     */
    private static void assertRowOpens(MainActivity a, int row, String title, String type) {
        list(a).get(row).performClick();
        idle();
        Intent next = nextStarted(a);
        assertEquals(PoetryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
        assertEquals(type, next.getStringExtra("type"));
    }

    @Test
    public void tabsShowTheirListsAndARowOpensItsPoems() {
        MainActivity a = open();
        assertEquals(List.of("先秦", "两汉", "魏晋", "南北朝", "隋代", "唐代", "五代", "宋代", "金朝", "元代",
                "明代", "清代", "近代"), names(a));
        assertRowOpens(a, 5, "唐代", "朝代");
        tap(a, "作者");
        assertEquals(List.of("李白", "杜甫", "苏轼", "白居易", "王维", "柳宗元", "李清照", "刘向"), names(a));
        assertRowOpens(a, 1, "杜甫", "作者");
        // Leaving for 笔记 and coming back must keep the 作者 tab selected, so row 1 still opens 杜甫
        // rather than a dynasty.
        tap(a, "笔记");
        tap(a, "古诗文");
        assertRowOpens(a, 1, "杜甫", "作者");
        tap(a, "诗集");
        assertEquals(List.of("诗经", "楚辞", "乐府", "唐诗", "宋词", "元曲", "古文观止"), names(a));
        assertRowOpens(a, 4, "宋词", "诗集");
        tap(a, "教材");
        assertEquals(List.of("小学一年级", "小学二年级", "小学三年级", "小学四年级", "小学五年级", "小学六年级",
                "初中一年级", "初中二年级", "初中三年级", "高中一年级", "高中二年级", "高中三年级"), names(a));
        assertRowOpens(a, 11, "高中三年级", "教材");
        // Returning to 朝代 last shows the first tab's list is bound again after three other tabs,
        // not only at launch.
        tap(a, "朝代");
        assertRowOpens(a, 0, "先秦", "朝代");
    }

    @Test
    public void everyPageStillWorksWhenTheSystemRecreatesTheLauncher() {
        // recreate() rebuilds the activity as the system would; expecting exactly 4 fragments
        // means a rebuild that added new pages on top of the restored ones would fail.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity a = c.recreate().get();
        idle();
        assertEquals(4, a.getSupportFragmentManager().getFragments().size());
        // Each following tap uses one control per page, showing every page's handlers work again
        // after recreation.
        tap(a, "提示");
        assertEquals("本页内容支持点读功能，点击汉字，即可查看对应的拼音和发音！", dialogMessage());
        tap(a, "古诗文");
        assertRowOpens(a, 5, "唐代", "朝代");
        tap(a, "笔记");
        tap(a, "添加");
        assertTrue(layoutDialog().isShowing());
        tap(a, "我的");
        tap(a, "更新资源");
        assertEquals("更新资源包需要申请存储权限，是否继续？", dialogMessage());
    }

    @Test
    public void classicTabListsClassicPoemsNewestFirst() {
        // The pack supplies the stored poems whose titles the classic list is expected to show.
        PoetryFragmentTest.storePack();
        MainActivity a = open();
        // Tapping 经典 starts the list screen with title and type both 经典, and the row check after
        // it shows the dynasty list is still usable underneath.
        tap(a, "经典");
        Intent next = nextStarted(a);
        assertEquals("经典", next.getStringExtra("title"));
        assertEquals("经典", next.getStringExtra("type"));
        assertRowOpens(a, 5, "唐代", "朝代");
        // The recorded Intent is replayed into a real PoetryActivity so its rows can be read in
        // display order, newest first.
        PoetryActivity list = Robolectric.buildActivity(PoetryActivity.class, next).setup().get();
        find(list.getWindow().getDecorView(), "经典");
        assertEquals(List.of("水调歌头·明月几时有", "山居秋暝", "春望"),
                PoetryActivityTest.titles(list));
    }

    @Test
    public void titleSearchToastsOrOpensTheHitOrTheHitList() {
        PoetryFragmentTest.storePack();
        MainActivity a = open();
        tap(a, "搜索");
        // An empty keyword only toasts; a keyword with no match toasts and starts nothing.
        input("");
        assertEquals("请输入要查询标题的关键字！", toast());
        tap(a, "搜索");
        input("梅花");
        assertEquals("抱歉，没有查询到标题包含《梅花》的诗词！", toast());
        assertNull(nextStarted(a));

        // A single title hit opens ModelActivity directly with every field of the poem as extras;
        // the long text extras are checked by prefix only.
        tap(a, "搜索");
        input("春望");
        Intent one = nextStarted(a);
        assertEquals(ModelActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("春望", one.getStringExtra("title"));
        assertEquals("唐代", one.getStringExtra("time"));
        assertEquals("杜甫", one.getStringExtra("author"));
        assertEquals("唐诗", one.getStringExtra("type"));
        assertTrue(one.getStringExtra("detail").startsWith("国破山河在"));
        assertTrue(one.getStringExtra("zhushi").startsWith("国：国都"));
        assertTrue(one.getStringExtra("yiwen").startsWith("国都沦陷"));
        assertTrue(one.getStringExtra("shangxi").startsWith("此诗作于"));

        // Two titles contain 秋 here, so the list screen opens instead and the hits are handed over
        // through SPUtils.searchPoetryList rather than as extras.
        tap(a, "搜索");
        input("秋");
        Intent many = nextStarted(a);
        assertEquals(PoetryActivity.class.getName(), many.getComponent().getClassName());
        assertEquals("标题包含《秋》的诗词", many.getStringExtra("searchTitle"));
        List<String> hits = new ArrayList<>();
        for (PoetryDataBean bean : SPUtils.searchPoetryList) {
            hits.add(bean.getTitle());
        }
        assertEquals(List.of("山居秋暝", "天净沙·秋思"), hits);
    }
}
