/*
 * Declares the asynchronous calls callers use to reach the server, one method per remote request.
 * Each method takes a BaseRequestBean wrapping a payload for that call and returns an RxJava
 * Flowable of a BaseResponseBean wrapping the matching result type. PPZServiceImpl supplies every
 * method by handing the request straight to PPZApi, so this interface fixes only how the calls are
 * typed. Threading, errors and response status are left to whoever subscribes. The interface holds
 * no state and requires no call order.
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

import io.reactivex.Flowable;

/**
 * Several methods share payload types, so the compiler cannot stop a payload built for one call
 * from being passed to another that takes the same type; the method chosen decides what is sent.
 */
public interface PPZService {
    Flowable<BaseResponseBean<WithdrawRecordBean>> fetchWithdrawRecordList(BaseRequestBean<RequestWithdrawRecordBean> base);
    /**
     * fetchWithdrawDetail, fetchWithdrawPersonList and deleteWithdrawPersonInfo all take
     * RequestCommonBean, so the caller must fill whichever of its fields the chosen call needs.
     */
    Flowable<BaseResponseBean<WithdrawDetailBean>> fetchWithdrawDetail(BaseRequestBean<RequestCommonBean> base);
    Flowable<BaseResponseBean<WithdrawPersonBean>> fetchWithdrawPersonList(BaseRequestBean<RequestCommonBean> base);
    /**
     * Deleting yields only a RetStatus, so a caller that shows the person list has to call
     * fetchWithdrawPersonList again to see the result.
     */
    Flowable<BaseResponseBean<RetStatus>> deleteWithdrawPersonInfo(BaseRequestBean<RequestCommonBean> base);
    Flowable<BaseResponseBean<RetStatus>> submitWithdrawApply(BaseRequestBean<RequestWithdrawApplyBean> base);
    /**
     * fetchDelegatedPersonInfo reads with the shared RequestCommonBean, while
     * submitDelegatedPersonInfo writes with its own RequestSubmitDelegatedBean, so the read and
     * write payloads are built separately.
     */
    Flowable<BaseResponseBean<DelegatedPersonBean>> fetchDelegatedPersonInfo(BaseRequestBean<RequestCommonBean> base);
    Flowable<BaseResponseBean<RetStatus>> submitDelegatedPersonInfo(BaseRequestBean<RequestSubmitDelegatedBean> base);
    Flowable<BaseResponseBean<RetStatus>> submitSetPhone(BaseRequestBean<RequestSetPhoneBean> base);
    /**
     * submitSetPhone has its own RequestSetPhoneBean, but this update travels in the shared
     * RequestCommonBean and returns only a RetStatus.
     */
    Flowable<BaseResponseBean<RetStatus>> submitModifyAlipay(BaseRequestBean<RequestCommonBean> base);
    /**
     * The list fetch and submitAddTeamIdCard both return TeamIDCardBean, so the reply to an add
     * has the same shape as the reply to a list fetch.
     */
    Flowable<BaseResponseBean<TeamIDCardBean>> fetchTeamIdCardList(BaseRequestBean<RequestCommonBean> base);
    Flowable<BaseResponseBean<TeamIDCardBean>> submitAddTeamIdCard(BaseRequestBean<RequestAddTeamCardBean> base);
    /**
     * fetchBookTaskList uses the same request and reply types as fetchTaskOrSearch; in
     * PPZServiceImpl only the PPZApi method they forward to differs.
     */
    Flowable<BaseResponseBean<MainTaskBean>> fetchBookTaskList(BaseRequestBean<RequestMainTaskBean> base);
    /**
     * Cancelling a booking returns a CancelBookTaskBean rather than a bare RetStatus, so the reply
     * carries a full bean.
     */
    Flowable<BaseResponseBean<CancelBookTaskBean>> submitCancelBookTask(BaseRequestBean<RequestCancelBookTaskBean> base);
    Flowable<BaseResponseBean<ActivityAmountBean>> fetchActivityAmountList(BaseRequestBean<RequestCommonBean> base);
    /**
     * fetchWaitModifyData returns PersonAchieveDetailBean, the same type as fetchAchieveDetail,
     * though it is keyed by RequestTaskModifyBean.
     */
    Flowable<BaseResponseBean<PersonAchieveDetailBean>> fetchWaitModifyData(BaseRequestBean<RequestTaskModifyBean> base);
    /**
     * Returns the same QuestionDetailBean as fetchQuestionDetail, but the request goes in
     * RequestQuestionModifyDetailBean instead of RequestQuestionDetailBean.
     */
    Flowable<BaseResponseBean<QuestionDetailBean>> fetchQuestionModifyDetail(BaseRequestBean<RequestQuestionModifyDetailBean> base);
    /**
     * submitModifyAnswer, submitAnswer and submitAnswerLater all send AnswerDetailBean. They
     * differ in the reply: submitAnswerLater returns a SubmitLaterTimeBean instead of a RetStatus.
     */
    Flowable<BaseResponseBean<RetStatus>> submitModifyAnswer(BaseRequestBean<AnswerDetailBean> base);
    /**
     * Sends a cancel request and gets back only a RetStatus.
     */
    Flowable<BaseResponseBean<RetStatus>> cancelReview(BaseRequestBean<RequestCancelReviewBean> base);
    /*发验证码（注册）*/
    Flowable<BaseResponseBean<RetStatus>> fetchRegisterMsgVerify(BaseRequestBean<RequestPhoneBean> base);
    /*发验证码（找回密码）*/
    Flowable<BaseResponseBean<RetStatus>> fetchResetMsgVerify(BaseRequestBean<RequestPhoneBean> base);
    /*发送短信（设置委托号）*/
    Flowable<BaseResponseBean<RetStatus>> fetchCodeDelegated(BaseRequestBean<RequestPhoneBean> base);
    /*取消稍后做*/
    Flowable<BaseResponseBean<RetStatus>> fetchCancelSubmitLaterTask(BaseRequestBean<RequestCancelSubmitLaterBean> base);
    /*公告查询*/
    Flowable<BaseResponseBean<NoticeBean>> fetchNotice(BaseRequestBean<RequestCommonBean>base);
    /*版本信息*/
    Flowable<BaseResponseBean<CheckVersionBean>> checkVersion(BaseRequestBean<RequestNewVersionBean> base);
    /*登录*/
    Flowable<BaseResponseBean<LoginBean>> login(BaseRequestBean<RequestLoginBean> base);
    /*注册*/
    Flowable<BaseResponseBean<LoginBean>> registerOrReset(BaseRequestBean<RequestRegisterBean> base);
    /*banner*/
    Flowable<BaseResponseBean<BannerBean>> fetchBanner(BaseRequestBean<RequestBannerBean> base);
    /**
     * Listing and searching go through this one method with a single RequestMainTaskBean, so
     * whatever separates the two cases has to be carried in that payload.
     */
    Flowable<BaseResponseBean<MainTaskBean>> fetchTaskOrSearch(BaseRequestBean<RequestMainTaskBean> base);
    /**
     * Ordering and cancelling share this call, and RequestOrderOrCancelBean is its only input, so
     * that payload alone decides which action the request carries.
     */
    Flowable<BaseResponseBean<RetStatus>> fetchOrderOrCancelTask(BaseRequestBean<RequestOrderOrCancelBean> base);
    Flowable<BaseResponseBean<TaskFilterBean>> fetchTaskFilter(BaseRequestBean<RequestTaskFilterBean> base);
    /*通知中心*/
    Flowable<BaseResponseBean<NotifyCenterBean>> fetchNotifyCenter(BaseRequestBean<RequestNotifyCenterBean> base);
    /**
     * Takes RequestGpsTaskDetailBean but returns only a RetStatus, with no task detail in the
     * reply.
     */
    Flowable<BaseResponseBean<RetStatus>> fetchGpsCheck(BaseRequestBean<RequestGpsTaskDetailBean> base);
    /*问卷*/
    Flowable<BaseResponseBean<QuestionDetailBean>> fetchQuestionDetail(BaseRequestBean<RequestQuestionDetailBean> base);
    /*提交答案*/
    Flowable<BaseResponseBean<RetStatus>> submitAnswer(BaseRequestBean<AnswerDetailBean> base);
    Flowable<BaseResponseBean<SubmitLaterTimeBean>> submitAnswerLater(BaseRequestBean<AnswerDetailBean> base);
    /*修改密码*/
    Flowable<BaseResponseBean<RetStatus>> updatePassword(BaseRequestBean<RequestPassBean> base);
    /**
     * fetchUserAccount, fetchPersonInfo and fetchPersonAchieveNum share the RequestUserAccountBean
     * payload type, while each returns its own bean.
     */
    Flowable<BaseResponseBean<UserAccountBean>> fetchUserAccount(BaseRequestBean<RequestUserAccountBean> base);
    /*获取个人信息*/
    Flowable<BaseResponseBean<PersonInfoBean>> fetchPersonInfo(BaseRequestBean<RequestUserAccountBean> base);
    /*提交个人信息*/
    Flowable<BaseResponseBean<RetStatus>> modifyUserInfo(BaseRequestBean<RequestUserInfoBean> base);
    /*任务成果查询*/
    Flowable<BaseResponseBean<PersonAchieveNumBean>> fetchPersonAchieveNum(BaseRequestBean<RequestUserAccountBean> base);
    /**
     * fetchAchieveList, fetchAchieveDetail and fetchAchieveFailed each take their own request
     * bean. Carrying an item from the list reply into a detail or failed request is up to the
     * caller.
     */
    Flowable<BaseResponseBean<PersonAchieveListBean>> fetchAchieveList(BaseRequestBean<RequestAchieveListBean> base);
    Flowable<BaseResponseBean<PersonAchieveDetailBean>> fetchAchieveDetail(BaseRequestBean<RequestAchieveDetailBean> base);
    Flowable<BaseResponseBean<PersonAchieveFailedBean>> fetchAchieveFailed(BaseRequestBean<RequestFailedReasonBean> base);
    /**
     * In PPZServiceImpl this reaches PPZApi.fetchBeanData, a name that does not match this
     * method's.
     */
    Flowable<BaseResponseBean<PPZCreditBean>> fetchPpzCredit(BaseRequestBean<RequestPPZCreditBean> base);
    Flowable<BaseResponseBean<MyAccountBean>> fetchMyAccount(BaseRequestBean<RequestCommonBean> base);
    /**
     * fetchVerifiedData and submitVerifiedInfo both return UserVerifiedBean, while
     * verifyUserIdCard, declared between them, returns only a RetStatus.
     */
    Flowable<BaseResponseBean<UserVerifiedBean>> fetchVerifiedData(BaseRequestBean<RequestCommonBean> base);
    Flowable<BaseResponseBean<RetStatus>> verifyUserIdCard(BaseRequestBean<RequestVerifiedIDCardBean> base);
    Flowable<BaseResponseBean<UserVerifiedBean>> submitVerifiedInfo(BaseRequestBean<RequestVerifiedInfoBean> base);
}
