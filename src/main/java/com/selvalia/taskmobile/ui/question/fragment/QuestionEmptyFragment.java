/*
 * Shows a fallback page that names a question type only by its number. newInstance stores that
 * number in the arguments, and initValues reads it back and formats it into the
 * string_quesion_un_support text. The fragment implements both question listener interfaces, but
 * every callback is empty and getLimitedTips returns null. Visibility is kept in userVisible so
 * that attachPresenter can run from setUserVisibleHint or from bindListener, whichever comes
 * second.
 */
package com.selvalia.taskmobile.ui.question.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseFragment;
import com.selvalia.taskmobile.integrate.listener.QuestionEditListener;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.ui.question.activity.QuestionDetailActivity;

import java.util.List;

public class QuestionEmptyFragment extends BaseFragment implements QuestionEditListener,QuestionDetailActivity.QuestionDetailListener {

    @BindView(R.id.tv_question)TextView tv_question;
    /**
     * Last value passed to setUserVisibleHint; bindListener reads it to decide whether
     * attachPresenter runs there.
     */
    private boolean userVisible;


    /**
     * Stores the type under the same key that initValues reads back.
     */
    public static Fragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("intent_un_support_question_type",type);
        QuestionEmptyFragment fragment = new QuestionEmptyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty_question;
    }

    @Override
    protected void initInjector() {

    }


    @Override
    protected void initValues() {
        Bundle bundle = getArguments();
        if (null != bundle){
            // getInt returns 0 when the key is absent, so a fragment created without newInstance
            // shows type 0.
            int type = bundle.getInt("intent_un_support_question_type");
            // tv_question is filled by the view binding; while it is still null, the text and the
            // listener are skipped.
            if(null!=tv_question){
                // The type is a format argument, so for type 7 the number 7 is put where the
                // resource string has its placeholder.
                tv_question.setText(getString(R.string.string_quesion_un_support,type));
                tv_question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        
                    }
                });
            }
        }

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
    /**
     * The hint can arrive before or after the views are bound. The flag lets bindListener repeat
     * the attach when the hint came first, and the mActivity check skips the call before the
     * fragment is attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if(isVisibleToUser && mActivity!=null)
            attachPresenter();
    }
    @Override
    protected void bindListener() {
        if(userVisible)
            attachPresenter();
    }

    private void attachPresenter(){

    }




    /**
     * The QuestionEditListener callbacks below do nothing on this page, so clicks routed here have
     * no effect.
     */
    @Override
    public void onPlayRecordClick(int position) {

    }

    @Override
    public void onAudioFileClick(int position) {

    }

    @Override
    public void onWholeRecordClick() {

    }

    @Override
    public void onDemoImageClick(String mediaPath) {

    }

    @Override
    public void onPhotoPreviewClick(int position) {

    }

    @Override
    public void onCameraClick(int position, int optionValue) {

    }

    @Override
    public void onAnswerChanged(int position, String answer) {

    }

    @Override
    public void onChoicesChecked(int questionPostiion, List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choiceList) {

    }

    @Override
    public void onRecordClick(int position) {

    }


    @Override
    public void onInputChanged(int questionPosition, String inputContent) {

    }

    /**
     * Null means no validation tip, the same value RecordAudioQuestionFragment returns when an
     * answer passes.
     */
    @Override
    public String getLimitedTips() {
        return null;
    }

    @Override
    public void onCategoryClick(int position) {

    }

    @Override
    public void backLogin() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {

    }

    @Override
    public void showLoading() {

    }

}
