/*
 * Implements PPZService by passing each request, unchanged, to the injected PPZApi and returning
 * that method's Flowable as it is. No scheduling, retry, status check or error mapping is added,
 * so threading and failure handling stay with the subscriber. The only state is the PPZApi
 * reference set at construction. Each method is a single delegation, so the methods share nothing
 * else and may be called in any order. Method names here and on PPZApi often differ, which matters
 * when tracing a call to its endpoint.
 */
package com.selvalia.taskmobile.model.http.service;

import com.selvalia.taskmobile.model.bean.ActivityAmountBean;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.BannerBean;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.BaseResponseBean;
import com.selvalia.taskmobile.model.bean.CancelBookTaskBean;
import com.selvalia.taskmobile.model.bean.CheckVersionBean;
import com.selvalia.taskmobile.model.bean.DelegatedPersonBean;
import com.selvalia.taskmobile.model.bean.LoginBean;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.model.bean.MyAccountBean;
import com.selvalia.taskmobile.model.bean.NoticeBean;
import com.selvalia.taskmobile.model.bean.NotifyCenterBean;
import com.selvalia.taskmobile.model.bean.PPZCreditBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveFailedBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveListBean;
import com.selvalia.taskmobile.model.bean.PersonAchieveNumBean;
import com.selvalia.taskmobile.model.bean.PersonInfoBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.model.bean.RequestAchieveDetailBean;
import com.selvalia.taskmobile.model.bean.RequestAchieveListBean;
import com.selvalia.taskmobile.model.bean.RequestAddTeamCardBean;
import com.selvalia.taskmobile.model.bean.RequestBannerBean;
import com.selvalia.taskmobile.model.bean.RequestCancelBookTaskBean;
import com.selvalia.taskmobile.model.bean.RequestCancelReviewBean;
import com.selvalia.taskmobile.model.bean.RequestCancelSubmitLaterBean;
import com.selvalia.taskmobile.model.bean.RequestCommonBean;
import com.selvalia.taskmobile.model.bean.RequestFailedReasonBean;
import com.selvalia.taskmobile.model.bean.RequestGpsTaskDetailBean;
import com.selvalia.taskmobile.model.bean.RequestLoginBean;
import com.selvalia.taskmobile.model.bean.RequestMainTaskBean;
import com.selvalia.taskmobile.model.bean.RequestNewVersionBean;
import com.selvalia.taskmobile.model.bean.RequestNotifyCenterBean;
import com.selvalia.taskmobile.model.bean.RequestOrderOrCancelBean;
import com.selvalia.taskmobile.model.bean.RequestPPZCreditBean;
import com.selvalia.taskmobile.model.bean.RequestPassBean;
import com.selvalia.taskmobile.model.bean.RequestPhoneBean;
import com.selvalia.taskmobile.model.bean.RequestQuestionDetailBean;
import com.selvalia.taskmobile.model.bean.RequestQuestionModifyDetailBean;
import com.selvalia.taskmobile.model.bean.RequestRegisterBean;
import com.selvalia.taskmobile.model.bean.RequestSetPhoneBean;
import com.selvalia.taskmobile.model.bean.RequestSubmitDelegatedBean;
import com.selvalia.taskmobile.model.bean.RequestTaskFilterBean;
import com.selvalia.taskmobile.model.bean.RequestTaskModifyBean;
import com.selvalia.taskmobile.model.bean.RequestUserAccountBean;
import com.selvalia.taskmobile.model.bean.RequestUserInfoBean;
import com.selvalia.taskmobile.model.bean.RequestVerifiedIDCardBean;
import com.selvalia.taskmobile.model.bean.RequestVerifiedInfoBean;
import com.selvalia.taskmobile.model.bean.RequestWithdrawApplyBean;
import com.selvalia.taskmobile.model.bean.RequestWithdrawRecordBean;
import com.selvalia.taskmobile.model.bean.RetStatus;
import com.selvalia.taskmobile.model.bean.SubmitLaterTimeBean;
import com.selvalia.taskmobile.model.bean.TaskFilterBean;
import com.selvalia.taskmobile.model.bean.TeamIDCardBean;
import com.selvalia.taskmobile.model.bean.UserAccountBean;
import com.selvalia.taskmobile.model.bean.UserVerifiedBean;
import com.selvalia.taskmobile.model.bean.WithdrawDetailBean;
import com.selvalia.taskmobile.model.bean.WithdrawPersonBean;
import com.selvalia.taskmobile.model.bean.WithdrawRecordBean;
import com.selvalia.taskmobile.model.http.api.PPZApi;

import javax.inject.Inject;

import io.reactivex.Flowable;

/**
 * Carries no scope annotation, and PPZServiceImpl_Factory.get builds a fresh instance on each
 * call.
 */
public class PPZServiceImpl implements PPZService{
    /**
     * Set once by the constructor and never reassigned. Every method dereferences it, so a null
     * passed in surfaces as a NullPointerException on the first call, not at construction.
     */
    private PPZApi api;

    @Inject
    PPZServiceImpl(PPZApi api){
        this.api = api;
    }

    @Override
    public Flowable<BaseResponseBean<NoticeBean>> fetchNotice(BaseRequestBean<RequestCommonBean> base) {
        // Forwards to PPZApi.checkNotice, not to a method named fetchNotice, so look for
        // checkNotice when tracing the notice request.
        return api.checkNotice(base);
    }

    @Override
    public Flowable<BaseResponseBean<CheckVersionBean>> checkVersion(BaseRequestBean<RequestNewVersionBean> base) {
        return api.checkVersion(base);
    }

    @Override
    public Flowable<BaseResponseBean<LoginBean>> login(BaseRequestBean<RequestLoginBean> base) {
        // login maps to PPZApi.fetchLogin. Its LoginBean reply type is shared with registerOrReset
        // below.
        return api.fetchLogin(base);
    }

    @Override
    public Flowable<BaseResponseBean<LoginBean>> registerOrReset(BaseRequestBean<RequestRegisterBean> base) {
        // Goes to fetchRegisterOrReset. One api method serves both register and reset, so only the
        // contents of RequestRegisterBean tell them apart.
        return api.fetchRegisterOrReset(base);
    }

    @Override
    public Flowable<BaseResponseBean<BannerBean>> fetchBanner(BaseRequestBean<RequestBannerBean> base) {
        // fetchBanner maps to fetchBannerData on the api, which adds a Data suffix, as do
        // fetchTaskOrSearchData, fetchNotifyCenterData and fetchMyAccountData.
        return api.fetchBannerData(base);
    }

    @Override
    public Flowable<BaseResponseBean<MainTaskBean>> fetchTaskOrSearch(BaseRequestBean<RequestMainTaskBean> base) {
        // Search and listing both reach fetchTaskOrSearchData; booked tasks reach a separate api
        // method, fetchBookTaskList.
        return api.fetchTaskOrSearchData(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchOrderOrCancelTask(BaseRequestBean<RequestOrderOrCancelBean> base) {
        return api.fetchOrderOrCancelTask(base);
    }

    @Override
    public Flowable<BaseResponseBean<TaskFilterBean>> fetchTaskFilter(BaseRequestBean<RequestTaskFilterBean> base) {
        return api.fetchTaskFilter(base);
    }

    @Override
    public Flowable<BaseResponseBean<NotifyCenterBean>> fetchNotifyCenter(BaseRequestBean<RequestNotifyCenterBean> base) {
        return api.fetchNotifyCenterData(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchGpsCheck(BaseRequestBean<RequestGpsTaskDetailBean> base) {
        return api.fetchGpsCheck(base);
    }

    @Override
    public Flowable<BaseResponseBean<QuestionDetailBean>> fetchQuestionDetail(BaseRequestBean<RequestQuestionDetailBean> base) {
        return api.fetchQuestionDetail(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitAnswer(BaseRequestBean<AnswerDetailBean> base) {
        // This answer submission keeps a fetch prefix on PPZApi (fetchSubmitAnswer), as do
        // submitAnswerLater and submitModifyAnswer.
        return api.fetchSubmitAnswer(base);
    }

    @Override
    public Flowable<BaseResponseBean<SubmitLaterTimeBean>> submitAnswerLater(BaseRequestBean<AnswerDetailBean> base) {
        return api.fetchSubmitAnswerLater(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> updatePassword(BaseRequestBean<RequestPassBean> base) {
        // updatePassword reaches fetchUpdatePassword, and modifyUserInfo below reaches
        // fetchModifyUserInfo. Both return only a RetStatus.
        return api.fetchUpdatePassword(base);
    }

    @Override
    public Flowable<BaseResponseBean<UserAccountBean>> fetchUserAccount(BaseRequestBean<RequestUserAccountBean> base) {
        return api.fetchUserAccount(base);
    }

    @Override
    public Flowable<BaseResponseBean<PersonInfoBean>> fetchPersonInfo(BaseRequestBean<RequestUserAccountBean> base) {
        return api.fetchPersonInfo(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> modifyUserInfo(BaseRequestBean<RequestUserInfoBean> base) {
        return api.fetchModifyUserInfo(base);
    }

    @Override
    public Flowable<BaseResponseBean<PersonAchieveNumBean>> fetchPersonAchieveNum(BaseRequestBean<RequestUserAccountBean> base) {
        return api.fetchPersonAchieveNum(base);
    }

    @Override
    public Flowable<BaseResponseBean<PersonAchieveListBean>> fetchAchieveList(BaseRequestBean<RequestAchieveListBean> base) {
        return api.fetchAchieveList(base);
    }

    @Override
    public Flowable<BaseResponseBean<PersonAchieveDetailBean>> fetchAchieveDetail(BaseRequestBean<RequestAchieveDetailBean> base) {
        return api.fetchAchieveDetail(base);
    }

    @Override
    public Flowable<BaseResponseBean<PersonAchieveFailedBean>> fetchAchieveFailed(BaseRequestBean<RequestFailedReasonBean> base) {
        return api.fetchAchieveFailed(base);
    }

    @Override
    public Flowable<BaseResponseBean<PPZCreditBean>> fetchPpzCredit(BaseRequestBean<RequestPPZCreditBean> base) {
        // The name least like its target: fetchPpzCredit reaches PPZApi.fetchBeanData, typed with
        // RequestPPZCreditBean and PPZCreditBean. Both sides must keep these types if either is
        // renamed.
        return api.fetchBeanData(base);
    }

    @Override
    public Flowable<BaseResponseBean<MyAccountBean>> fetchMyAccount(BaseRequestBean<RequestCommonBean> base) {
        return api.fetchMyAccountData(base);
    }

    @Override
    public Flowable<BaseResponseBean<UserVerifiedBean>> fetchVerifiedData(BaseRequestBean<RequestCommonBean> base) {
        return api.fetchVerifiedData(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> verifyUserIdCard(BaseRequestBean<RequestVerifiedIDCardBean> base) {
        // Calls PPZApi.verifiedUserIDCard, which differs from verifyUserIdCard in both tense and
        // the capitals of ID.
        return api.verifiedUserIDCard(base);
    }

    @Override
    public Flowable<BaseResponseBean<UserVerifiedBean>> submitVerifiedInfo(BaseRequestBean<RequestVerifiedInfoBean> base) {
        return api.submitVerifiedInfo(base);
    }

    @Override
    public Flowable<BaseResponseBean<WithdrawRecordBean>> fetchWithdrawRecordList(BaseRequestBean<RequestWithdrawRecordBean> base) {
        // From here down, each method forwards to a PPZApi method of the same name, apart from the
        // two team card calls, submitModifyAnswer and cancelReview.
        return api.fetchWithdrawRecordList(base);
    }

    @Override
    public Flowable<BaseResponseBean<WithdrawDetailBean>> fetchWithdrawDetail(BaseRequestBean<RequestCommonBean> base) {
        return api.fetchWithdrawDetail(base);
    }

    @Override
    public Flowable<BaseResponseBean<WithdrawPersonBean>> fetchWithdrawPersonList(BaseRequestBean<RequestCommonBean> base) {
        return api.fetchWithdrawPersonList(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> deleteWithdrawPersonInfo(BaseRequestBean<RequestCommonBean> base) {
        return api.deleteWithdrawPersonInfo(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitWithdrawApply(BaseRequestBean<RequestWithdrawApplyBean> base) {
        return api.submitWithdrawApply(base);
    }

    @Override
    public Flowable<BaseResponseBean<DelegatedPersonBean>> fetchDelegatedPersonInfo(BaseRequestBean<RequestCommonBean> base) {
        return api.fetchDelegatedPersonInfo(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitDelegatedPersonInfo(BaseRequestBean<RequestSubmitDelegatedBean> base) {
        return api.submitDelegatedPersonInfo(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitSetPhone(BaseRequestBean<RequestSetPhoneBean> base) {
        return api.submitSetPhone(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitModifyAlipay(BaseRequestBean<RequestCommonBean> base) {
        return api.submitModifyAlipay(base);
    }

    @Override
    public Flowable<BaseResponseBean<TeamIDCardBean>> fetchTeamIdCardList(BaseRequestBean<RequestCommonBean> base) {
        // On the api side, ID is written in capitals (fetchTeamIDCardList, submitAddTeamIDCard)
        // where this class writes IdCard.
        return api.fetchTeamIDCardList(base);
    }

    @Override
    public Flowable<BaseResponseBean<TeamIDCardBean>> submitAddTeamIdCard(BaseRequestBean<RequestAddTeamCardBean> base) {
        return api.submitAddTeamIDCard(base);
    }

    @Override
    public Flowable<BaseResponseBean<MainTaskBean>> fetchBookTaskList(BaseRequestBean<RequestMainTaskBean> base) {
        return api.fetchBookTaskList(base);
    }

    @Override
    public Flowable<BaseResponseBean<CancelBookTaskBean>> submitCancelBookTask(BaseRequestBean<RequestCancelBookTaskBean> base) {
        return api.submitCancelBookTask(base);
    }

    @Override
    public Flowable<BaseResponseBean<ActivityAmountBean>> fetchActivityAmountList(BaseRequestBean<RequestCommonBean> base) {
        return api.fetchActivityAmountList(base);
    }

    @Override
    public Flowable<BaseResponseBean<PersonAchieveDetailBean>> fetchWaitModifyData(BaseRequestBean<RequestTaskModifyBean> base) {
        return api.fetchWaitModifyData(base);
    }

    @Override
    public Flowable<BaseResponseBean<QuestionDetailBean>> fetchQuestionModifyDetail(BaseRequestBean<RequestQuestionModifyDetailBean> base) {
        return api.fetchQuestionModifyDetail(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitModifyAnswer(BaseRequestBean<AnswerDetailBean> base) {
        // Maps to fetchSubmitModifyAnswer, sending the same AnswerDetailBean type as submitAnswer
        // but to a different api method.
        return api.fetchSubmitModifyAnswer(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> cancelReview(BaseRequestBean<RequestCancelReviewBean> base) {
        // cancelReview maps to fetchCancelReview, and only a RetStatus comes back.
        return api.fetchCancelReview(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchRegisterMsgVerify(BaseRequestBean<RequestPhoneBean> base) {
        // fetchRegisterMsgVerify, fetchResetMsgVerify and fetchCodeDelegated all take
        // RequestPhoneBean. Only the api method called, not the payload type, tells them apart.
        return api.fetchRegisterMsgVerify(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchResetMsgVerify(BaseRequestBean<RequestPhoneBean> base) {
        return api.fetchResetMsgVerify(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchCodeDelegated(BaseRequestBean<RequestPhoneBean> base) {
        return api.fetchCodeDelegated(base);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchCancelSubmitLaterTask(BaseRequestBean<RequestCancelSubmitLaterBean> base) {
        // This class never subscribes to any Flowable it returns; subscribing is left to the
        // caller.
        return api.fetchCancelSubmitLaterTask(base);
    }
}
