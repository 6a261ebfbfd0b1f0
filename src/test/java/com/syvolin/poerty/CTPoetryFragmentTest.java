/*
 * Drives the acrostic page through CTPoetryActivity: the option popups, the input checks, and a
 * request whose poems appear after a toast and 1000 ms of idling. It also covers saving to the
 * database, reloading from history and copying a poem. The last test points the page at its own
 * HTTP server to feed it error codes.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syvolin.poerty.Bean.SQL.CTpoetryBean;
import com.syvolin.poerty.Bean.SQL.CTpoetryBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.CTpoetryTitleBeanSqlUtil;
import com.syvolin.poerty.HomeActivity.CTPoetryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Acrostic poems (options, checks, request, history, copy, service errors). */
public class CTPoetryFragmentTest extends AppTestSupport {

    private CTPoetryActivity open() {
        CTPoetryActivity a = Robolectric.buildActivity(CTPoetryActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Fills the input and taps 完成; callers then read the toast.
     */
    private void ask(CTPoetryActivity a, String text) {
        ((EditText) a.findViewById(R.id.id_text)).setText(text);
        tap(a, "完成");
    }

    private List<String> request(CTPoetryActivity a, String text) {
        ask(a, text);
        // Passing the current toast waits for a new one; idleFor then runs the delayed step that
        // fills the list.
        assertEquals("藏头诗已生产，广告后马上回来！", waitForToast(toast()));
        idleFor(1000);
        return poems(a);
    }

    /**
     * Reads each row's id_detail text, in adapter order.
     */
    private List<String> poems(CTPoetryActivity a) {
        List<String> out = new ArrayList<>();
        for (View row : rows((ListView) a.findViewById(R.id.id_listview))) {
            out.add(((TextView) row.findViewById(R.id.id_detail)).getText().toString());
        }
        return out;
    }

    @Test
    public void optionsShapeThePoemsAndChecksRefuseBadInput() {
        CTPoetryActivity a = open();
        tap(a, "完成");
        assertEquals("请输入藏头诗内容！", toast());
        // Nine characters are over the limit of eight.
        ask(a, "春夏秋冬东南西北中");
        assertEquals("文字不能超8个！", toast());

        tap(a, "五言");
        assertEquals(Arrays.asList("五言", "七言"), popupItems());
        pickPopup("七言");
        tap(a, "藏头");
        assertEquals(Arrays.asList("藏头", "藏尾", "藏中", "递增", "递减"), popupItems());
        pickPopup("藏尾");
        tap(a, "双句一押");
        assertEquals(Arrays.asList("双句一押", "双句押韵", "一三四押"), popupItems());
        pickPopup("一三四押");

        // Punctuation is not counted: the eight characters 春夏秋冬东南西北 are the ones hidden.
        String text = "春，夏，秋，冬，东，南，西，北。";
        List<String> poems = request(a, text);
        // Three poems come back. With 七言 and 藏尾, each must split into 8 lines of 7 characters,
        // with the i-th hidden character last, at index 6.
        assertEquals(3, poems.size());
        for (String poem : poems) {
            String[] lines = poem.split("[，。]");
            assertEquals(poem, 8, lines.length);
            for (int i = 0; i < 8; i++) {
                assertEquals(poem, 7, lines[i].length());
                assertEquals(poem, "春夏秋冬东南西北".charAt(i), lines[i].charAt(6));
            }
        }
        List<String> stored = new ArrayList<>();
        for (CTpoetryBean bean : CTpoetryBeanSqlUtil.getInstance().searchList(text)) {
            stored.add(bean.getDetail());
        }
        // The saved detail rows must match the shown poems, in the same order.
        assertEquals(poems, stored);
        assertNotNull(CTpoetryTitleBeanSqlUtil.getInstance().searchOne(text));
        ask(a, text);
        // Once the title row exists, a second request for the same text is refused.
        assertEquals("这首藏头诗已查询过，请到历史记录里查找！", toast());
    }

    @Test
    public void historyReloadsPoemsAndARowTapCopiesIt() {
        CTPoetryActivity a = open();
        tap(a, "历史");
        assertEquals("您还未查询过藏头诗哦！", toast());
        List<String> poems = request(a, "春夏");
        assertEquals(3, poems.size());
        for (String poem : poems) {
            // With the default 五言 and 藏头, each poem is two lines of 5 characters starting with 春
            // and 夏.
            assertTrue(poem, poem.matches("春[^，。]{4}，夏[^，。]{4}。"));
        }

        // A second activity proves the history comes from the database, not from the first page's
        // memory.
        CTPoetryActivity b = open();
        tap(b, "历史");
        assertEquals(Arrays.asList("春夏"), popupItems());
        pickPopup("春夏");
        assertEquals("春夏", ((EditText) b.findViewById(R.id.id_text)).getText().toString());
        assertEquals(poems, poems(b));

        // Row views come from the adapter; clicking row 1 copies the second poem.
        rows((ListView) b.findViewById(R.id.id_listview)).get(1).performClick();
        ClipboardManager cm = (ClipboardManager) b.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(poems.get(1), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("藏头诗已复制！", toast());
    }

    @Test
    public void poemsArrivingAfterThePageIsLeftAreStillSaved() {
        ActivityController<CTPoetryActivity> c = Robolectric.buildActivity(CTPoetryActivity.class).setup();
        idle();
        ask(c.get(), "秋冬");
        assertEquals("藏头诗已生产，广告后马上回来！", waitForToast(toast()));
        // The activity is destroyed before the delayed step runs, and the rows must still be saved
        // afterwards.
        c.pause().stop().destroy();
        idleFor(1000);
        assertEquals(3, CTpoetryBeanSqlUtil.getInstance().searchList("秋冬").size());
    }

    @Test
    public void serviceErrorsShowTheirToasts() throws Exception {
        // A one-element array, so the handler lambda sees whatever the test puts in later.
        String[] answer = {"{\"showapi_res_code\":-2}"};
        // Port 0 on loopback; the context at / answers every path with status 200 and the current
        // body.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String url = System.getProperty("showapi.url");
        // The old URL was saved just above and is restored in finally, so later tests reach the
        // shared server again.
        System.setProperty("showapi.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/950-1");
        try {
            CTPoetryActivity a = open();
            // A -2 code gives the daily-quota toast, and -1 gives the data-error toast.
            assertEquals("今天使用次数已被抢完，明天记得早点来哦！", answer(a));
            answer[0] = "{\"showapi_res_code\":-1}";
            assertEquals("数据调用错误，请联系作者！", answer(a));
            // With the server stopped the connection fails, which shows the same data-error toast.
            server.stop(0);
            assertEquals("数据调用错误，请联系作者！", answer(a));
            // After the failures settle, no history title has been stored.
            idleFor(1500);
            assertTrue(CTpoetryTitleBeanSqlUtil.getInstance().searchAll().isEmpty());
        } finally {
            server.stop(0);
            System.setProperty("showapi.url", url);
        }
    }

    private String answer(CTPoetryActivity a) {
        // Resetting the toasts lets waitForToast(null) return the first toast of this request,
        // even when it repeats the previous text.
        ShadowToast.reset();
        ask(a, "春夏");
        return waitForToast(null);
    }
}
