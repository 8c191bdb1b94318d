/*
 * Profile screen that shows the signed-in user's details and lets them edit sex, birthday, monthly
 * income, education, marriage, car ownership and email. On start it asks UserInfoPresenter for the
 * profile of GlobalUserInfoBean's uid, and notifyPersonInfo fills the text rows. Each edit goes
 * through fetchModifyUserInfo with a type code from 101 to 107, and notifyUserInfoModifySuccess
 * uses the same code to pick which row to update. One ProgressDialog field is shared by loading
 * and saving; notifyPersonInfo, notifyUserInfoModifySuccess and showError each dismiss it.
 */
package com.selvalia.taskmobile.ui.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.person.PersonInfoContract;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.PersonInfoBean;
import com.selvalia.taskmobile.presenter.person.UserInfoPresenter;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ImageLoader;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.lansatec.cameralibrary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PersonInfoContract.View so the presenter can call back into this screen, and
 * View.OnClickListener so one onClick handles every editable row.
 */
public class PersonInfoActivity extends BaseActivity<UserInfoPresenter> implements View.OnClickListener,
        PersonInfoContract.View {

    /**
     * Rows and labels are bound by ButterKnife; the callbacks below null-check the text views
     * before each write.
     */
    @BindView(R.id.tl_person)
    TitleLayout tlPerson;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    @BindView(R.id.iv_mail_enter)
    ImageView ivMailEnter;
    @BindView(R.id.iv_sex_enter)
    ImageView ivSexEnter;
    @BindView(R.id.iv_birthday_enter)
    ImageView ivBirthdayEnter;
    @BindView(R.id.iv_come_enter)
    ImageView ivComeEnter;
    @BindView(R.id.iv_edu_enter)
    ImageView ivEduEnter;
    @BindView(R.id.iv_marry_enter)
    ImageView ivMarryEnter;
    @BindView(R.id.iv_car_enter)
    ImageView ivCarEnter;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_month_come)
    TextView tvMonthCome;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_marry)
    TextView tvMarry;
    @BindView(R.id.tv_car)
    TextView tvCar;

    /**
     * bindListener gives click listeners only to the sex, birthday, income, education, marriage,
     * car and mail rows; the head, nickname and phone rows are display-only.
     */
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.layout_nickname)
    RelativeLayout layoutNickname;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.layout_mail)
    RelativeLayout layoutMail;
    @BindView(R.id.layout_sex)
    RelativeLayout layoutSex;
    @BindView(R.id.layout_birthday)
    RelativeLayout layoutBirthday;
    @BindView(R.id.layout_month_income)
    RelativeLayout layoutMonthIncome;
    @BindView(R.id.layout_education)
    RelativeLayout layoutEducation;
    @BindView(R.id.layout_marry)
    RelativeLayout layoutMarry;
    @BindView(R.id.layout_car)
    RelativeLayout layoutCar;


    /**
     * Written by showDialogLoading and read by dismissLoading; it holds only the most recently
     * shown dialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Option lists for the pickers, filled by initPresetChecks. The picker index selects an entry,
     * and the entry's text, not the index, is what gets sent to the presenter.
     */
    private List<String> mSex = new ArrayList<>();
    private List<String> mPersonComeIn = new ArrayList<>();
    private List<String> mEdu = new ArrayList<>();
    private List<String> mMarry = new ArrayList<>();
    private List<String> mCar = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().injectPersonInfoActivity(this);
    }

    @Override
    protected void initValues() {
        initPresetChecks();
    }


    /**
     * Each list is cleared before it is filled, so a repeated call does not duplicate entries.
     * Sex, marriage and car get two entries each, income nine and education six; picker indexes
     * run from 0 to size minus one.
     */
    private void initPresetChecks() {

        mSex.clear();
        mSex.add("男");
        mSex.add("女");

        mPersonComeIn.clear();
        mPersonComeIn.add("还没有收入");
        mPersonComeIn.add("2000元以下");
        mPersonComeIn.add("2001元-4000元");
        mPersonComeIn.add("4001元-6000元");
        mPersonComeIn.add("6001元-8000元");
        mPersonComeIn.add("8001元-10000元");
        mPersonComeIn.add("10001元-15000元");
        mPersonComeIn.add("15001元-20000元");
        mPersonComeIn.add("20001元以上");

        mEdu.clear();
        mEdu.add("大专以下");
        mEdu.add("大专");
        mEdu.add("本科");
        mEdu.add("硕士");
        mEdu.add("博士");
        mEdu.add("博士后");

        mMarry.clear();
        mMarry.add("已婚");
        mMarry.add("未婚");

        mCar.clear();
        mCar.add("是");
        mCar.add("否");
    }

    @Override
    protected void initViews() {
        tlPerson.setMiddleWithBoldTextView(getString(R.string.string_person_info_title), ContextCompat.getColor(this, R.color.font_black));

    }

    @Override
    protected void bindListener() {

        // The title's back arrow closes the screen.
        tlPerson.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // All rows share this activity as their listener, and onClick tells them apart by view id.
        layoutSex.setOnClickListener(this);
        layoutBirthday.setOnClickListener(this);
        layoutMonthIncome.setOnClickListener(this);
        layoutEducation.setOnClickListener(this);
        layoutMarry.setOnClickListener(this);
        layoutCar.setOnClickListener(this);
        layoutMail.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // If injection left no presenter, nothing is loaded and no loading dialog appears.
        // Otherwise the dialog stays up until notifyPersonInfo or showError dismisses it.
        if (mPresenter != null) {
            showDialogLoading(getString(R.string.string_loading_update_person_info));
            mPresenter.loadPersonInfo(GlobalUserInfoBean.getInstance().getUid());
        }
    }

    /**
     * Dismisses any dialog still showing before the field is replaced: once the reference is
     * overwritten, the old dialog could no longer be dismissed from here.
     */
    private void showDialogLoading(String message) {
        dismissLoading();
        mProgressDialog = ProgressDialogUtils.showProgressDialog(this, false, message);
    }


    /**
     * The generic view-state callbacks are left empty; this screen shows loading state with its
     * own progress dialog instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    /**
     * Closes the progress dialog first, then passes the API flag, error type and throwable to
     * ErrorHandler with the application context.
     */
    @Override
    public void showError(Throwable e, boolean isApiError, int type) {
        dismissLoading();
        ErrorHandler.handleError(isApiError, type, e, getApplicationContext());
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void backLogin() {

    }

    /**
     * Fills a row only when its value is non-empty and its view is bound, so an empty field in the
     * response keeps whatever text the row already had. A null bean instead shows a toast built
     * from return_data_empty, with the code as its format argument.
     */
    @Override
    public void notifyPersonInfo(PersonInfoBean data, int code) {
        dismissLoading();
        if (data != null) {
            String photo = data.getPhoto();
            String nickName = data.getNickName();
            String phone = data.getPhone();
            String sex = data.getSex();

            String birthday = data.getBirthday();
            String email = data.getEmail();
            String personalIncome = data.getPersonalIncome();
            String schooling = data.getSchooling();
            String marriage = data.getMarriage();
            String car = data.getCar();

            // The avatar is loaded through ImageLoader only when a photo value is present.
            if (!TextUtils.isEmpty(photo) && ivHead != null) {
                ImageLoader.load(getApplicationContext(), photo, ivHead);
            }

            if (!TextUtils.isEmpty(nickName) && tvNickname != null) {
                tvNickname.setText(nickName);
            }

            if (!TextUtils.isEmpty(phone) && tvPhone != null) {
                tvPhone.setText(phone);
            }

            if (!TextUtils.isEmpty(sex) && tvSex != null) {
                tvSex.setText(sex);
            }

            if (!TextUtils.isEmpty(birthday) && tvBirthday != null) {
                tvBirthday.setText(birthday);
            }

            if (!TextUtils.isEmpty(email) && tvMail != null) {
                tvMail.setText(email);
            }

            if (!TextUtils.isEmpty(personalIncome) && tvMonthCome != null) {
                tvMonthCome.setText(personalIncome);
            }

            if (!TextUtils.isEmpty(schooling) && tvEducation != null) {
                tvEducation.setText(schooling);
            }

            if (!TextUtils.isEmpty(marriage) && tvMarry != null) {
                tvMarry.setText(marriage);
            }

            if (!TextUtils.isEmpty(car) && tvCar != null) {
                tvCar.setText(car);
            }

        } else {
            ToastUtils.showToast(getString(R.string.return_data_empty, code));
        }
    }

    /**
     * value is the text to display and type is the code given to fetchModifyUserInfo: 101 sex, 102
     * birthday, 103 income, 104 education, 105 marriage, 106 car, 107 email. An empty value or an
     * unknown code changes no row, but the dialog is still dismissed. Example: picking index 0 in
     * the marriage picker sends that entry with 105, and on success case 105 writes the value into
     * tvMarry.
     */
    @Override
    public void notifyUserInfoModifySuccess(String value, int type) {
        dismissLoading();

        if (!TextUtils.isEmpty(value)) {

            switch (type) {
                case 101:
                    if (tvSex != null) {
                        tvSex.setText(value);
                    }
                    break;

                case 102:
                    if (tvBirthday != null) {
                        tvBirthday.setText(value);
                    }
                    break;

                case 103:
                    if (tvMonthCome != null) {
                        tvMonthCome.setText(value);
                    }
                    break;

                case 104:
                    if (tvEducation != null) {
                        tvEducation.setText(value);
                    }
                    break;

                case 105:
                    if (tvMarry != null) {
                        tvMarry.setText(value);
                    }
                    break;

                case 106:
                    if (tvCar != null) {
                        tvCar.setText(value);
                    }
                    break;

                case 107:
                    if (tvMail != null) {
                        tvMail.setText(value);
                    }
                    break;

            }
        }
    }


    /**
     * Each picker row builds a fresh picker on every tap, sets its option list and shows it. The
     * selection callback looks up the chosen entry and passes it on with that row's type code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_sex://性别
                OptionsPickerView optionsPickView = new OptionsPickerBuilder(PersonInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // Guards against an index past the end of the list; for such an index
                        // nothing is sent.
                        if (mSex == null || mSex.size() <= options1) {
                            return;
                        }

                        String sex = mSex.get(options1);
                        if (!TextUtils.isEmpty(sex)) {
                            fetchModifyUserInfo(sex, 101);
                        }
                    }
                }).build();
                // The picker displays the list's strings in order, so that order decides which
                // entry options1 points to.
                optionsPickView.setPicker(mSex);
                optionsPickView.show();
                break;


            // The time picker has no option list. AppUtils.formatDate turns the chosen Date into
            // text, and a null date or an empty formatted result is dropped.
            case R.id.layout_birthday://出生日期
                TimePickerView pvTime = new TimePickerBuilder(PersonInfoActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (date != null) {
                            String formatDate = AppUtils.formatDate(date);
                            if (!TextUtils.isEmpty(formatDate)) {
                                fetchModifyUserInfo(formatDate, 102);
                            }
                        }
                    }
                }).build();
                pvTime.show();
                break;

            // The income, education, marriage and car cases repeat the sex-picker flow, each with
            // its own list and with codes 103 to 106.
            case R.id.layout_month_income://个人月收入
                OptionsPickerView optionsPickView2 = new OptionsPickerBuilder(PersonInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (mPersonComeIn == null || mPersonComeIn.size() <= options1) {
                            return;
                        }

                        String persionIncome = mPersonComeIn.get(options1);
                        if (!TextUtils.isEmpty(persionIncome)) {
                            fetchModifyUserInfo(persionIncome, 103);
                        }
                    }
                }).build();
                optionsPickView2.setPicker(mPersonComeIn);
                optionsPickView2.show();
                break;

            case R.id.layout_education://教育水平
                OptionsPickerView optionsPickView3 = new OptionsPickerBuilder(PersonInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (mEdu == null || mEdu.size() <= options1) {
                            return;
                        }

                        String edu = mEdu.get(options1);
                        if (!TextUtils.isEmpty(edu)) {
                            fetchModifyUserInfo(edu, 104);
                        }
                    }
                }).build();
                optionsPickView3.setPicker(mEdu);
                optionsPickView3.show();
                break;


            case R.id.layout_marry://婚姻情况
                OptionsPickerView optionsPickView4 = new OptionsPickerBuilder(PersonInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        if (mMarry == null || mMarry.size() <= options1) {
                            return;
                        }

                        String marry = mMarry.get(options1);
                        if (!TextUtils.isEmpty(marry)) {
                            fetchModifyUserInfo(marry, 105);
                        }
                    }
                }).build();
                optionsPickView4.setPicker(mMarry);
                optionsPickView4.show();
                break;


            case R.id.layout_car://车主
                OptionsPickerView optionsPickView5 = new OptionsPickerBuilder(PersonInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        if (mCar == null || mCar.size() <= options1) {
                            return;
                        }

                        String car = mCar.get(options1);
                        if (!TextUtils.isEmpty(car)) {
                            fetchModifyUserInfo(car, 106);
                        }
                    }
                }).build();
                optionsPickView5.setPicker(mCar);
                optionsPickView5.show();
                break;


            // Email is free text, so it uses a dialog with validation instead of a picker.
            case R.id.layout_mail://邮箱
                createModifyEmail();
                break;

            default:
                break;
        }


    }


    /**
     * Builds an AlertDialog from dialog_tips_modify_mail with an input and two buttons. The input
     * starts with the current email text, and the cursor is placed at its end.
     */
    private void createModifyEmail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonInfoActivity.this);
        View view = View.inflate(getApplication(), R.layout.dialog_tips_modify_mail, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();

        final EditText text = (EditText) view.findViewById(R.id.et_email);
        TextView dialogDetermine = (TextView) view.findViewById(R.id.dialog_Determine);
        TextView dialogCancel = (TextView) view.findViewById(R.id.dialog_cancel);

        if (tvMail != null && !TextUtils.isEmpty(tvMail.getText().toString())) {
            text.setText(tvMail.getText().toString());
            text.setSelection(text.length());
        }

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        // Confirm ignores blank input and leaves the dialog open. An address that fails
        // AppUtils.isEmailValid shows a toast and also leaves it open for correction. Only a valid
        // address closes the dialog and is sent with code 107.
        dialogDetermine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (text != null) {

                    String email = text.getText().toString().trim();
                    if (!TextUtils.isEmpty(email)) {

                        if (AppUtils.isEmailValid(email)) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            fetchModifyUserInfo(email, 107);
                        } else {
                            ToastUtils.showToast(getString(R.string.string_emailformat_wrong));
                        }
                    }

                }
            }
        });

        dialog.show();
    }


    /**
     * Shows the saving dialog and asks the presenter to change the field chosen by code; without a
     * presenter the edit is dropped and no dialog appears. notifyUserInfoModifySuccess or
     * showError later dismisses the dialog.
     */
    private void fetchModifyUserInfo(String content, int code) {
        if (mPresenter != null) {
            showDialogLoading(getString(R.string.string_loading_modify_person_info));
            mPresenter.modifyUserInfo(content, code);
        }
    }


    /**
     * Does nothing when no dialog was created or it is no longer showing, so every callback can
     * call it unconditionally.
     */
    private void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
