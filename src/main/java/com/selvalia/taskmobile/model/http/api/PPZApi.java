/*
 * Declares the HTTP contract that Retrofit turns into network calls. Each abstract method becomes
 * a POST to a path resolved against baseUrl, its argument is serialized as the request body, and
 * the reply is deserialized into the declared type. Every request travels inside a BaseRequestBean
 * envelope and every reply comes back as a BaseResponseBean, so callers share one wrapping and
 * unwrapping step whatever the payload. Results are RxJava Flowables, so nothing is sent until a
 * subscriber attaches, and each subscription issues its own request. The interface holds no state,
 * and two of its paths are each bound to two methods with different payload types.
 */
package com.selvalia.taskmobile.model.http.api;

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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation as a dynamic proxy, so every method must keep an HTTP
 * annotation and a return type that a registered call adapter can produce. A Flowable return needs
 * the RxJava 2 call adapter on the Retrofit builder, otherwise the method fails when it is first
 * used.
 */
public interface PPZApi {
    /**
     * Implicitly public static final, like any interface field. The trailing slash matters because
     * the annotation paths have no leading slash: Retrofit appends them under the last segment. A
     * leading slash on a path, or a missing trailing slash here, would resolve against the host
     * root or drop the last segment.
     */
    String baseUrl = "https://app-server.example/mobile/api/";

    /**
     * Login and registerOrReset both reply with a LoginBean, so callers can treat the result of
     * either the same way.
     */
    @POST("user/login")
    Flowable<BaseResponseBean<LoginBean>> fetchLogin(@Body BaseRequestBean<RequestLoginBean> body);

    /**
     * Both SMS paths take the same RequestPhoneBean body and return only a RetStatus. Only the
     * path string separates them, so swapping the two methods would send the phone number to the
     * other flow without any compile error.
     */
    @POST("sms/sendRegistSms")
    Flowable<BaseResponseBean<RetStatus>> fetchRegisterMsgVerify(@Body BaseRequestBean<RequestPhoneBean> body);

    @POST("user/registerOrReset")
    Flowable<BaseResponseBean<LoginBean>> fetchRegisterOrReset(@Body BaseRequestBean<RequestRegisterBean> body);

    @POST("sms/sendResetPassWordSms")
    Flowable<BaseResponseBean<RetStatus>> fetchResetMsgVerify(@Body BaseRequestBean<RequestPhoneBean> body);

    /**
     * The booked-task list returns the same MainTaskBean type, so one parsing path serves both
     * lists.
     */
    @POST("task/mainTaskList")
    Flowable<BaseResponseBean<MainTaskBean>> fetchTaskOrSearchData(@Body BaseRequestBean<RequestMainTaskBean> body);

    @POST("userAccount/getMyWallet")
    Flowable<BaseResponseBean<MyAccountBean>> fetchMyAccountData(@Body BaseRequestBean<RequestCommonBean> body);

    @POST("user/activityPromptList")
    Flowable<BaseResponseBean<NoticeBean>> checkNotice(@Body BaseRequestBean<RequestCommonBean> body);

    @POST("task/filterTaskByUid")
    Flowable<BaseResponseBean<TaskFilterBean>> fetchTaskFilter(@Body BaseRequestBean<RequestTaskFilterBean> body);

    /**
     * Replies with a bare RetStatus rather than task data, so any result the caller needs must be
     * read from that status.
     */
    @POST("task/validate")
    Flowable<BaseResponseBean<RetStatus>> fetchGpsCheck(@Body BaseRequestBean<RequestGpsTaskDetailBean> body);

    /**
     * The edit variant below takes a different request bean but returns the same
     * QuestionDetailBean, so both replies go through the same type.
     */
    @POST("question/getTaskQuestionsById")
    Flowable<BaseResponseBean<QuestionDetailBean>> fetchQuestionDetail(@Body BaseRequestBean<RequestQuestionDetailBean> body);

    @POST("question/getTaskQuestionsByIdForEdit")
    Flowable<BaseResponseBean<QuestionDetailBean>> fetchQuestionModifyDetail(@Body BaseRequestBean<RequestQuestionModifyDetailBean> body);

    /**
     * AnswerDetailBean is the body for three paths: this first submission, the edit resubmission
     * and the deferred upload. Only the path and the response type tell them apart.
     */
    @POST("answer/saveTaskAnswers")
    Flowable<BaseResponseBean<RetStatus>> fetchSubmitAnswer(@Body BaseRequestBean<AnswerDetailBean> body);

    /**
     * Posts to the same task/bookSubtask path as submitCancelBookTask further down. The server
     * sees only the body, so which action happens depends on what the request bean carries. The
     * client parses the reply as RetStatus here and as CancelBookTaskBean there.
     */
    @POST("task/bookSubtask")
    Flowable<BaseResponseBean<RetStatus>> fetchOrderOrCancelTask(@Body BaseRequestBean<RequestOrderOrCancelBean> body);

    @POST("userInfos/updateUserInfo")
    Flowable<BaseResponseBean<RetStatus>> fetchModifyUserInfo(@Body BaseRequestBean<RequestUserInfoBean> body);

    @POST("userInfos/getUserInfo")
    Flowable<BaseResponseBean<PersonInfoBean>> fetchPersonInfo(@Body BaseRequestBean<RequestUserAccountBean> body);

    /**
     * Reads a log list through RequestPPZCreditBean, the only call that uses that request type.
     */
    @POST("userInfos/findMyPaiDouLogs")
    Flowable<BaseResponseBean<PPZCreditBean>> fetchBeanData(@Body BaseRequestBean<RequestPPZCreditBean> body);

    /**
     * The failure reason comes back in its own PersonAchieveFailedBean, separate from the detail
     * lists below.
     */
    @POST("myAccountAnswer/getResponseAuditFailureReason")
    Flowable<BaseResponseBean<PersonAchieveFailedBean>> fetchAchieveFailed(@Body BaseRequestBean<RequestFailedReasonBean> body);

    @POST("userInfos/updateUserPwd")
    Flowable<BaseResponseBean<RetStatus>> fetchUpdatePassword(@Body BaseRequestBean<RequestPassBean> body);

    @POST("myAccountAnswer/getMyAnswerSummaryListInfo")
    Flowable<BaseResponseBean<PersonAchieveNumBean>> fetchPersonAchieveNum(@Body BaseRequestBean<RequestUserAccountBean> body);

    /**
     * Shares its path with fetchAchieveDetail. The two differ only in request bean type, and both
     * parse the reply as PersonAchieveDetailBean.
     */
    @POST("myAccountAnswer/getMyAnswerDetailList")
    Flowable<BaseResponseBean<PersonAchieveDetailBean>> fetchWaitModifyData(@Body BaseRequestBean<RequestTaskModifyBean> body);

    /**
     * Same body type as fetchSubmitAnswer but a different path, so the caller's choice of method
     * decides whether an answer is created or edited.
     */
    @POST("answer/saveTaskAnswersForEdit")
    Flowable<BaseResponseBean<RetStatus>> fetchSubmitModifyAnswer(@Body BaseRequestBean<AnswerDetailBean> body);

    /**
     * Many wallet calls from here on send the generic RequestCommonBean, so the type system does
     * not separate their inputs. The caller must set whatever fields a given path needs.
     */
    @POST("userAccount/showTaxCommission")
    Flowable<BaseResponseBean<DelegatedPersonBean>> fetchDelegatedPersonInfo(@Body BaseRequestBean<RequestCommonBean> body);

    @POST("userAccount/getTaxIDCardDetailInfo")
    Flowable<BaseResponseBean<WithdrawPersonBean>> fetchWithdrawPersonList(@Body BaseRequestBean<RequestCommonBean> body);

    @POST("userAccount/applicationForCashDetailLog")
    Flowable<BaseResponseBean<WithdrawDetailBean>> fetchWithdrawDetail(@Body BaseRequestBean<RequestCommonBean> body);

    /**
     * Deletion is a bare RetStatus, so callers reload the list with fetchWithdrawPersonList to see
     * the result.
     */
    @POST("userAccount/delTaxIDCard")
    Flowable<BaseResponseBean<RetStatus>> deleteWithdrawPersonInfo(@Body BaseRequestBean<RequestCommonBean> body);

    @POST("userAccount/sendUnverifiedUserSms")
    Flowable<BaseResponseBean<RetStatus>> fetchCodeDelegated(@Body BaseRequestBean<RequestPhoneBean> body);

    @POST("userAccount/getUserIdentityInfo")
    Flowable<BaseResponseBean<UserVerifiedBean>> fetchVerifiedData(@Body BaseRequestBean<RequestCommonBean> body);

    /**
     * Uses RequestUserAccountBean like fetchPersonInfo and fetchPersonAchieveNum, not the
     * RequestCommonBean of the userAccount paths.
     */
    @POST("userInfos/getMyAccount")
    Flowable<BaseResponseBean<UserAccountBean>> fetchUserAccount(@Body BaseRequestBean<RequestUserAccountBean> body);

    @POST("userAccount/applicationForCashLog")
    Flowable<BaseResponseBean<WithdrawRecordBean>> fetchWithdrawRecordList(@Body BaseRequestBean<RequestWithdrawRecordBean> body);

    @POST("userInfos/getBookedTaskList")
    Flowable<BaseResponseBean<MainTaskBean>> fetchBookTaskList(@Body BaseRequestBean<RequestMainTaskBean> body);

    @POST("myAccountAnswer/getMyAnswerTaskListByStatus")
    Flowable<BaseResponseBean<PersonAchieveListBean>> fetchAchieveList(@Body BaseRequestBean<RequestAchieveListBean> body);

    /**
     * Unlike the other answer uploads, this one returns a SubmitLaterTimeBean instead of a
     * RetStatus. fetchCancelSubmitLaterTask at the end targets the matching laterUploadDelete
     * path.
     */
    @POST("answer/laterUpload")
    Flowable<BaseResponseBean<SubmitLaterTimeBean>> fetchSubmitAnswerLater(@Body BaseRequestBean<AnswerDetailBean> body);


    /**
     * Takes its own RequestCancelReviewBean and answers with a bare RetStatus.
     */
    @POST("response/recallMyResponse")
    Flowable<BaseResponseBean<RetStatus>> fetchCancelReview(@Body BaseRequestBean<RequestCancelReviewBean> body);

    /**
     * See fetchWaitModifyData, which posts to the same path.
     */
    @POST("myAccountAnswer/getMyAnswerDetailList")
    Flowable<BaseResponseBean<PersonAchieveDetailBean>> fetchAchieveDetail(@Body BaseRequestBean<RequestAchieveDetailBean> body);

    @POST("userAccount/applicationForCash")
    Flowable<BaseResponseBean<RetStatus>> submitWithdrawApply(@Body BaseRequestBean<RequestWithdrawApplyBean> body);

    @POST("banner/getTopBanners")
    Flowable<BaseResponseBean<BannerBean>> fetchBannerData(@Body BaseRequestBean<RequestBannerBean> body);

    /**
     * Adding an entry and listing entries both reply with TeamIDCardBean, so one parser covers
     * both.
     */
    @POST("userAccount/addNewTaxIDCard")
    Flowable<BaseResponseBean<TeamIDCardBean>> submitAddTeamIDCard(@Body BaseRequestBean<RequestAddTeamCardBean> body);

    @POST("userAccount/getTaxIDCardImages")
    Flowable<BaseResponseBean<TeamIDCardBean>> fetchTeamIDCardList(@Body BaseRequestBean<RequestCommonBean> body);

    /**
     * Same path as fetchOrderOrCancelTask, with a different request bean and a richer reply type.
     */
    @POST("task/bookSubtask")
    Flowable<BaseResponseBean<CancelBookTaskBean>> submitCancelBookTask(@Body BaseRequestBean<RequestCancelBookTaskBean> body);

    @POST("userAccount/identityUserIDCard")
    Flowable<BaseResponseBean<RetStatus>> verifiedUserIDCard(@Body BaseRequestBean<RequestVerifiedIDCardBean> body);

    @POST("userAccount/activityRewardList")
    Flowable<BaseResponseBean<ActivityAmountBean>> fetchActivityAmountList(@Body BaseRequestBean<RequestCommonBean> body);

    /**
     * The new value has to travel inside the generic RequestCommonBean, since no dedicated request
     * type exists for it.
     */
    @POST("userAccount/updateAlipayNumber")
    Flowable<BaseResponseBean<RetStatus>> submitModifyAlipay(@Body BaseRequestBean<RequestCommonBean> body);

    @POST("userInfos/getNoticeActivityInfo")
    Flowable<BaseResponseBean<NotifyCenterBean>> fetchNotifyCenterData(@Body BaseRequestBean<RequestNotifyCenterBean> body);

    /**
     * Returns the same UserVerifiedBean as fetchVerifiedData, so the submission's reply and the
     * fetched state share one shape.
     */
    @POST("userAccount/userIdentity")
    Flowable<BaseResponseBean<UserVerifiedBean>> submitVerifiedInfo(@Body BaseRequestBean<RequestVerifiedInfoBean> body);

    @POST("userAccount/saveTaxCommission")
    Flowable<BaseResponseBean<RetStatus>> submitDelegatedPersonInfo(@Body BaseRequestBean<RequestSubmitDelegatedBean> body);

    @POST("userAccount/updateSubAccountPhone")
    Flowable<BaseResponseBean<RetStatus>> submitSetPhone(@Body BaseRequestBean<RequestSetPhoneBean> body);

    /**
     * The version check answers with CheckVersionBean built from the RequestNewVersionBean sent.
     */
    @POST("user/upgrade")
    Flowable<BaseResponseBean<CheckVersionBean>> checkVersion(@Body BaseRequestBean<RequestNewVersionBean> body);

    /**
     * Undoes a deferred upload made through fetchSubmitAnswerLater. Its own request bean
     * identifies the entry, and it returns only a RetStatus.
     */
    @POST("answer/laterUploadDelete")
    Flowable<BaseResponseBean<RetStatus>> fetchCancelSubmitLaterTask(@Body BaseRequestBean<RequestCancelSubmitLaterBean> body);

}
