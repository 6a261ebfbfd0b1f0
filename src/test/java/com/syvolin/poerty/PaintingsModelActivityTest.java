/*
 * Drives one painting screen from start to end under Robolectric. First the painting pack is
 * updated through MainActivity with MyFragmentTest.update, and then PaintingsModelActivity is
 * opened by its title extra. The test checks the stored description and the picture, the larger
 * image in the dialog opened by a click on the picture, the AuthorActivity started by tapping the
 * painter's name, and the pinyin toasts shown for character taps. A title that the pack does not
 * hold must leave both the text and the image empty.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.poerty.HomeActivity.AuthorActivity;
import com.syvolin.poerty.HomeActivity.PaintingsModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Painting screen from the 世界名画 pack (text, picture, painter's detail, pinyin tap). */
public class PaintingsModelActivityTest extends AppTestSupport {

    @Test
    public void storedPaintingShowsItsTextPictureAndPainter() {
        grantStorage();
        MainActivity main = MyFragmentTest.launch();
        // The 清明上河图 text checked below is expected to come from the pack stored by this update, so
        // the update has to run before the activity is built.
        assertEquals("《世界名画》资源包已更新！", MyFragmentTest.update(main, "世界名画"));

        PaintingsModelActivity a = Robolectric.buildActivity(PaintingsModelActivity.class,
                new Intent().putExtra("title", "清明上河图")).setup().get();
        TextView detail = a.findViewById(R.id.id_detail);
        assertTrue(detail.getText().toString().startsWith("《清明上河图》是北宋画家张择端"));
        find(a.getWindow().getDecorView(), "清明上河图");
        ImageView img = a.findViewById(R.id.id_img);
        // The drawable is polled for rather than asserted at once, since it may not be set yet
        // when setup returns.
        waitFor(() -> img.getDrawable() != null);

        img.performClick();
        assertTrue(layoutDialog().isShowing());
        // The enlarged picture is taken as the first child of the dialog's android.R.id.content.
        ImageView big = (ImageView) ((ViewGroup) layoutDialog().findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> big.getDrawable() != null);

        tap(a, "张择端");
        Intent next = nextStarted(a);
        assertEquals(AuthorActivity.class.getName(), next.getComponent().getClassName());
        AuthorActivity painter = Robolectric.buildActivity(AuthorActivity.class, next).setup().get();
        TextView painterDetail = painter.findViewById(R.id.id_detail);
        assertTrue(painterDetail.getText().toString().startsWith("张择端，字正道"));
        tapChar(painterDetail, 0);
        assertEquals("张：zhāng", toast());

        // Index 1, not 0, is tapped because the detail starts with "《清明上河图》", so position 0 holds
        // 《 and position 1 holds 清.
        tapChar(detail, 1);
        assertEquals("清：qīng", toast());
        // After a blank tap the toast is still 清：qīng, so the test expects no new pinyin toast
        // when no character is hit.
        tapBlank(detail);
        assertEquals("清：qīng", toast());

        PaintingsModelActivity none = Robolectric.buildActivity(PaintingsModelActivity.class,
                new Intent().putExtra("title", "蒙娜丽莎")).setup().get();
        // 蒙娜丽莎 has no row in the pack, so the detail text is expected to be empty and no picture
        // is set.
        assertEquals("", ((TextView) none.findViewById(R.id.id_detail)).getText().toString());
        assertNull(((ImageView) none.findViewById(R.id.id_img)).getDrawable());
    }
}
