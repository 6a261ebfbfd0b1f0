/*
 * Covers the 我的 page: resource-pack updates, the version text, the feedback dialog, the update
 * check, the like button, and the entries that open other screens. launch and update are
 * package-visible static helpers; update runs the whole flow from the 更新资源 tap through the
 * permission dialog, the pack list and the confirm dialog, then waits for a new toast and returns
 * its text. Pack contents land in PoetryDataBeanSqlUtil, which the first test counts to show that
 * a denied grant stores nothing and that a repeated update adds no rows.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvolin.poerty.AD.ADSDK;
import com.syvolin.poerty.Activity.WebViewActivity;
import com.syvolin.poerty.Bean.SQL.PoetryDataBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.StoreBean;
import com.syvolin.poerty.Bean.SQL.StoreBeanSqlUtil;
import com.syvolin.poerty.HomeActivity.CTPoetryActivity;
import com.syvolin.poerty.HomeActivity.PoetryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Pack updates and the rest of 我的 (version, feedback, update check, like, favourites, links). */
public class MyFragmentTest extends AppTestSupport {
    /**
     * The pack choices in picker order; update asserts the shown list equals this exactly.
     */
    private static final List<String> PACKS = Arrays.asList("唐诗宋词", "成语大全", "世界名画", "英语单词", "见多识广", "每日寄语");

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(activity, "我的");
        return activity;
    }

    static String update(MainActivity activity, String pack) {
        tap(activity, "更新资源");
        assertEquals("更新资源包需要申请存储权限，是否继续？", dialogMessage());
        confirm();
        assertEquals(PACKS, items());
        pick(pack);
        assertEquals("是否要更新《" + pack + "》资源包？", shadowOf(dialog()).getTitle().toString());
        // Counting toasts before confirming lets waitFor detect the update's toast even when its
        // text matches an earlier one.
        int shown = ShadowToast.shownToastCount();
        confirm();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    private static Intent started(MainActivity activity, String word, Class<?> screen) {
        tap(activity, word);
        Intent next = nextStarted(activity);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void updatesEachPackOnceStorageIsGranted() {
        MainActivity activity = launch();
        // Without the storage grant the flow still reaches confirmation, but it ends with a
        // permission toast and stores no poems.
        assertEquals("需要申请存储权限！", update(activity, "唐诗宋词"));
        assertTrue(PoetryDataBeanSqlUtil.getInstance().searchAll().isEmpty());

        grantStorage();
        // Only the first three packs name themselves in their toast, and the last three share one
        // message. The pack name is passed as the assertion message, so a failure says which pack
        // broke.
        List<String> toasts = Arrays.asList("《唐诗宋词》资源包已更新！", "《成语大全》资源包已更新！",
                "《世界名画》资源包已更新！", "资源包已更新！", "资源包已更新！", "资源包已更新！");
        for (int i = 0; i < PACKS.size(); i++) {
            assertEquals(PACKS.get(i), toasts.get(i), update(activity, PACKS.get(i)));
        }
        // After all six packs the poem store holds 11 rows, and updating 唐诗宋词 again leaves it at
        // 11.
        assertEquals(11, PoetryDataBeanSqlUtil.getInstance().searchAll().size());
        update(activity, "唐诗宋词");
        assertEquals(11, PoetryDataBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void versionFeedbackUpdateCheckAndLike() {
        MainActivity activity = launch();
        find(activity.getWindow().getDecorView(), "软件当前版本为：1.0");

        tap(activity, "问题反馈");
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "软件使用过程中，如有问题、建议、个性化定制，可通过以下方式联系作者:\n微信：demo_wechat\nQQ：10000000");

        tap(activity, "检查更新");
        assertEquals("升级服务不可用：当前已是本地版本", toast());

        tap(activity, "点赞");
        assertEquals("非常感谢您的支持！", toast());
        // After the like toast, one more second of looper time must bring neither another toast
        // nor a started screen.
        int shown = ShadowToast.shownToastCount();
        idleFor(1000);
        assertEquals(shown, ShadowToast.shownToastCount());
        assertNull(nextStarted(activity));
    }

    @Test
    public void favouritesAcrosticAndAgreementPagesOpenTheirScreens() {
        MainActivity activity = launch();
        // With no stored favourites the entry only toasts; once one StoreBean is added it opens
        // PoetryActivity with type 藏诗.
        tap(activity, "我的藏诗");
        assertEquals("您还没有收藏到喜欢的诗集哦！", toast());
        assertNull(nextStarted(activity));

        StoreBeanSqlUtil.getInstance().add(new StoreBean(null, "静夜思", "小学一年级", "唐诗", "唐代", "李白",
                "床前明月光", "", "", ""));
        Intent store = started(activity, "我的藏诗", PoetryActivity.class);
        assertEquals("我的藏诗", store.getStringExtra("title"));
        assertEquals("藏诗", store.getStringExtra("type"));

        started(activity, "藏头诗", CTPoetryActivity.class);

        Intent privacy = started(activity, "隐私政策", WebViewActivity.class);
        assertEquals("《隐私政策》", privacy.getStringExtra("title"));
        // The privacy URL is only required to contain ADSDK.appFlag as a path segment, while the
        // service agreement is a bundled asset page.
        assertTrue(privacy.getStringExtra("url").contains("/" + ADSDK.appFlag + "/"));

        Intent server = started(activity, "服务协议", WebViewActivity.class);
        assertEquals("《服务协议》", server.getStringExtra("title"));
        assertEquals("file:///android_asset/server.html", server.getStringExtra("url"));
    }
}
