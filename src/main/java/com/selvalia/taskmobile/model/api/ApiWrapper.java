/*
 * Adapts a PPZService by forwarding every interface call to a wrapped instance supplied at
 * construction, so code that expects a PPZService can be handed this class instead. Each override
 * passes its BaseRequestBean argument straight through and returns the wrapped service's Flowable
 * as is. No threading, caching, retry or error mapping is added, so subscribers handle all of
 * that. The only state is the wrapped service, set once in the constructor. Separately,
 * buildDevice assembles a Device from the GlobalDeviceBean singleton without touching the wrapped
 * service.
 */
package com.selvalia.taskmobile.model.api;

import com.selvalia.taskmobile.model.bean.ActivityAmountBean;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.BannerBean;
import com.selvalia.taskmobile.model.bean.BaseRequestBean;
import com.selvalia.taskmobile.model.bean.BaseResponseBean;
import com.selvalia.taskmobile.model.bean.CancelBookTaskBean;
import com.selvalia.taskmobile.model.bean.CheckVersionBean;
import com.selvalia.taskmobile.model.bean.DelegatedPersonBean;
import com.selvalia.taskmobile.model.bean.Device;
import com.selvalia.taskmobile.model.bean.GlobalDeviceBean;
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
import com.selvalia.taskmobile.model.http.service.PPZService;

import io.reactivex.Flowable;

/**
 * Because the class is concrete and implements PPZService, any abstract method added to that
 * interface must also be overridden and forwarded here or this class stops compiling.
 */
public class ApiWrapper implements PPZService {

    /**
     * Target of every delegating call; it is assigned only in the constructor and never
     * reassigned, although it is not declared final.
     */
    private PPZService api;

    /**
     * The argument is stored without a null check; a null api makes each delegating method throw
     * NullPointerException when it is called, while buildDevice still works because it never reads
     * this field.
     */
    public ApiWrapper(PPZService api){
        this.api=api;
    }


    /**
     * Takes RequestCommonBean, the request payload shared by ten methods in this class, so a
     * change to that bean reaches every one of those calls at once.
     */
    @Override
    public Flowable<BaseResponseBean<NoticeBean>> fetchNotice(BaseRequestBean<RequestCommonBean> requestBean) {
        return api.fetchNotice(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<CheckVersionBean>> checkVersion(BaseRequestBean<RequestNewVersionBean> requestBean) {
        return api.checkVersion(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<LoginBean>> login(BaseRequestBean<RequestLoginBean> requestBean) {
        return api.login(requestBean);
    }

    /**
     * Returns the same LoginBean payload type as login, so a subscriber can handle the results of
     * both calls with one code path.
     */
    @Override
    public Flowable<BaseResponseBean<LoginBean>> registerOrReset(
            BaseRequestBean<RequestRegisterBean> requestBean) {
        return api.registerOrReset(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<BannerBean>> fetchBanner(BaseRequestBean<RequestBannerBean> requestBean) {
        return api.fetchBanner(requestBean);
    }

    /**
     * Shares both its request type, RequestMainTaskBean, and its response type, MainTaskBean, with
     * fetchBookTaskList; altering either bean changes what both calls send and parse.
     */
    @Override
    public Flowable<BaseResponseBean<MainTaskBean>> fetchTaskOrSearch(
            BaseRequestBean<RequestMainTaskBean> requestBean) {
        return api.fetchTaskOrSearch(requestBean);
    }

    /**
     * Returns only a RetStatus payload, like most submit and update calls here, so callers learn
     * the outcome but get no data back; submitCancelBookTask is the cancel call that instead
     * returns a richer CancelBookTaskBean.
     */
    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchOrderOrCancelTask(BaseRequestBean<RequestOrderOrCancelBean> requestBean) {
        return api.fetchOrderOrCancelTask(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<TaskFilterBean>> fetchTaskFilter(BaseRequestBean<RequestTaskFilterBean> requestBean) {
        return api.fetchTaskFilter(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<NotifyCenterBean>> fetchNotifyCenter(BaseRequestBean<RequestNotifyCenterBean> requestBean) {
        return api.fetchNotifyCenter(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchGpsCheck(BaseRequestBean<RequestGpsTaskDetailBean> requestBean) {
        return api.fetchGpsCheck(requestBean);
    }

    /**
     * Returns QuestionDetailBean, the same payload as fetchQuestionModifyDetail, so screens that
     * render a question can take either result; only the request beans differ.
     */
    @Override
    public Flowable<BaseResponseBean<QuestionDetailBean>> fetchQuestionDetail(
            BaseRequestBean<RequestQuestionDetailBean> requestBean) {
        return api.fetchQuestionDetail(requestBean);
    }

    /**
     * AnswerDetailBean is the request payload for submitAnswer, submitAnswerLater and
     * submitModifyAnswer alike; of the three, only submitAnswerLater returns something other than
     * RetStatus.
     */
    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitAnswer(BaseRequestBean<AnswerDetailBean> requestBean) {
        return api.submitAnswer(requestBean);
    }

    /**
     * Differs from submitAnswer only in its response, a SubmitLaterTimeBean rather than a
     * RetStatus, so callers must subscribe with that payload type.
     */
    @Override
    public Flowable<BaseResponseBean<SubmitLaterTimeBean>> submitAnswerLater(BaseRequestBean<AnswerDetailBean> requestBean) {
        return api.submitAnswerLater(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> updatePassword(BaseRequestBean<RequestPassBean> requestBean) {
        return api.updatePassword(requestBean);
    }

    /**
     * RequestUserAccountBean is also the request payload of fetchPersonInfo and
     * fetchPersonAchieveNum, so one built request bean can be reused across all three calls.
     */
    @Override
    public Flowable<BaseResponseBean<UserAccountBean>> fetchUserAccount(BaseRequestBean<RequestUserAccountBean> requestBean) {
        return api.fetchUserAccount(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<PersonInfoBean>> fetchPersonInfo(BaseRequestBean<RequestUserAccountBean> requestBean) {
        return api.fetchPersonInfo(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> modifyUserInfo(BaseRequestBean<RequestUserInfoBean> requestBean) {
        return api.modifyUserInfo(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<PersonAchieveNumBean>> fetchPersonAchieveNum(
            BaseRequestBean<RequestUserAccountBean> requestBean) {
        return api.fetchPersonAchieveNum(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<PersonAchieveListBean>> fetchAchieveList(
            BaseRequestBean<RequestAchieveListBean> requestBean) {
        return api.fetchAchieveList(requestBean);
    }

    /**
     * Returns PersonAchieveDetailBean, the same payload as fetchWaitModifyData, so one parsing and
     * display path can serve both.
     */
    @Override
    public Flowable<BaseResponseBean<PersonAchieveDetailBean>> fetchAchieveDetail(
            BaseRequestBean<RequestAchieveDetailBean> requestBean) {
        return api.fetchAchieveDetail(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<PersonAchieveFailedBean>> fetchAchieveFailed(
            BaseRequestBean<RequestFailedReasonBean> requestBean) {
        return api.fetchAchieveFailed(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<PPZCreditBean>> fetchPpzCredit(
            BaseRequestBean<RequestPPZCreditBean> requestBean) {
        return api.fetchPpzCredit(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<MyAccountBean>> fetchMyAccount(
            BaseRequestBean<RequestCommonBean> requestBean) {
        return api.fetchMyAccount(requestBean);
    }

    /**
     * Returns UserVerifiedBean, the same type submitVerifiedInfo returns, so a caller can refresh
     * its verification state from either response.
     */
    @Override
    public Flowable<BaseResponseBean<UserVerifiedBean>> fetchVerifiedData(BaseRequestBean<RequestCommonBean> requestBean) {
        return api.fetchVerifiedData(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> verifyUserIdCard(BaseRequestBean<RequestVerifiedIDCardBean> requestBean) {
        return api.verifyUserIdCard(requestBean);
    }

    /**
     * Unlike verifyUserIdCard, which returns only a RetStatus, this call returns a full
     * UserVerifiedBean.
     */
    @Override
    public Flowable<BaseResponseBean<UserVerifiedBean>> submitVerifiedInfo(BaseRequestBean<RequestVerifiedInfoBean> requestBean) {
        return api.submitVerifiedInfo(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<WithdrawRecordBean>> fetchWithdrawRecordList(BaseRequestBean<RequestWithdrawRecordBean> requestBean) {
        return api.fetchWithdrawRecordList(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<WithdrawDetailBean>> fetchWithdrawDetail(BaseRequestBean<RequestCommonBean> requestBean) {
        return api.fetchWithdrawDetail(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<WithdrawPersonBean>> fetchWithdrawPersonList(BaseRequestBean<RequestCommonBean> requestBean) {
        return api.fetchWithdrawPersonList(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> deleteWithdrawPersonInfo(BaseRequestBean<RequestCommonBean> requestBean) {
        return api.deleteWithdrawPersonInfo(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitWithdrawApply(BaseRequestBean<RequestWithdrawApplyBean> requestBean) {
        return api.submitWithdrawApply(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<DelegatedPersonBean>> fetchDelegatedPersonInfo(BaseRequestBean<RequestCommonBean> requestBean) {
        return api.fetchDelegatedPersonInfo(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitDelegatedPersonInfo(BaseRequestBean<RequestSubmitDelegatedBean> requestBean) {
        return api.submitDelegatedPersonInfo(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitSetPhone(BaseRequestBean<RequestSetPhoneBean> requestBean) {
        return api.submitSetPhone(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitModifyAlipay(BaseRequestBean<RequestCommonBean> requestBean) {
        return api.submitModifyAlipay(requestBean);
    }

    /**
     * Both the list call and submitAddTeamIdCard return TeamIDCardBean, so after adding a card the
     * caller can update its list from the add response.
     */
    @Override
    public Flowable<BaseResponseBean<TeamIDCardBean>> fetchTeamIdCardList(BaseRequestBean<RequestCommonBean> requestBean) {
        return api.fetchTeamIdCardList(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<TeamIDCardBean>> submitAddTeamIdCard(BaseRequestBean<RequestAddTeamCardBean> requestBean) {
        return api.submitAddTeamIdCard(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<MainTaskBean>> fetchBookTaskList(BaseRequestBean<RequestMainTaskBean> requestBean) {
        return api.fetchBookTaskList(requestBean);
    }

    /**
     * Returns CancelBookTaskBean rather than RetStatus, so this cancel call yields a payload where
     * fetchOrderOrCancelTask yields only a status.
     */
    @Override
    public Flowable<BaseResponseBean<CancelBookTaskBean>> submitCancelBookTask(BaseRequestBean<RequestCancelBookTaskBean> requestBean) {
        return api.submitCancelBookTask(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<ActivityAmountBean>> fetchActivityAmountList(BaseRequestBean<RequestCommonBean> requestBean) {
        return api.fetchActivityAmountList(requestBean);
    }

    /**
     * Reuses RequestTaskModifyBean as its request and PersonAchieveDetailBean as its response, the
     * latter shared with fetchAchieveDetail.
     */
    @Override
    public Flowable<BaseResponseBean<PersonAchieveDetailBean>> fetchWaitModifyData(BaseRequestBean<RequestTaskModifyBean> requestBean) {
        return api.fetchWaitModifyData(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<QuestionDetailBean>> fetchQuestionModifyDetail(BaseRequestBean<RequestQuestionModifyDetailBean> requestBean) {
        return api.fetchQuestionModifyDetail(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> submitModifyAnswer(BaseRequestBean<AnswerDetailBean> requestBean) {
        return api.submitModifyAnswer(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> cancelReview(BaseRequestBean<RequestCancelReviewBean> requestBean) {
        return api.cancelReview(requestBean);
    }

    /**
     * fetchRegisterMsgVerify, fetchResetMsgVerify and fetchCodeDelegated all take RequestPhoneBean
     * and return RetStatus, so they differ only in which wrapped method is invoked.
     */
    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchRegisterMsgVerify(BaseRequestBean<RequestPhoneBean> requestBean) {
        return api.fetchRegisterMsgVerify(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchResetMsgVerify(BaseRequestBean<RequestPhoneBean> requestBean) {
        return api.fetchResetMsgVerify(requestBean);
    }

    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchCodeDelegated(BaseRequestBean<RequestPhoneBean> requestBean) {
        return api.fetchCodeDelegated(requestBean);
    }

    /**
     * Last of the forwarding overrides; every method above follows the same single-statement
     * delegation, and any new one should match it.
     */
    @Override
    public Flowable<BaseResponseBean<RetStatus>> fetchCancelSubmitLaterTask(BaseRequestBean<RequestCancelSubmitLaterBean> requestBean) {
        return api.fetchCancelSubmitLaterTask(requestBean);
    }

    /**
     * Builds a new Device on each call by copying eight fields, one setter per getter, from the
     * GlobalDeviceBean singleton, and does not use the wrapped api; no instance of this class
     * keeps the result.
     */
    public Device buildDevice(){
        Device device=new Device();
        // The singleton is fetched on every call rather than cached in a field, so each Device
        // carries whatever values the singleton holds at that moment.
        GlobalDeviceBean globalDeviceBean=GlobalDeviceBean.getInstance();
        device.setUuid(globalDeviceBean.getUuid());
        device.setImei(globalDeviceBean.getImei());
        device.setImsi(globalDeviceBean.getImsi());
        device.setModel(globalDeviceBean.getModel());
        device.setOs(globalDeviceBean.getOs());
        device.setPackageName(globalDeviceBean.getPackageName());
        device.setVersion(globalDeviceBean.getVersion());
        device.setVersionCode(globalDeviceBean.getVersionCode());
        // The caller receives the only reference this method creates, so it may fill or change the
        // Device without affecting later calls, each of which builds a fresh one.
        return device;
    }
}
