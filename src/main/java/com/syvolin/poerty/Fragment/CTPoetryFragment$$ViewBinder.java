/*
 * Looks up the fragment's title bar, text input, four text views and list view in the source by
 * id, assigns each to its field and fails if any is missing. The done, number, type and rhyme
 * views also get a debouncing click listener that forwards to the fragment's onViewClicked, so
 * that one method tells the four apart by view id. unbind nulls every field, while the listeners
 * stay on the views themselves.
 */
package com.syvolin.poerty.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.poerty.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class CTPoetryFragment$$ViewBinder<T extends CTPoetryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_text, "field 'mIdText'");
    target.mIdText = finder.castView(view, R.id.id_text, "field 'mIdText'");
    view = finder.findRequiredView(source, R.id.id_done, "field 'mIdDone' and method 'onViewClicked'");
    target.mIdDone = finder.castView(view, R.id.id_done, "field 'mIdDone'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_num, "field 'mIdNum' and method 'onViewClicked'");
    target.mIdNum = finder.castView(view, R.id.id_num, "field 'mIdNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_type, "field 'mIdType' and method 'onViewClicked'");
    target.mIdType = finder.castView(view, R.id.id_type, "field 'mIdType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_yayuntype, "field 'mIdYayuntype' and method 'onViewClicked'");
    target.mIdYayuntype = finder.castView(view, R.id.id_yayuntype, "field 'mIdYayuntype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'");
    target.mIdListview = finder.castView(view, R.id.id_listview, "field 'mIdListview'");
  }

  /**
   * The fragment calls this from onDestroyView. After it the fields are null, which is why the
   * fragment's network and ad callbacks check mIdListview before they use it.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdText = null;
    target.mIdDone = null;
    target.mIdNum = null;
    target.mIdType = null;
    target.mIdYayuntype = null;
    target.mIdListview = null;
  }
}
