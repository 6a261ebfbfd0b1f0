/*
 * Runs process-wide setup. Android calls Application.onCreate before any activity is created, so
 * the three SDKs and the fourteen SQL helpers are initialized before any screen opens. Each helper
 * is obtained through getInstance() and given this Application through initDbHelp.
 */
package com.syvolin.poerty;

import android.app.Application;

import com.syvolin.poerty.Bean.SQL.AuthorBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.CTpoetryBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.CTpoetryTitleBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.ChengYuBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.CommentBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.CommentCommentBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.DayBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.FamousBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.KnowledgeBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.NotesBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.PaintBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.PoetryDataBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.StoreBeanSqlUtil;
import com.syvolin.poerty.Bean.SQL.WordBeanSqlUtil;
import com.tencent.bugly.beta.Beta;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK initializers run first, each given this Application as its context.
        YYSDK.init(this);
        YYPerUtils.init(this);
        Beta.init(this);

        // Passing the Application rather than an activity ties each database helper to a context
        // that lives as long as the process.
        AuthorBeanSqlUtil.getInstance().initDbHelp(this);
        CTpoetryBeanSqlUtil.getInstance().initDbHelp(this);
        CTpoetryTitleBeanSqlUtil.getInstance().initDbHelp(this);
        ChengYuBeanSqlUtil.getInstance().initDbHelp(this);
        CommentBeanSqlUtil.getInstance().initDbHelp(this);
        CommentCommentBeanSqlUtil.getInstance().initDbHelp(this);
        DayBeanSqlUtil.getInstance().initDbHelp(this);
        FamousBeanSqlUtil.getInstance().initDbHelp(this);
        KnowledgeBeanSqlUtil.getInstance().initDbHelp(this);
        NotesBeanSqlUtil.getInstance().initDbHelp(this);
        PaintBeanSqlUtil.getInstance().initDbHelp(this);
        PoetryDataBeanSqlUtil.getInstance().initDbHelp(this);
        StoreBeanSqlUtil.getInstance().initDbHelp(this);
        WordBeanSqlUtil.getInstance().initDbHelp(this);
    }
}
