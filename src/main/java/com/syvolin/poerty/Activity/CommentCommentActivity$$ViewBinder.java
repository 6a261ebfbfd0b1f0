/*
 * Connects CommentCommentActivity's annotated fields to views in its inflated layout. bind finds
 * each id in source, casts it to the field's type and stores it on target, and unbind sets the
 * same six fields back to null. No click handlers are attached here.
 */
package com.syvolin.poerty.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.poerty.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class CommentCommentActivity$$ViewBinder<T extends com.syvolin.poerty.Activity.CommentCommentActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing, so the layout
   * must hold all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_img_author, "field 'mIdImgAuthor'");
    target.mIdImgAuthor = finder.castView(view, R.id.id_img_author, "field 'mIdImgAuthor'");
    view = finder.findRequiredView(source, R.id.id_author, "field 'mIdAuthor'");
    target.mIdAuthor = finder.castView(view, R.id.id_author, "field 'mIdAuthor'");
    view = finder.findRequiredView(source, R.id.id_time, "field 'mIdTime'");
    target.mIdTime = finder.castView(view, R.id.id_time, "field 'mIdTime'");
    view = finder.findRequiredView(source, R.id.id_detail, "field 'mIdDetail'");
    target.mIdDetail = finder.castView(view, R.id.id_detail, "field 'mIdDetail'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'");
    target.mIdListview = finder.castView(view, R.id.id_listview, "field 'mIdListview'");
  }

  /**
   * After unbind the fields are null, so the activity must not touch them again.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdImgAuthor = null;
    target.mIdAuthor = null;
    target.mIdTime = null;
    target.mIdDetail = null;
    target.mIdListview = null;
  }
}
