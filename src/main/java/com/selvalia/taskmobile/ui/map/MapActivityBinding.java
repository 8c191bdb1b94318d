/*
 * Wires the views of the map screen into MapActivity's fields and later clears them. The
 * constructor looks up each view by resource id through the Butterknife Finder and stores it on
 * the target. unbind sets every one of those fields back to null and drops the target, so a
 * binding can be released only once.
 */
package com.selvalia.taskmobile.ui.map;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class MapActivityBinding<T extends MapActivity> implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as already released.
   */
  protected T target;

  public MapActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the id resolves to no view, or to a view of another class, the
    // Finder fails and the quoted field description identifies which field could not be bound.
    target.mTitle = finder.findRequiredViewAsType(source, R.id.activity_map_title, "field 'mTitle'", TitleLayout.class);
    target.mMapView = finder.findRequiredViewAsType(source, R.id.activity_map_baidu, "field 'mMapView'", MapView.class);
    target.mTaskLayout = finder.findRequiredViewAsType(source, R.id.item_sub_task, "field 'mTaskLayout'", RelativeLayout.class);
    target.ivLocal = finder.findRequiredViewAsType(source, R.id.iv_local, "field 'ivLocal'", ImageView.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // Stored as a plain view, so no type check is made for this one.
    target.mViewGray = finder.findRequiredView(source, R.id.view_gray, "field 'mViewGray'");
    target.tvBook = finder.findRequiredViewAsType(source, R.id.item_main_task_tag_book, "field 'tvBook'", TextView.class);
    target.tvRecommend = finder.findRequiredViewAsType(source, R.id.item_main_task_tag_recommend, "field 'tvRecommend'", TextView.class);
    target.tvReward = finder.findRequiredViewAsType(source, R.id.item_main_task_tag_reward, "field 'tvReward'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.item_main_task_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.item_main_task_address, "field 'tvAddress'", TextView.class);
    target.tvCountTime = finder.findRequiredViewAsType(source, R.id.item_main_task_countdown, "field 'tvCountTime'", TextView.class);
    target.tvBookOrFinish = finder.findRequiredViewAsType(source, R.id.item_main_task_book_btn, "field 'tvBookOrFinish'", TextView.class);
    target.tvShop = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShop'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its references to the view tree once it is
    // unbound.
    target.mTitle = null;
    target.mMapView = null;
    target.mTaskLayout = null;
    target.ivLocal = null;
    target.ivSearch = null;
    target.mViewGray = null;
    target.tvBook = null;
    target.tvRecommend = null;
    target.tvReward = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvCountTime = null;
    target.tvBookOrFinish = null;
    target.tvShop = null;
    target.tvMoney = null;
    target.ivClose = null;

    this.target = null;
  }
}
