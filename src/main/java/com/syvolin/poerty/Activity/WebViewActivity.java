/*
 * Shows a web page full screen. onCreate reads a title and a URL from the launching intent, puts
 * the title on the title bar and loads the URL into the web view with JavaScript enabled. Links
 * followed inside the page load in the same view, and the title bar's back button finishes the
 * activity. The window hides the navigation bar in immersive mode and makes the status bar
 * transparent.
 */
package com.syvolin.poerty.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvolin.poerty.Class.StatusBar;
import com.syvolin.poerty.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 自定义网页打开
 */

public class WebViewActivity extends AppCompatActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.webView)
    WebView mWebView;
    private String mUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        // The status bar is set up before setContentView, and ButterKnife.bind has to come after
        // it, because binding looks the views up in the inflated layout.
        statusBar.hide();
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        //隐藏虚拟按键
        Window _window = getWindow();
        WindowManager.LayoutParams params = _window.getAttributes();
        // Immersive together with hide-navigation keeps the navigation bar hidden until the user
        // swipes from the screen edge, instead of bringing it back on the first touch.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        _window.setAttributes(params);
        //状态栏透明
        setStatusBarTranslucent(this);

        String title = getIntent().getStringExtra("title");
        // Both values are intent extras, and a missing one reads as null. The url extra is kept in
        // mUrl and loaded at the end of onCreate.
        mUrl = getIntent().getStringExtra("url");

        //设置头部标题
        mIdTitleBar.setTitle(title);

        //TitleBar点击事件
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

        });

        //启用javascript
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //作为视图Client
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every navigation inside
                // the activity.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        //载入网址
        mWebView.loadUrl(mUrl);
    }

    //透明状态栏
    public static void setStatusBarTranslucent(Activity activity) {
        //5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the layout extends under the status bar, which is then painted
            // transparent. On KitKat only the translucent-status flag is available, and older
            // versions are left unchanged.
            activity.getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4以上
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
