/*
 * One static, mutable list passes search results between screens in memory; it is shared
 * process-wide and is not saved anywhere.
 */
package com.syvolin.poerty.Utils;

import com.syvolin.poerty.Bean.SQL.PoetryDataBean;

import java.util.ArrayList;
import java.util.List;

public class SPUtils {
    /**
     * 搜索到多首诗词时，由搜索页面放入，PoetryActivity 取出显示。
     */
    public static List<PoetryDataBean> searchPoetryList = new ArrayList<>();
}
