/*
 * Shows the signed-in user's answer counts by review state, and opens a list for one state on tap.
 * initData shows a progress dialog and asks the presenter for the counts by user id;
 * notifyPersonAchieveNum or showError dismisses the dialog. A result fills the pending, passed,
 * failed and total labels. The three state rows open PersonAchieveListActivity with a type code
 * from 201 to 203.
 */
package com.selvalia.taskmobile.ui.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveNumBean;
import com.selvalia.taskmobile.person.PersonAchieveNumContract;
import com.selvalia.taskmobile.presenter.person.AchieveNumPresenter;
import com.selvalia.taskmobile.utils.ErrorHandler;
import com.selvalia.taskmobile.utils.ProgressDialogUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.TitleLayout;

/**
 * 个人成果
 */
public class PersonAchieveActivity
    extends BaseActivity<AchieveNumPresenter>
    implements View.OnClickListener, PersonAchieveNumContract.View {

  @BindView(R.id.layout_title)
  TitleLayout    layoutTitle;
  @BindView(R.id.tv_review_num)
  TextView       tvReviewNum;
  @BindView(R.id.iv_review_enter)
  ImageView      ivReviewEnter;
  @BindView(R.id.layout_review)
  RelativeLayout layoutReview;
  @BindView(R.id.tv_pass_num)
  TextView       tvPassNum;
  @BindView(R.id.iv_pass_enter)
  ImageView      ivPassEnter;
  @BindView(R.id.layout_pass)
  RelativeLayout layoutPass;
  @BindView(R.id.tv_un_pass_num)
  TextView       tvUnPassNum;
  @BindView(R.id.iv_un_pass_enter)
  ImageView      ivUnPassEnter;
  @BindView(R.id.layout_un_pass)
  RelativeLayout layoutUnPass;
  @BindView(R.id.tv_total_num)
  TextView       tvTotalNum;
  @BindView(R.id.iv_total_enter)
  ImageView      ivTotalEnter;
  @BindView(R.id.layout_total)
  RelativeLayout layoutTotal;

  private ProgressDialog mProgressDialog;

  @Override
  protected void initInjector() {
    getActivityComponent().injectPersonAchieveActivity(this);
  }

  @Override
  protected void initViews() {
    layoutTitle.setMiddleWithBoldTextView(getString(R.string.string_achieve_person), ContextCompat.getColor(this,
        R.color.font_black));
  }

  @Override
  protected void bindListener() {
    // Only the review, pass and un-pass rows get this listener; onClick tells them apart by view
    // id.
    layoutPass.setOnClickListener(this);
    layoutReview.setOnClickListener(this);
    layoutUnPass.setOnClickListener(this);
    layoutTitle.setLeftClickListener(new TitleLayout.LeftClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });
  }

  @Override
  protected void initValues() {

  }

  @Override
  protected void initData() {
    // The dialog is stored so dismissLoading can close it when either the counts or an error
    // arrive.
    mProgressDialog = ProgressDialogUtils.showProgressDialog(this,
        false, getString(R.string.string_loading_update_achieve_num));
    fetchAchieveNum();
  }

  private void fetchAchieveNum() {
    if (mPresenter != null) {
      mPresenter.loadPersonAchieveNum(GlobalUserInfoBean.getInstance().getUid());
    }
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_person_achieve;
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showContent() {

  }

  /**
   * Closes the dialog first, then lets ErrorHandler report the failure with the application
   * context.
   */
  @Override
  public void showError(Throwable error, boolean isApiError, int type) {
    dismissLoading();
    ErrorHandler.handleError(isApiError, type, error, getApplicationContext());
  }

  @Override
  public void showDisNetWork() {

  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void backLogin() {

  }

  @Override
  public void notifyPersonAchieveNum(PersonAchieveNumBean bean, int code) {
    // The dialog is dismissed before the null check, so an empty response also clears it.
    dismissLoading();
    if (bean != null) {
      // Labels are filled only when all four are bound; otherwise the counts are dropped without a
      // message.
      if (tvReviewNum != null && tvPassNum != null && tvUnPassNum != null && tvTotalNum != null) {
        tvReviewNum.setText(String.valueOf(bean.getToBeAuditedAnswerAmount()));
        tvPassNum.setText(String.valueOf(bean.getPassedAuditAnswerAmount()));
        tvUnPassNum.setText(String.valueOf(bean.getNoPassedAuditAnswerAmount()));
        // The total is the sum of the three counts, e.g. 3 pending, 10 passed and 2 failed show
        // 15.
        tvTotalNum.setText(String.valueOf(bean.getToBeAuditedAnswerAmount() + bean.getPassedAuditAnswerAmount() + bean.getNoPassedAuditAnswerAmount()));
      }
    } else {
      // The response code is formatted into the empty-data message.
      ToastUtils.showToast(getString(R.string.return_data_empty, code));
    }
  }

  private void dismissLoading() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  // 201 待审核, 202 已通过, 203 未通过
  @Override
  public void onClick(View v) {
    // Maps each row to its code from the comment above; any other view id does nothing.
    switch (v.getId()) {
      case R.id.layout_review:
        jumpAchievePage(201);
        break;
      case R.id.layout_pass:
        jumpAchievePage(202);
        break;
      case R.id.layout_un_pass:
        jumpAchievePage(203);
        break;
      default:
        break;
    }
  }

  /**
   * Each known code goes under the extra key intent_person_achieve_type; any other value starts
   * the list activity with no extra.
   */
  private void jumpAchievePage(int achieveReview) {
    Intent intent = new Intent(this, PersonAchieveListActivity.class);
    switch (achieveReview) {
      case 201:
        intent.putExtra("intent_person_achieve_type", 201);
        break;
      case 202:
        intent.putExtra("intent_person_achieve_type", 202);
        break;
      case 203:
        intent.putExtra("intent_person_achieve_type", 203);
        break;
      default:
        break;
    }
    startActivity(intent);
  }
}
