/*
 * Holds the string constants the app uses to reach its services: full web page and image URLs, the
 * API base URL, and relative API paths grouped by feature such as tasks, account, wallet, bookings
 * and SMS codes. Every field is implicitly public static final as an interface member, so each
 * value is a compile-time constant.
 */
package com.selvalia.taskmobile.constant;

/**
 *@Description Api接口常量
 */
public interface ApiConstants {

    /* API */
    String API_BASE_URL = "https://member.example/service/api/";
    /**
     * This is the hash-routed web base. The page URLs below repeat it written out in full rather
     * than being built from it, so changing it does not change them.
     */
    String WEB_BASE_URL = "https://node.example/dist/#/";
    String FORUM_LOGIN_URL = "http://www.example/forum/upload/plugin.php?id=miandenglu:home";
    String TASK_DETAIL_URL = "https://node.example/dist/#/TaskDetail";
    /**
     * The article id is fixed in the query string, and ARTICLE_373_URL follows the same pattern.
     */
    String ARTICLE_217_URL = "https://node.example/dist/#/ArticleDetails?id=217";
    String ACCOUNT_URL = "https://node.example/dist/#/Account";
    String HOW_TO_MAKE_MONEY_URL = "https://node.example/dist/#/HowToMakeMoney";
    String ARTICLE_373_URL = "https://node.example/dist/#/ArticleDetails?id=373";
    String DISCLAIMER_URL = "http://mobile.example/agreement/disclaimer.html";

    /**
     * The withdraw, tax and image URLs below sit on the same host and are written out in full.
     * GUIDE_URL uses this base's mainapp path but over https.
     */
    String APP_CDN_URL = "http://app.example/cdn/mainapp/#/";
    String WITHDRAW_RULES_URL = "http://app.example/cdn/account/#/WithdrawRules";
    String WITHDRAW_ATTENTIONS_URL = "http://app.example/cdn/account/#/withdrawAttentions";
    String TAX_GUIDANCE_URL = "http://app.example/cdn/account/#/taxGuidance";
    String TAX_COMMISSION_IMAGE_A_URL = "http://app.example/taxCommission/taxcommissionA.png";
    String TAX_COMMISSION_IMAGE_B_URL = "http://app.example/taxCommission/taxcommissionB.png";
    String GUIDE_URL = "https://app.example/cdn/mainapp/#/guide";

    /**
     * This is the bare host with no trailing slash, unlike the base URLs above.
     */
    String APP_HOST  = "http://app.example";

    /**开启日志**/
    boolean ENABLE_LOG = true;

    /**
     * API paths have no leading slash and API_BASE_URL ends with one, so plain concatenation gives
     * a single slash.
     */
    String ACTIVITY_PROMPT_LIST_PATH = "user/activityPromptList";
    String UPGRADE_PATH = "user/upgrade";
    String LOGIN_PATH = "user/login";
    String REGISTER_OR_RESET_PATH = "user/registerOrReset";

    String TOP_BANNERS_PATH = "banner/getTopBanners";
    String MAIN_TASK_LIST_PATH = "task/mainTaskList";
    /**
     * Same value as BOOK_SUBTASK_PATH further down, and each one has to be changed on its own.
     */
    String BOOK_TASK_PATH = "task/bookSubtask";
    String FILTER_TASK_BY_UID_PATH = "task/filterTaskByUid";
    String NOTICE_ACTIVITY_INFO_PATH = "userInfos/getNoticeActivityInfo";

    /* 我的任务模块 */
    String VALIDATE_TASK_PATH = "task/validate";
    String TASK_QUESTIONS_PATH = "question/getTaskQuestionsById";
    String SAVE_TASK_ANSWERS_PATH = "answer/saveTaskAnswers";
    String LATER_UPLOAD_PATH = "answer/laterUpload";

    /* 我的账户模块 */
    String UPDATE_PASSWORD_PATH = "userInfos/updateUserPwd";
    String MY_ACCOUNT_PATH = "userInfos/getMyAccount";
    String USER_INFO_PATH = "userInfos/getUserInfo";
    String UPDATE_USER_INFO_PATH = "userInfos/updateUserInfo";
    String ANSWER_SUMMARY_LIST_PATH = "myAccountAnswer/getMyAnswerSummaryListInfo";
    String ANSWER_TASK_LIST_BY_STATUS_PATH = "myAccountAnswer/getMyAnswerTaskListByStatus";
    /**
     * Same value as MY_ANSWER_DETAIL_LIST_PATH further down.
     */
    String ANSWER_DETAIL_LIST_PATH = "myAccountAnswer/getMyAnswerDetailList";
    String AUDIT_FAILURE_REASON_PATH = "myAccountAnswer/getResponseAuditFailureReason";
    String PAIDOU_LOGS_PATH = "userInfos/findMyPaiDouLogs";

    /* 我的钱包模块 */
    String MY_WALLET_PATH = "userAccount/getMyWallet";
    String IDENTITY_INFO_PATH = "userAccount/getUserIdentityInfo";
    String IDENTITY_ID_CARD_PATH = "userAccount/identityUserIDCard";
    String USER_IDENTITY_PATH = "userAccount/userIdentity";
    String CASH_LOG_PATH = "userAccount/applicationForCashLog";
    String CASH_DETAIL_LOG_PATH = "userAccount/applicationForCashDetailLog";
    String TAX_ID_CARD_DETAIL_PATH = "userAccount/getTaxIDCardDetailInfo";
    String DELETE_TAX_ID_CARD_PATH = "userAccount/delTaxIDCard";
    String APPLY_FOR_CASH_PATH = "userAccount/applicationForCash";
    String SHOW_TAX_COMMISSION_PATH = "userAccount/showTaxCommission";
    String SAVE_TAX_COMMISSION_PATH = "userAccount/saveTaxCommission";
    String UPDATE_SUB_ACCOUNT_PHONE_PATH = "userAccount/updateSubAccountPhone";
    String ALIPAY_NUMBER_PATH = "userAccount/updateAlipayNumber";
    String TAX_ID_CARD_IMAGES_PATH = "userAccount/getTaxIDCardImages";
    String ADD_TAX_ID_CARD_PATH = "userAccount/addNewTaxIDCard";

    /* 我的预约模块 */
    String BOOKED_TASK_LIST_PATH = "userInfos/getBookedTaskList";
    String BOOK_SUBTASK_PATH = "task/bookSubtask";

    /* 我的奖池模块 */
    String ACTIVITY_REWARD_LIST_PATH = "userAccount/activityRewardList";

    /* 新*我的发布 */
    String MY_ANSWER_DETAIL_LIST_PATH = "myAccountAnswer/getMyAnswerDetailList";
    String TASK_QUESTIONS_EDIT_PATH = "question/getTaskQuestionsByIdForEdit";
    String SAVE_TASK_ANSWERS_EDIT_PATH = "answer/saveTaskAnswersForEdit";
    String RECALL_RESPONSE_PATH = "response/recallMyResponse";

    /* 验证码接口 */
    String REGIST_SMS_PATH="sms/sendRegistSms";
    String RESET_PASSWORD_SMS_PATH="sms/sendResetPassWordSms";
    String UNVERIFIED_USER_SMS_PATH = "userAccount/sendUnverifiedUserSms";

    String DELETE_LATER_UPLOAD_PATH = "answer/laterUploadDelete";

}
