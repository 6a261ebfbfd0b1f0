/*
 * Connects CommentActivity's annotated fields to views in its inflated layout and later undoes
 * that link. bind finds each id in source, casts the view to the field's type, stores it on
 * target, and attaches the comment button's click handler; unbind clears the same five fields.
 */
package com.syvolin.poerty.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.poerty.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class CommentActivity$$ViewBinder<T extends com.syvolin.poerty.Activity.CommentActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent, so the layout must
   * hold all five ids before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_comment, "field 'mIdComment' and method 'onViewClicked'");
    target.mIdComment = finder.castView(view, R.id.id_comment, "field 'mIdComment'");
    // The debouncing listener drops clicks that arrive in quick succession, so one quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.id_part_one, "field 'mIdPartOne'");
    target.mIdPartOne = finder.castView(view, R.id.id_part_one, "field 'mIdPartOne'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'");
    target.mIdListview = finder.castView(view, R.id.id_listview, "field 'mIdListview'");
    view = finder.findRequiredView(source, R.id.id_part_two, "field 'mIdPartTwo'");
    target.mIdPartTwo = finder.castView(view, R.id.id_part_two, "field 'mIdPartTwo'");
  }

  /**
   * Nulling the fields lets the activity release its views, and any use of these fields after
   * unbind meets null.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdComment = null;
    target.mIdPartOne = null;
    target.mIdListview = null;
    target.mIdPartTwo = null;
  }
}
