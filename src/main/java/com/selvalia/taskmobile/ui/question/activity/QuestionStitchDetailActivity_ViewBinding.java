/*
 * Butter Knife view binding for QuestionStitchDetailActivity. The constructor resolves nine
 * required views by id, among them the stitch container, the direction views, the photo views and
 * the title layout, and assigns them to the activity's fields. unbind sets the same nine fields to
 * null and forgets the activity.
 */
package com.selvalia.taskmobile.ui.question.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class QuestionStitchDetailActivity_ViewBinding<T extends QuestionStitchDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the id is absent or the view has the wrong type, so the layout must
   * contain every one of these ids with matching types.
   */
  public QuestionStitchDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutStitchContainer = finder.findRequiredViewAsType(source, R.id.layout_stitch_container, "field 'layoutStitchContainer'", LinearLayout.class);
    target.ivDirection = finder.findRequiredViewAsType(source, R.id.iv_direction, "field 'ivDirection'", ImageView.class);
    target.tvDirection = finder.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvDirectionCheck = finder.findRequiredViewAsType(source, R.id.tv_direction_check, "field 'tvDirectionCheck'", TextView.class);
    target.ivFirstTakePicture = finder.findRequiredViewAsType(source, R.id.iv_first_takePicture, "field 'ivFirstTakePicture'", ImageView.class);
    target.layoutTakePhoto = finder.findRequiredViewAsType(source, R.id.layout_take_photo, "field 'layoutTakePhoto'", RelativeLayout.class);
    target.ivNextRow = finder.findRequiredViewAsType(source, R.id.iv_next_row, "field 'ivNextRow'", ImageView.class);
    target.tvComplete = finder.findRequiredViewAsType(source, R.id.stitch_complete, "field 'tvComplete'", TextView.class);
    target.tl_layout = finder.findRequiredViewAsType(source, R.id.tl_layout, "field 'tl_layout'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a repeated unbind an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutStitchContainer = null;
    target.ivDirection = null;
    target.tvDirection = null;
    target.tvDirectionCheck = null;
    target.ivFirstTakePicture = null;
    target.layoutTakePhoto = null;
    target.ivNextRow = null;
    target.tvComplete = null;
    target.tl_layout = null;

    // Clearing target releases the activity and arms the guard above.
    this.target = null;
  }
}
