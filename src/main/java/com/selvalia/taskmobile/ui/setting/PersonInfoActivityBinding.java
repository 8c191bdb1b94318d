/*
 * Binds twenty-eight views of a PersonInfoActivity into the activity's fields and nulls them all
 * on unbind. Besides the TitleLayout, the head row has a CircleImageView and a RelativeLayout, and
 * the nickname and phone rows each have a TextView and a RelativeLayout. The sex, birthday, mail,
 * month income, education, marry and car rows each add an ImageView between the TextView and the
 * RelativeLayout. The constructor needs the layout in place, and unbind may run only once.
 */
package com.selvalia.taskmobile.ui.setting;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.lansatec.cameralibrary.widget.CircleImageView;

/**
 * Keeps the target only until unbind; every field the constructor sets must be nulled in unbind as
 * well.
 */
public class PersonInfoActivityBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  public PersonInfoActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // tlPerson uses the id tl_person, not layout_title, so the layout for this activity must
    // declare that id.
    target.tlPerson = finder.findRequiredViewAsType(source, R.id.tl_person, "field 'tlPerson'", TitleLayout.class);
    // ivHead must be a CircleImageView; a plain ImageView under this id makes the lookup throw
    // IllegalStateException.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.layoutHead = finder.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.layoutPhone = finder.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    // From here each row binds a TextView, an ImageView and a RelativeLayout in that order; a
    // failing lookup leaves the rest of the rows unset.
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ivSexEnter = finder.findRequiredViewAsType(source, R.id.iv_sex_enter, "field 'ivSexEnter'", ImageView.class);
    target.layoutSex = finder.findRequiredViewAsType(source, R.id.layout_sex, "field 'layoutSex'", RelativeLayout.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.ivBirthdayEnter = finder.findRequiredViewAsType(source, R.id.iv_birthday_enter, "field 'ivBirthdayEnter'", ImageView.class);
    target.layoutBirthday = finder.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    target.tvMail = finder.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    target.ivMailEnter = finder.findRequiredViewAsType(source, R.id.iv_mail_enter, "field 'ivMailEnter'", ImageView.class);
    target.layoutMail = finder.findRequiredViewAsType(source, R.id.layout_mail, "field 'layoutMail'", RelativeLayout.class);
    // Field and id names differ within this row: tvMonthCome and ivComeEnter map to tv_month_come
    // and iv_come_enter, while layoutMonthIncome maps to layout_month_income, so renaming an id
    // means editing the matching line here.
    target.tvMonthCome = finder.findRequiredViewAsType(source, R.id.tv_month_come, "field 'tvMonthCome'", TextView.class);
    target.ivComeEnter = finder.findRequiredViewAsType(source, R.id.iv_come_enter, "field 'ivComeEnter'", ImageView.class);
    target.layoutMonthIncome = finder.findRequiredViewAsType(source, R.id.layout_month_income, "field 'layoutMonthIncome'", RelativeLayout.class);
    target.tvEducation = finder.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.ivEduEnter = finder.findRequiredViewAsType(source, R.id.iv_edu_enter, "field 'ivEduEnter'", ImageView.class);
    target.layoutEducation = finder.findRequiredViewAsType(source, R.id.layout_education, "field 'layoutEducation'", RelativeLayout.class);
    target.tvMarry = finder.findRequiredViewAsType(source, R.id.tv_marry, "field 'tvMarry'", TextView.class);
    target.ivMarryEnter = finder.findRequiredViewAsType(source, R.id.iv_marry_enter, "field 'ivMarryEnter'", ImageView.class);
    target.layoutMarry = finder.findRequiredViewAsType(source, R.id.layout_marry, "field 'layoutMarry'", RelativeLayout.class);
    target.tvCar = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.ivCarEnter = finder.findRequiredViewAsType(source, R.id.iv_car_enter, "field 'ivCarEnter'", ImageView.class);
    target.layoutCar = finder.findRequiredViewAsType(source, R.id.layout_car, "field 'layoutCar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same order they were bound; a field added to the constructor needs
    // a matching null here, or the activity keeps a reference to that view.
    target.tlPerson = null;
    target.ivHead = null;
    target.layoutHead = null;
    target.tvNickname = null;
    target.layoutNickname = null;
    target.tvPhone = null;
    target.layoutPhone = null;
    target.tvSex = null;
    target.ivSexEnter = null;
    target.layoutSex = null;
    target.tvBirthday = null;
    target.ivBirthdayEnter = null;
    target.layoutBirthday = null;
    target.tvMail = null;
    target.ivMailEnter = null;
    target.layoutMail = null;
    target.tvMonthCome = null;
    target.ivComeEnter = null;
    target.layoutMonthIncome = null;
    target.tvEducation = null;
    target.ivEduEnter = null;
    target.layoutEducation = null;
    target.tvMarry = null;
    target.ivMarryEnter = null;
    target.layoutMarry = null;
    target.tvCar = null;
    target.ivCarEnter = null;
    target.layoutCar = null;

    // Set last, so the guard above reports the binding as released only after all twenty-eight
    // fields are null.
    this.target = null;
  }
}
