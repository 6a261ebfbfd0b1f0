/*
 * Builds time strings with a new formatter on every call, so concurrent callers share no formatter
 * state. createID appends a process-wide atomic counter.
 */
package com.syvolin.poerty.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeUtils {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    /**
     * 当前时间，如 2020-01-01 08:00:00；评论页面把它显示出来，也用它作为评论的键。
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 唯一编号：前八位是 yyyyMMdd，后面是时分秒毫秒和一个四位序号。
     */
    public static String createID() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        // The counter wraps every 10000 calls: the 3rd call appends 0003 and the 10000th appends
        // 0000, giving 21 digits in all.
        return time + String.format(Locale.CHINA, "%04d", SEQUENCE.incrementAndGet() % 10000);
    }
}
