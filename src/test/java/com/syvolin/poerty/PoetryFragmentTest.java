/*
 * Checks the poem page that MainActivity shows at launch. With an empty database it shows the
 * built-in 静夜思, whose 正文, 注释, 译文 and 赏析 tabs swap the author and detail texts. The 目录 dialog
 * downloads the poem pack when storage is granted, and once the 诗词 marker row exists it lists the
 * stored 唐代 and 宋代 poems instead. 收藏 toggles a StoreBean and the icon's drawable, 分享 leads to a
 * chooser, and 朗读 and character taps give speech and pinyin toasts. storePack seeds the rows and
 * marker for this file and for PoetryActivityTest.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.poerty.Bean.SQL.DayBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.PoetryDataBean;
import com.syvolin.poerty.Bean.SQL.PoetryDataBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.StoreBeanSqlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The launcher's first page, 唐诗宋词. */
public class PoetryFragmentTest extends AppTestSupport {

    /**
     * idle() runs after setup, so the daily poem texts are read only afterwards.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyPoemIsTheBuiltInOneAndTabsSwapTheText() {
        MainActivity activity = launch();
        assertEquals("静夜思", text(activity, R.id.id_title));
        assertEquals("唐代.李白", text(activity, R.id.id_author));
        assertTrue(text(activity, R.id.id_detail).startsWith("床前明月光"));

        tap(activity, "注释");
        // The 注释 tab writes its own label into the author view. 正文 later puts back only "李白", not
        // the "唐代.李白" shown at launch.
        assertEquals("注释", text(activity, R.id.id_author));
        assertTrue(text(activity, R.id.id_detail).startsWith("⑴静夜思"));
        tap(activity, "译文");
        assertTrue(text(activity, R.id.id_detail).startsWith("明亮的月光"));
        tap(activity, "赏析");
        assertTrue(text(activity, R.id.id_detail).startsWith("《静夜思》"));
        tap(activity, "正文");
        assertEquals("李白", text(activity, R.id.id_author));
        assertTrue(text(activity, R.id.id_detail).startsWith("床前明月光"));
    }

    @Test
    public void menuWithoutTheMarkerDownloadsThePoemPack() {
        grantStorage();
        MainActivity activity = launch();
        tap(activity, "目录");
        // The 下载 button is looked up in the dialog's own window, not in the activity's.
        tap(layoutDialog().getWindow().getDecorView(), "下载");

        assertEquals("资源包下载成功！", waitForToast(null));
        List<PoetryDataBean> stored = PoetryDataBeanSqlUtil.getInstance().searchAll();
        // A successful download is expected to store 11 poem rows and exactly one 诗词 marker, and
        // then to replace the daily poem with a stored 唐代 or 宋代 one.
        assertEquals(11, stored.size());
        assertEquals(1, DayBeanSqlUtil.getInstance().searchList("诗词").size());
        String title = text(activity, R.id.id_title);
        // time stays null when the shown title matches no stored row. The assert then fails and
        // reports that title as its message.
        String time = null;
        for (PoetryDataBean bean : stored) {
            if (bean.getTitle().equals(title)) {
                time = bean.getTime();
            }
        }
        assertTrue(title, "唐代".equals(time) || "宋代".equals(time));
    }

    @Test
    public void withoutStoragePermissionTheBuiltInPoemStays() {
        MainActivity activity = launch();
        tap(activity, "目录");
        tap(layoutDialog().getWindow().getDecorView(), "下载");
        // Without grantStorage the download is expected to store nothing. The wait ends once the
        // table is empty and 静夜思 is still shown, and a further 500 ms lets late work run before
        // the marker count is checked.
        waitFor(() -> PoetryDataBeanSqlUtil.getInstance().searchAll().isEmpty()
                && "静夜思".equals(text(activity, R.id.id_title)));
        idleFor(500);
        assertEquals(0, DayBeanSqlUtil.getInstance().searchList("诗词").size());
    }

    @Test
    public void menuWithTheMarkerListsTangAndSongPoemsAndOpensThePick() {
        // With the marker present, 目录 lists entries as title·dynasty·author. A 先秦 entry is
        // expected to be absent, so only 唐代 and 宋代 poems are offered.
        storePack();
        MainActivity activity = launch();
        tap(activity, "目录");
        List<String> items = items();
        assertTrue(items.contains("静夜思·唐代·李白"));
        assertTrue(items.contains("水调歌头·明月几时有·宋代·苏轼"));
        assertTrue(!items.contains("关雎·先秦·佚名"));

        pick("水调歌头·明月几时有·宋代·苏轼");
        // The title is read only after 1.5 s of idling. The author view then holds only the
        // author, "苏轼".
        idleFor(1500);
        assertEquals("水调歌头·明月几时有", text(activity, R.id.id_title));
        assertEquals("苏轼", text(activity, R.id.id_author));
    }

    @Test
    public void favouriteTogglesTheStoredPoem() {
        MainActivity activity = launch();
        ImageView icon = activity.findViewById(R.id.id_img_store);
        // getCreatedFromResId tells which resource the icon drawable came from: store1 means the
        // poem is not stored and store2 means it is.
        assertEquals(R.drawable.store1, shadowOf(icon.getDrawable()).getCreatedFromResId());

        tap(activity, "收藏");
        assertTrue(dialogMessage().contains("添加到“我的藏诗”"));
        confirm();
        assertNotNull(StoreBeanSqlUtil.getInstance().searchOne("静夜思"));
        // The stored row keeps the built-in poem's dynasty, 唐代.
        assertEquals("唐代", StoreBeanSqlUtil.getInstance().searchOne("静夜思").getTime());
        assertEquals(R.drawable.store2, shadowOf(icon.getDrawable()).getCreatedFromResId());

        tap(activity, "收藏");
        assertTrue(dialogMessage().contains("移除"));
        confirm();
        assertNull(StoreBeanSqlUtil.getInstance().searchOne("静夜思"));
        assertEquals(R.drawable.store1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareOpensTheChooserAfterTheAdAndReadAloudSpeaksThePoem() {
        MainActivity activity = launch();
        tap(activity, "分享");
        // The non-member toast comes first, and the chooser is expected only after 2 s of idling.
        // The shared text joins title, "唐代.李白" and body with blank lines, while the spoken text
        // joins them with "。".
        assertEquals("您还不是会员，广告后即可使用分享功能哦！", toast());
        idleFor(2000);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("静夜思\n\n唐代.李白\n\n床前明月光"));

        tap(activity, "朗读");
        assertTrue(spoken().startsWith("静夜思。唐代.李白。床前明月光"));
    }

    @Test
    public void tappingACharacterShowsItsPinyinAndSpeaksIt() {
        MainActivity activity = launch();
        TextView detail = activity.findViewById(R.id.id_detail);
        tapChar(detail, 0);
        assertEquals("床：chuáng", toast());
        assertEquals("床", spoken());

        // Tapping the "，" leaves both the toast and the spoken text at 床, so punctuation gives no
        // pinyin. The blank taps on detail, title and author must not change the toast either.
        tapChar(detail, detail.getText().toString().indexOf('，'));
        assertEquals("床：chuáng", toast());
        assertEquals("床", spoken());
        tapBlank(detail);
        tapBlank(activity.findViewById(R.id.id_title));
        tapBlank(activity.findViewById(R.id.id_author));
        assertEquals("床：chuáng", toast());
    }

    /** The pack as the download stores it: its rows and the 诗词 marker. */
    static void storePack() {
        // Reads the pack JSON from the stubs/packs folder with PoetryFragment.readFile and parses
        // it into PoetryDataBean rows with ArrayGson. It then adds the 诗词 DayBean, the marker that
        // menuWithTheMarkerListsTangAndSongPoemsAndOpensThePick relies on.
        String json = com.syvolin.poerty.Fragment.PoetryFragment.readFile("stubs/packs/File/poetry_poetry.json");
        PoetryDataBeanSqlUtil.getInstance().addList(
                new com.syvolin.poerty.Gson.ArrayGson().fromJsonList(json, PoetryDataBean.class));
        DayBeanSqlUtil.getInstance().add(new com.syvolin.poerty.Bean.SQL.DayBean(null, "20260101000000000", "诗词"));
    }
}
