/*
 * Binds the stitching camera screen's views to the fields of the activity through a Butter Knife
 * Finder, and later clears them. All lookups happen in the constructor, so creating the object
 * binds the views. Unbind nulls the same fields and then the stored target, after which a further
 * unbind throws. Both methods list the fields in the same order, and a field added to one needs
 * the same in the other, or the activity keeps holding that view after unbind.
 */
package com.selvalia.taskmobile.ui.camera.stitch;

import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.StitchThumbnailView;
import com.lansatec.cameralibrary.widget.CircleImageView;

public class StitchCameraActivityUnbinder<T extends StitchCameraActivity> implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is the state the guard in unbind checks
   * for.
   */
  protected T target;

  /**
   * Each required lookup throws when source has no view with that id, and the message names the
   * field. A layout without one of these ids therefore fails at bind time rather than leaving a
   * null field to fail later.
   */
  public StitchCameraActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.svCamera = finder.findRequiredViewAsType(source, R.id.sv_camera, "field 'svCamera'", SurfaceView.class);
    target.ivCenter = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    // viewFocus is looked up without a class, so it is stored as a plain View, unlike the typed
    // fields around it.
    target.viewFocus = finder.findRequiredView(source, R.id.view_focus, "field 'viewFocus'");
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivTop = finder.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.cameraPhoto = finder.findRequiredViewAsType(source, R.id.camera_photo, "field 'cameraPhoto'", CircleImageView.class);
    target.btnFinish = finder.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    // stvThumb uses the app's own StitchThumbnailView type, so the layout element with this id
    // must be of that class for the typed lookup to succeed.
    target.stvThumb = finder.findRequiredViewAsType(source, R.id.stv_thumb, "field 'stvThumb'", StitchThumbnailView.class);
    target.layoutCamera = finder.findRequiredViewAsType(source, R.id.layout_camera, "field 'layoutCamera'", RelativeLayout.class);
    target.tvCameraAuto = finder.findRequiredViewAsType(source, R.id.tv_camera_auto, "field 'tvCameraAuto'", TextView.class);
    target.tvCameraPerson = finder.findRequiredViewAsType(source, R.id.tv_camera_person, "field 'tvCameraPerson'", TextView.class);
    target.layoutCameraModel = finder.findRequiredViewAsType(source, R.id.layout_camera_model, "field 'layoutCameraModel'", LinearLayout.class);
    target.btnTiltOrStitch = finder.findRequiredViewAsType(source, R.id.btn_tilt_or_stitch, "field 'btnTiltOrStitch'", Button.class);
    target.tvTiltOrStitch = finder.findRequiredViewAsType(source, R.id.tv_tilt_or_stitch, "field 'tvTiltOrStitch'", TextView.class);
    target.layoutTiltOrStitch = finder.findRequiredViewAsType(source, R.id.layout_tilt_or_stitch, "field 'layoutTiltOrStitch'", LinearLayout.class);
    target.btnFlash = finder.findRequiredViewAsType(source, R.id.btn_flash, "field 'btnFlash'", Button.class);
    target.layoutFlash = finder.findRequiredViewAsType(source, R.id.layout_flash, "field 'layoutFlash'", LinearLayout.class);
    target.ivDirection = finder.findRequiredViewAsType(source, R.id.iv_direction, "field 'ivDirection'", ImageView.class);
    target.topPhotographed = finder.findRequiredViewAsType(source, R.id.top_photographed, "field 'topPhotographed'", TextView.class);
    target.tvTopNum = finder.findRequiredViewAsType(source, R.id.tv_top_num, "field 'tvTopNum'", TextView.class);
    // This id and the one for rightPhotographed use capitalized parts as written, and they must
    // match the layout's ids exactly.
    target.leftPhotographed = finder.findRequiredViewAsType(source, R.id.left_Photographed, "field 'leftPhotographed'", TextView.class);
    target.tvLeftNum = finder.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tvLeftNum'", TextView.class);
    target.rightPhotographed = finder.findRequiredViewAsType(source, R.id.right_Photographed, "field 'rightPhotographed'", TextView.class);
    target.tvRightNum = finder.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tvRightNum'", TextView.class);
    target.layoutFocus = finder.findRequiredViewAsType(source, R.id.layout_focus, "field 'layoutFocus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svCamera = null;
    target.ivCenter = null;
    target.viewFocus = null;
    target.ivLeft = null;
    target.ivTop = null;
    target.ivRight = null;
    target.cameraPhoto = null;
    target.btnFinish = null;
    target.stvThumb = null;
    target.layoutCamera = null;
    target.tvCameraAuto = null;
    target.tvCameraPerson = null;
    target.layoutCameraModel = null;
    target.btnTiltOrStitch = null;
    target.tvTiltOrStitch = null;
    target.layoutTiltOrStitch = null;
    target.btnFlash = null;
    target.layoutFlash = null;
    target.ivDirection = null;
    target.topPhotographed = null;
    target.tvTopNum = null;
    target.leftPhotographed = null;
    target.tvLeftNum = null;
    target.rightPhotographed = null;
    target.tvRightNum = null;
    target.layoutFocus = null;

    // Clearing the reference releases the activity and arms the guard above against repeat calls.
    this.target = null;
  }
}
