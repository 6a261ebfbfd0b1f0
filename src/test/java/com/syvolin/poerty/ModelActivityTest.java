/*
 * Builds ModelActivity from an Intent carrying one fixed poem and checks what the title bar,
 * author line and detail view show as tabs are tapped, plus the hint dialog, the delayed snow
 * view, the favourite toggle, sharing, text-to-speech and per-character taps. controller() idles
 * after setup so work posted during creation has run before any assertion; tests that need
 * lifecycle steps keep the controller. The last test holds five classes' static format methods to
 * the same output for the same input.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.poerty.Bean.SQL.StoreBeanSqlUtil;
import com.syvolin.poerty.Fragment.CTPoetryFragment;
import com.syvolin.poerty.Fragment.PoetryFragment;
import com.syvolin.poerty.HomeActivity.AuthorActivity;
import com.syvolin.poerty.HomeActivity.ModelActivity;
import com.syvolin.poerty.HomeActivity.PaintingsModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.function.UnaryOperator;

/** ModelActivity (detail, tabs, hint, snow, favourite, share, read aloud, tap a character); the format() rule. */
public class ModelActivityTest extends AppTestSupport {
    /**
     * The character-tap offsets below index into this string: 0 is 床, 1 is 前, 5 is the full-width
     * comma.
     */
    private static final String BODY = "床前明月光，疑是地上霜。";

    private static ActivityController<ModelActivity> controller() {
        Intent intent = new Intent(app(), ModelActivity.class).putExtra("title", "静夜思")
                .putExtra("time", "唐代").putExtra("author", "李白").putExtra("detail", BODY)
                .putExtra("zhushi", "疑：好像。").putExtra("yiwen", "明亮的月光").putExtra("shangxi", "思乡之作");
        ActivityController<ModelActivity> c = Robolectric.buildActivity(ModelActivity.class, intent).setup();
        idle();
        return c;
    }

    private static String text(ModelActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePoemTabsSwapTheTextAndHintExplains() {
        ModelActivity a = controller().get();
        find(a.findViewById(R.id.id_title_bar), "《静夜思》");
        assertEquals("唐代·李白", text(a, R.id.id_author));
        assertEquals(BODY, text(a, R.id.id_detail));
        // Each entry is the tab label, the expected author-line text and the expected detail text;
        // 正文 comes last to show that the original author line and body come back.
        String[][] tabs = {{"注释", "注释", "疑：好像。"}, {"译文", "译文", "明亮的月光"},
                {"赏析", "赏析", "思乡之作"}, {"正文", "唐代·李白", BODY}};
        for (String[] tab : tabs) {
            tap(a, tab[0]);
            assertEquals(tab[1], text(a, R.id.id_author));
            assertEquals(tab[2], text(a, R.id.id_detail));
        }
        tap(a, "提示");
        assertEquals("本页内容支持点读功能，点击汉字，即可查看对应的拼音和发音！", dialogMessage());
        assertEquals("温馨提示：", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void snowStartsAfterTwoSecondsAndStopsOnPause() {
        // The snow view starts INVISIBLE, turns VISIBLE only after 2000 ms of looper time, and
        // pause() hides it again.
        ActivityController<ModelActivity> c = controller();
        View snow = c.get().findViewById(R.id.snow_fly);
        assertEquals(View.INVISIBLE, snow.getVisibility());
        idleFor(2000);
        assertEquals(View.VISIBLE, snow.getVisibility());
        c.pause();
        assertEquals(View.INVISIBLE, snow.getVisibility());
    }

    @Test
    public void favouriteTogglesTheStoredPoem() {
        ModelActivity a = controller().get();
        // The favourite icon is the second child of the title bar's third child; store1 marks a
        // poem not stored and store2 a stored one.
        ViewGroup right = (ViewGroup) ((ViewGroup) a.findViewById(R.id.id_title_bar)).getChildAt(2);
        ImageView menu = (ImageView) right.getChildAt(1);
        assertEquals(R.drawable.store1, shadowOf(menu.getDrawable()).getCreatedFromResId());
        menu.performClick();
        assertEquals("确定把《静夜思》添加到“我的藏诗”吗？", dialogMessage());
        confirm();
        assertEquals("李白", StoreBeanSqlUtil.getInstance().searchOne("静夜思").getAuthor());
        assertEquals(R.drawable.store2, shadowOf(menu.getDrawable()).getCreatedFromResId());

        // Cancelling the removal dialog leaves the stored row in place; only a confirmed second
        // dialog deletes it and restores store1.
        menu.performClick();
        assertEquals("确定把《静夜思》从“我的藏诗”里移除吗？", dialogMessage());
        cancel();
        assertNotNull(StoreBeanSqlUtil.getInstance().searchOne("静夜思"));
        menu.performClick();
        confirm();
        assertNull(StoreBeanSqlUtil.getInstance().searchOne("静夜思"));
        assertEquals(R.drawable.store1, shadowOf(menu.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareReadAloudAndTapACharacter() {
        ActivityController<ModelActivity> c = controller();
        ModelActivity a = c.get();
        tap(a, "分享");
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text joins title, author line and body with blank lines, while the spoken
        // text joins the same parts with 。.
        assertEquals("静夜思\n\n唐代·李白\n\n" + BODY, shared.getStringExtra(Intent.EXTRA_TEXT));

        tap(a, "朗读");
        assertEquals("静夜思。唐代·李白。" + BODY, spoken());

        TextView detail = a.findViewById(R.id.id_detail);
        // Offset 1 is 前, so its pinyin is toasted and the character is spoken; offset 5 is the
        // comma, after which the latest toast is still the one for 前.
        tapChar(detail, 1);
        assertEquals("前：qián", toast());
        assertEquals("前", spoken());
        tapChar(detail, 5);
        assertEquals("前：qián", toast());
        // Offset 3 of 唐代·李白 is 李. Taps on blank space in either view add no new toast.
        tapChar(a.findViewById(R.id.id_author), 3);
        assertEquals("李：lǐ", toast());
        assertEquals("李", spoken());
        tapBlank(detail);
        tapBlank(a.findViewById(R.id.id_author));
        assertEquals("李：lǐ", toast());

        // Destroying the activity must stop the TextToSpeech instance it created.
        c.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isStopped());
    }

    @Test
    public void formatStripsLineBreaksSpacesAndPunctuation() {
        // Each method must drop spaces, \r and \n, and full-width or ASCII punctuation such as
        // ，。“”（）！；?- while keeping the characters; for example, "床前，明月光。\n" becomes "床前明月光".
        List<UnaryOperator<String>> formats = List.of(PoetryFragment::format, ModelActivity::format,
                AuthorActivity::format, PaintingsModelActivity::format, CTPoetryFragment::format);
        for (UnaryOperator<String> format : formats) {
            assertEquals("床前明月光", format.apply("床前，明月光。\n"));
            assertEquals("疑是地上霜举头望明月", format.apply(" “疑是”（地上霜）！\r\n举头?望-明月；"));
        }
    }
}
