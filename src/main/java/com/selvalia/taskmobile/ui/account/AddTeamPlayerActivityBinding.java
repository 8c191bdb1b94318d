/*
 * Binds the views of an AddTeamPlayerActivity into its fields and sends clicks on the front image,
 * the back image and the submit button to the activity's single onViewClicked method. The
 * constructor looks up each view by id and requires it to exist with the stated type. unbind
 * clears the fields, detaches the three listeners and drops the target, after which another unbind
 * throws.
 */
package com.selvalia.taskmobile.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class AddTeamPlayerActivityBinding<T extends AddTeamPlayerActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View ivImageFrontView;

  private View ivImageBackView;

  private View submitButtonView;

  public AddTeamPlayerActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_add_team_player_idcard_title, "field 'mTitleLayout'", TitleLayout.class);

    View view1 = finder.findRequiredView(source, R.id.iv_image_front, "field 'ivImageFront' and method 'onViewClicked'");
    target.ivImageFront = finder.castView(view1, R.id.iv_image_front, "field 'ivImageFront'", ImageView.class);
    ivImageFrontView = view1;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick. It passes on
    // the clicked view, which is how onViewClicked tells the three sources apart.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View view2 = finder.findRequiredView(source, R.id.iv_image_back, "field 'ivImageBack' and method 'onViewClicked'");
    target.ivImageBack = finder.castView(view2, R.id.iv_image_back, "field 'ivImageBack'", ImageView.class);
    ivImageBackView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.llIdcardList = finder.findRequiredViewAsType(source, R.id.ll_idcard_list, "field 'llIdcardList'", LinearLayout.class);

    View view3 = finder.findRequiredView(source, R.id.activity_add_team_player_idcard_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = finder.castView(view3, R.id.activity_add_team_player_idcard_submit, "field 'mBtnSubmit'", TextView.class);
    submitButtonView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.ivImageFront = null;
    target.ivImageBack = null;
    target.llIdcardList = null;
    target.mBtnSubmit = null;

    // Listeners are detached before the references are nulled. In the reverse order the views
    // could no longer be reached and would keep calling into the old target.
    ivImageFrontView.setOnClickListener(null);
    ivImageFrontView = null;
    ivImageBackView.setOnClickListener(null);
    ivImageBackView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    this.target = null;
  }
}
