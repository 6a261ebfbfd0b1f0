/*
 * Stores two DayBean rows with the same time key and different types, and checks that
 * DayBeanSqlUtil keeps a single row holding the later type.
 */
package com.syvolin.poerty;

import static org.junit.Assert.assertEquals;

import com.syvolin.poerty.Bean.SQL.DayBean;
import com.syvolin.poerty.Bean.SQL.DayBeanSqlUtil;

import org.junit.Test;

/** Rule: a DayBean with an existing time replaces the stored one. */
public class DayBeanSqlUtilTest extends AppTestSupport {

    @Test
    public void sameTimeReplacesTheRow() {
        DayBeanSqlUtil.getInstance().add(new DayBean(null, "20240101000000000", "诗词"));
        DayBeanSqlUtil.getInstance().add(new DayBean(null, "20240101000000000", "诗人简介"));
        assertEquals(1, DayBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("诗人简介", DayBeanSqlUtil.getInstance().searchOne("20240101000000000").getType());
    }
}
