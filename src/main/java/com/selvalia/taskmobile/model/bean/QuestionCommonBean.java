/*
 * Keeps one process-wide, mutable record of task and question values (ids, addresses, image paths,
 * reward amounts, permission flags, coordinates and capture settings) that one part of the app
 * writes and others read later. The only instance is reached through getInstance, so a value set
 * by any caller is seen by every later reader until something overwrites it. Every accessor reads
 * or writes one field and does nothing else: nothing is validated, derived or reset. Until set,
 * strings are null, numbers are 0 or 0.0, and flags are false.
 */
package com.selvalia.taskmobile.model.bean;

import java.io.Serializable;

/**
 * @Description:问题列表通用bean，以单例形式保存在内存中，供其他界面读取
 */
public class QuestionCommonBean implements Serializable{
    /**
     * Pins the serialization id at 1 so Java does not compute one from the class shape; adding or
     * removing fields leaves streams marked compatible under this same id.
     */
    private static final long serialVersionUID = 1L;
    private String taskId;
    private String subTaskId;
    private String taskName;
    private String updateTime;
    private String reallyAddress;
    private String detailAddress;
    private String baseImagePath;   //底图路径   本地用
    private String webImagePath;    //网络底图路径   在线用
    /**
     * Kept as a single String rather than an array, so any splitting or parsing of the ids is up
     * to the reader.
     */
    private String correlatedTaskIds;//关联任务id数组
    /**
     * Any int is accepted; no range of states is checked here.
     */
    private int status;	            //任务处理的状态
    private int creditSum;          //当前诚信值
    private int generalStatus;
    private int rangeDetail;
    private int taskType;
    private boolean canBack;
    private boolean canBook;
    private boolean canBookDetail;
    private boolean canPreview;
    private String mapPosition;
    private boolean hasReward;
    private double reward;      //问题现金
    private double rewardDetail;//任务详情里发布问题修改用--现金
    private boolean recommended;
    /**
     * Starts as false, so unless a caller sets it, submitted data goes up immediately, as the note
     * on this line describes.
     */
    private boolean uploadLater; //该值为true时代表不立马上传数据    为false时提交立马上传数据
    private boolean isMyBook;
    private boolean qualifyRequire;
    private boolean isCanPerform;
    /**
     * Latitude and longitude both start at 0.0, so a reader cannot tell an unset position from a
     * real point at 0,0 without other state.
     */
    private double latitude;
    private double longitude;
    private boolean ifCanDo;
    private boolean modify;//是否是修改图片
    private String responseId;//任务响应ID
    /**
     * The setter does not check the yyyy format; whatever string is passed in is stored.
     */
    private String responseCreatedYear;//任务响应创建年份 yyyy
    private String onlineTime;
    /**
     * Both capture settings start at 0.0, and nothing here limits their range.
     */
    private double obliqueSettingValueAndroid;  //斜面角
    private double fuzzySettingValueAndroid;
    /**
     * Stored as a plain int, so any meaning given to particular values is up to callers.
     */
    private int compressionPic;//压缩源图

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
    public String getResponseCreatedYear() {
        return responseCreatedYear;
    }

    public void setResponseCreatedYear(String responseCreatedYear) {
        this.responseCreatedYear = responseCreatedYear;
    }


    public String getBaseImagePath() {
        return baseImagePath;
    }

    public void setBaseImagePath(String baseImagePath) {
        this.baseImagePath = baseImagePath;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    /**
     * Kept separate from reward: setting one never changes the other, so callers that edit a
     * detail's cash amount must copy it across themselves.
     */
    public double getRewardDetail() {
        return rewardDetail;
    }

    public void setRewardDetail(double rewardDetail) {
        this.rewardDetail = rewardDetail;
    }

    public boolean isIfCanDo() {
        return ifCanDo;
    }

    public void setIfCanDo(boolean ifCanDo) {
        this.ifCanDo = ifCanDo;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getGeneralStatus() {
        return generalStatus;
    }

    public void setGeneralStatus(int generalStatus) {
        this.generalStatus = generalStatus;
    }

    public boolean isQualifyRequire() {
        return qualifyRequire;
    }

    public void setQualifyRequire(boolean qualifyRequire) {
        this.qualifyRequire = qualifyRequire;
    }

    public boolean isCanPerform() {
        return isCanPerform;
    }

    /**
     * The field keeps its "is" prefix while the accessors are named isCanPerform and
     * setCanPerform; the parameter name differs, so the plain assignment needs no "this."
     * qualifier.
     */
    public void setCanPerform(boolean canPerform) {
        isCanPerform = canPerform;
    }

    public int getRangeDetail() {
        return rangeDetail;
    }

    public void setRangeDetail(int rangeDetail) {
        this.rangeDetail = rangeDetail;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isMyBook() {
        return isMyBook;
    }

    /**
     * Same pattern as setCanPerform: the field isMyBook is assigned directly because the parameter
     * is named myBook.
     */
    public void setMyBook(boolean myBook) {
        isMyBook = myBook;
    }

    public boolean isCanBookDetail() {
        return canBookDetail;
    }

    public void setCanBookDetail(boolean canBookDetail) {
        this.canBookDetail = canBookDetail;
    }

    public int getCreditSum() {
        return creditSum;
    }

    public void setCreditSum(int creditSum) {
        this.creditSum = creditSum;
    }

    public String getMapPosition() {
        return mapPosition;
    }

    public void setMapPosition(String mapPosition) {
        this.mapPosition = mapPosition;
    }

    public boolean isCanPreview() {
        return canPreview;
    }

    public void setCanPreview(boolean canPreview) {
        this.canPreview = canPreview;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getReallyAddress() {
        return reallyAddress;
    }

    public void setReallyAddress(String reallyAddress) {
        this.reallyAddress = reallyAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public boolean isHasReward() {
        return hasReward;
    }

    public void setHasReward(boolean hasReward) {
        this.hasReward = hasReward;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public boolean isCanBook() {
        return canBook;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }

    public double getReward() {
        return reward;
    }

    /**
     * Stored as a double, so cash amounts carry binary floating-point rounding; nothing here
     * rounds or checks sign.
     */
    public void setReward(double reward) {
        this.reward = reward;
    }

    /**
     * Private so that code outside this class cannot construct instances; only the nested holder
     * creates the shared object.
     */
    private QuestionCommonBean(){
        
    }

    /**
     * Returns the holder's field. The JVM initializes SingletonHolder once, on this first call,
     * under its class-init lock, so the object is created lazily and every caller gets the same
     * reference without explicit synchronization.
     */
    public static QuestionCommonBean getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * Holder idiom: loading this class is deferred until getInstance touches INSTANCE, rather than
     * happening when QuestionCommonBean itself is loaded.
     */
    private static class SingletonHolder{
        private static final QuestionCommonBean INSTANCE = new QuestionCommonBean();
    }
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCanBack() {
        return canBack;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    /**
     * Paired with baseImagePath: this holds the network path for online use, while the other holds
     * the local one. Setting either leaves the other unchanged.
     */
    public String getWebImagePath() {
        return webImagePath;
    }

    public void setWebImagePath(String webImagePath) {
        this.webImagePath = webImagePath;
    }

    public boolean isUploadLater() {
        return uploadLater;
    }

    public void setUploadLater(boolean uploadLater) {
        this.uploadLater = uploadLater;
    }

    public String getCorrelatedTaskIds() {
        return correlatedTaskIds;
    }

    /**
     * Overwrites the whole id string; nothing is merged with or appended to a previous value.
     */
    public void setCorrelatedTaskIds(String correlatedTaskIds) {
        this.correlatedTaskIds = correlatedTaskIds;
    }

    public double getObliqueSettingValueAndroid() {
        return obliqueSettingValueAndroid;
    }

    public void setObliqueSettingValueAndroid(double obliqueSettingValueAndroid) {
        this.obliqueSettingValueAndroid = obliqueSettingValueAndroid;
    }

    public double getFuzzySettingValueAndroid() {
        return fuzzySettingValueAndroid;
    }

    public void setFuzzySettingValueAndroid(double fuzzySettingValueAndroid) {
        this.fuzzySettingValueAndroid = fuzzySettingValueAndroid;
    }

    public int getCompressionPic() {
        return compressionPic;
    }

    /**
     * Replaces the stored value with any int, including negatives; no default other than 0
     * applies.
     */
    public void setCompressionPic(int compressionPic) {
        this.compressionPic = compressionPic;
    }
}
