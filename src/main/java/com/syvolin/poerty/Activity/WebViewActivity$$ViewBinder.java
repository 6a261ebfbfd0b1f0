/*
 * Looks up the title bar and the web view in the source by their ids, assigns them to the
 * activity's fields and fails if either is missing. unbind sets both fields back to null so the
 * views are no longer referenced.
 */
package com.syvolin.poerty.Activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.syvolin.poerty.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mWebView = null;
  }
}
