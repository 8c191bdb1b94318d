/*
 * Wires thirteen views of a PersonAchieveActivity into the activity's fields and clears them on
 * unbind. Apart from the TitleLayout, the views come in four groups, review, pass, unpass and
 * total, and each group has a TextView, an ImageView and a RelativeLayout. Binding must happen
 * once the layout is set, and unbind may run only once.
 */
package com.selvalia.taskmobile.ui.setting;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * Holds the bound activity between construction and unbind; a null value means the bindings are
 * gone.
 */
public class PersonAchieveActivityBinding<T extends PersonAchieveActivity> implements Unbinder {
  protected T target;

  public PersonAchieveActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If an id is missing from the layout or is bound to a view of another class, this constructor
    // throws IllegalStateException naming the field, and the fields after it stay unassigned.
    target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleLayout.class);
    target.tvReviewNum = finder.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
    target.ivReviewEnter = finder.findRequiredViewAsType(source, R.id.iv_review_enter, "field 'ivReviewEnter'", ImageView.class);
    target.layoutReview = finder.findRequiredViewAsType(source, R.id.layout_review, "field 'layoutReview'", RelativeLayout.class);
    target.tvPassNum = finder.findRequiredViewAsType(source, R.id.tv_pass_num, "field 'tvPassNum'", TextView.class);
    target.ivPassEnter = finder.findRequiredViewAsType(source, R.id.iv_pass_enter, "field 'ivPassEnter'", ImageView.class);
    target.layoutPass = finder.findRequiredViewAsType(source, R.id.layout_pass, "field 'layoutPass'", RelativeLayout.class);
    target.tvUnPassNum = finder.findRequiredViewAsType(source, R.id.tv_un_pass_num, "field 'tvUnPassNum'", TextView.class);
    target.ivUnPassEnter = finder.findRequiredViewAsType(source, R.id.iv_un_pass_enter, "field 'ivUnPassEnter'", ImageView.class);
    target.layoutUnPass = finder.findRequiredViewAsType(source, R.id.layout_un_pass, "field 'layoutUnPass'", RelativeLayout.class);
    target.tvTotalNum = finder.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.ivTotalEnter = finder.findRequiredViewAsType(source, R.id.iv_total_enter, "field 'ivTotalEnter'", ImageView.class);
    target.layoutTotal = finder.findRequiredViewAsType(source, R.id.layout_total, "field 'layoutTotal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's references to the views; code in the activity
    // that reads these fields afterwards gets null.
    target.layoutTitle = null;
    target.tvReviewNum = null;
    target.ivReviewEnter = null;
    target.layoutReview = null;
    target.tvPassNum = null;
    target.ivPassEnter = null;
    target.layoutPass = null;
    target.tvUnPassNum = null;
    target.ivUnPassEnter = null;
    target.layoutUnPass = null;
    target.tvTotalNum = null;
    target.ivTotalEnter = null;
    target.layoutTotal = null;

    this.target = null;
  }
}
