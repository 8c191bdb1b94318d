/*
 * Looks up each view of the camera screen by resource id through a Butter Knife Finder, stores it
 * in the matching field of the activity, and clears those same fields when unbinding. The
 * constructor does all the binding at once, so creating the object is the bind step, and unbind
 * may run at most once after that. Any field added to the constructor needs a matching null
 * assignment in unbind, or the activity keeps holding that view after unbinding.
 */
package com.selvalia.taskmobile.ui.camera.normal;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.lansatec.cameralibrary.widget.CircleImageView;
import com.lansatec.cameralibrary.widget.VerticalSeekBar;

public class PPZCameraActivityUnbinder<T extends PPZCameraActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Each required lookup fails with an exception naming the field when source has no view with
   * that id, so the activity's layout must contain every one of these ids before this runs. The
   * class argument gives the type the found view is returned as.
   */
  public PPZCameraActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.svCamera = finder.findRequiredViewAsType(source, R.id.sv_camera, "field 'svCamera'", SurfaceView.class);
    target.ZoomBar = finder.findRequiredViewAsType(source, R.id.ZoomBar, "field 'ZoomBar'", VerticalSeekBar.class);
    // Unlike the others, this lookup passes no class, so viewFocus is assigned as a plain View.
    target.viewFocus = finder.findRequiredView(source, R.id.view_focus, "field 'viewFocus'");
    target.ivReference = finder.findRequiredViewAsType(source, R.id.iv_reference, "field 'ivReference'", ImageView.class);
    target.ivCenter = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.ivTiltTip = finder.findRequiredViewAsType(source, R.id.iv_tilt_tip, "field 'ivTiltTip'", ImageView.class);
    target.ivShakeTip = finder.findRequiredViewAsType(source, R.id.iv_shake_tip, "field 'ivShakeTip'", ImageView.class);
    target.ivOff = finder.findRequiredViewAsType(source, R.id.iv_off, "field 'ivOff'", ImageView.class);
    target.ivFlip = finder.findRequiredViewAsType(source, R.id.iv_flip, "field 'ivFlip'", ImageView.class);
    target.ivBlackScreen = finder.findRequiredViewAsType(source, R.id.iv_blackscreen, "field 'ivBlackScreen'", ImageView.class);
    target.ivFlashLamp = finder.findRequiredViewAsType(source, R.id.iv_Flashlamp, "field 'ivFlashLamp'", ImageView.class);
    target.ivTilt = finder.findRequiredViewAsType(source, R.id.iv_tilt, "field 'ivTilt'", ImageView.class);
    target.layoutControl = finder.findRequiredViewAsType(source, R.id.layout_control, "field 'layoutControl'", LinearLayout.class);
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvPicture = finder.findRequiredViewAsType(source, R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.cameraPhoto = finder.findRequiredViewAsType(source, R.id.camera_photo, "field 'cameraPhoto'", CircleImageView.class);
    target.ivReturn = finder.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvContinue = finder.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.layoutTakePhoto = finder.findRequiredViewAsType(source, R.id.layout_takephoto, "field 'layoutTakePhoto'", RelativeLayout.class);
    target.layoutFocus = finder.findRequiredViewAsType(source, R.id.layout_focus, "field 'layoutFocus'", RelativeLayout.class);
    target.ivCall = finder.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvContinueCount = finder.findRequiredViewAsType(source, R.id.tv_continue_count, "field 'tvContinueCount'", TextView.class);
    target.layoutCount = finder.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
    target.layoutCamera = finder.findRequiredViewAsType(source, R.id.layout_camera, "field 'layoutCamera'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or any call after target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svCamera = null;
    target.ZoomBar = null;
    target.viewFocus = null;
    target.ivReference = null;
    target.ivCenter = null;
    target.ivTiltTip = null;
    target.ivShakeTip = null;
    target.ivOff = null;
    target.ivFlip = null;
    target.ivBlackScreen = null;
    target.ivFlashLamp = null;
    target.ivTilt = null;
    target.layoutControl = null;
    target.ivPicture = null;
    target.tvPicture = null;
    target.cameraPhoto = null;
    target.ivReturn = null;
    target.tvContinue = null;
    target.layoutTakePhoto = null;
    target.layoutFocus = null;
    target.ivCall = null;
    target.ivClose = null;
    target.tvContinueCount = null;
    target.layoutCount = null;
    target.layoutCamera = null;

    // Dropping the reference lets the activity be collected even while this unbinder is still
    // held, and it makes the guard above reject later calls.
    this.target = null;
  }
}
