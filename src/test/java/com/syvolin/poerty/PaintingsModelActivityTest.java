package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.syvolin.poerty.Bean.SQL.DaoMaster;
import com.syvolin.poerty.Bean.SQL.PaintHistoryBean;
import com.syvolin.poerty.HomeActivity.AuthorActivity;
import com.syvolin.poerty.HomeActivity.PaintingsModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: painting screen (text, author menu, large picture, pinyin tap). */
public class PaintingsModelActivityTest extends AppTestSupport {

    @Test
    public void paintingShowsItsTextAuthorAndLargePicture() {
        new DaoMaster(new DaoMaster.DevOpenHelper(app(), "PaintHistoryBean_db", null).getWritableDatabase())
                .newSession().getPaintHistoryBeanDao()
                .insert(new PaintHistoryBean(null, "蒙娜丽莎", "画中女子微笑。", "/sdcard/none.jpg", "达芬奇", "意大利画家"));
        PaintingsModelActivity a = Robolectric.buildActivity(PaintingsModelActivity.class,
                new Intent().putExtra("title", "蒙娜丽莎")).setup().get();
        TextView detail = a.findViewById(R.id.id_detail);
        assertEquals("画中女子微笑。", detail.getText().toString());
        find(a.getWindow().getDecorView(), "蒙娜丽莎");

        tap(a, "达芬奇");
        Intent next = nextStarted(a);
        assertEquals(AuthorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("达芬奇", next.getStringExtra("author"));

        assertNull(ShadowDialog.getLatestDialog());
        a.findViewById(R.id.id_img).performClick();
        assertTrue(layoutDialog().isShowing());

        tapChar(detail, 0);
        assertEquals("画：huà", toast());
    }
}
