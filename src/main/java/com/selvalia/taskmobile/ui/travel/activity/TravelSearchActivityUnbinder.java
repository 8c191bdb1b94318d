/*
 * Binds the eight annotated views of a TravelSearchActivity in its constructor, looking each one
 * up by id through the Finder and assigning it to the matching field, and clears them in unbind.
 * The field name passed with each lookup is used when a required view is missing or has the wrong
 * type.
 */
package com.selvalia.taskmobile.ui.travel.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.CityLetterView;

public class TravelSearchActivityUnbinder<T extends TravelSearchActivity> implements Unbinder {
  protected T target;

  public TravelSearchActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.back_btn = finder.findRequiredViewAsType(source, R.id.taskdescripe_back, "field 'back_btn'", ImageView.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.lvCity = finder.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    target.tvDialog = finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.lvResult = finder.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", ListView.class);
    target.tvNoResult = finder.findRequiredViewAsType(source, R.id.tv_noresult, "field 'tvNoResult'", TextView.class);
    target.myLetterView = finder.findRequiredViewAsType(source, R.id.my_letterview, "field 'myLetterView'", CityLetterView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_btn = null;
    target.rlTitle = null;
    target.etSearch = null;
    target.lvCity = null;
    target.tvDialog = null;
    target.lvResult = null;
    target.tvNoResult = null;
    target.myLetterView = null;

    // Releasing the activity reference lets it be collected and marks the bindings as cleared.
    this.target = null;
  }
}
