/*
 * Models a task listing: an outer object carrying a list of ListBean records, each describing one
 * task with its ids, name, reward, counts, location, times and a set of booking and performing
 * flags. Fields are reached only through plain getters and setters that store and return values
 * unchanged, and the outer toString prints the list by calling each element's toString. ListBean
 * is Serializable while the outer class is not, so a single record can go through Java
 * serialization on its own but the wrapper cannot.
 */
package com.selvalia.taskmobile.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：实体类封装
 */
public class MainTaskBean {

    /**
     * Null until setList is called, since nothing here creates an empty list, so readers of
     * getList must handle null. The list is kept by reference, so later changes to the passed list
     * are seen through getList.
     */
    private List<ListBean> list;

    @Override
    public String toString() {
        // String concatenation turns a null list into the text null, giving
        // MainTaskBean{list=null}; otherwise the list's own toString runs, which prints each
        // ListBean through its toString.
        return "MainTaskBean{" +
                "list=" + list +
                '}';
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every accessor here only reads or writes its field, with no validation or conversion, so
     * whatever a setter receives, including null strings or negative numbers, comes back
     * unchanged. Unset fields keep Java defaults: 0 or 0.0 for numbers, false for booleans and
     * null for strings.
     */
    public static class ListBean implements Serializable {

        private String taskName;
        /**
         * Kept as a double, so toString prints a whole reward such as 5 as reward=5.0.
         */
        private double reward;
        private String ownerId;
        private boolean mark;
        private int taskType;
        private String position;
        /**
         * No relation between totalCount and laveCount is checked here; each setter accepts any
         * int independently of the other.
         */
        private int totalCount;
        private int laveCount;
        private String taskId;
        private String subTaskId;
        /**
         * createTime, remainingTime and onlineTime are held as text, so any parsing, ordering or
         * arithmetic on them happens outside this class.
         */
        private String createTime;
        private String reallyAddress;
        private boolean canBook;
        /**
         * booked and bookedUserid are set separately, and nothing here ties one to the other.
         */
        private boolean booked;
        private String bookedUserid;
        /**
         * Stored as given; nothing here computes it from longitude and latitude.
         */
        private double distance;
        /**
         * Backs two accessor pairs, isInAdvance/setInAdvance and isIsInAdvance/setIsInAdvance;
         * both pairs read and write this same field, so a value set through either pair is
         * returned by both getters.
         */
        private boolean isInAdvance;
        private int bookCreditSum;
        private boolean ifCanDo ;
        /**
         * longitude and latitude are plain doubles with no range check and both start at 0.0, so
         * an unset record cannot be told apart from one located at 0.0, 0.0.
         */
        private double longitude;
        private double latitude;
        private String addressIDnum;
        /**
         * generalSurveyStatus and performRange are ints starting at 0, so an unset value reads the
         * same as a stored 0.
         */
        private int generalSurveyStatus;
        private boolean addressStatus;
        private int performRange;
        private String remainingTime;
        private boolean hasActivity;
        private boolean recommended;
        private boolean qualifyRequire;
        private String onlineTime;
        /**
         * canPerform and canPreview, like the other boolean flags, are independent: no accessor
         * here derives one flag from another, so for example setting booked to true leaves canBook
         * unchanged.
         */
        private boolean canPerform;
        private boolean canPreview;

        public boolean isInAdvance() {
            return isInAdvance;
        }

        public void setInAdvance(boolean inAdvance) {
            isInAdvance = inAdvance;
        }

        public boolean isCanPreview() {
            return canPreview;
        }

        public void setCanPreview(boolean canPreview) {
            this.canPreview = canPreview;
        }



        public boolean isCanPerform() {
            return canPerform;
        }

        public void setCanPerform(boolean canPerform) {
            this.canPerform = canPerform;
        }

        public boolean isQualifyRequire() {
            return qualifyRequire;
        }

        public void setQualifyRequire(boolean qualifyRequire) {
            this.qualifyRequire = qualifyRequire;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public double getReward() {
            return reward;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public boolean isMark() {
            return mark;
        }

        public void setMark(boolean mark) {
            this.mark = mark;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getLaveCount() {
            return laveCount;
        }

        public void setLaveCount(int laveCount) {
            this.laveCount = laveCount;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReallyAddress() {
            return reallyAddress;
        }

        public void setReallyAddress(String reallyAddress) {
            this.reallyAddress = reallyAddress;
        }

        public boolean isCanBook() {
            return canBook;
        }

        public void setCanBook(boolean canBook) {
            this.canBook = canBook;
        }

        public boolean isBooked() {
            return booked;
        }

        public void setBooked(boolean booked) {
            this.booked = booked;
        }

        public String getBookedUserid() {
            return bookedUserid;
        }

        public void setBookedUserid(String bookedUserid) {
            this.bookedUserid = bookedUserid;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        /**
         * Second accessor pair over isInAdvance; it behaves exactly like isInAdvance and
         * setInAdvance above.
         */
        public boolean isIsInAdvance() {
            return isInAdvance;
        }

        public void setIsInAdvance(boolean isInAdvance) {
            this.isInAdvance = isInAdvance;
        }

        public int getBookCreditSum() {
            return bookCreditSum;
        }

        public void setBookCreditSum(int bookCreditSum) {
            this.bookCreditSum = bookCreditSum;
        }

        public boolean isIfCanDo() {
            return ifCanDo;
        }

        public void setIfCanDo(boolean ifCanDo) {
            this.ifCanDo = ifCanDo;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getAddressIDnum() {
            return addressIDnum;
        }

        public void setAddressIDnum(String addressIDnum) {
            this.addressIDnum = addressIDnum;
        }

        public int getGeneralSurveyStatus() {
            return generalSurveyStatus;
        }

        public void setGeneralSurveyStatus(int generalSurveyStatus) {
            this.generalSurveyStatus = generalSurveyStatus;
        }

        public boolean isAddressStatus() {
            return addressStatus;
        }

        public void setAddressStatus(boolean addressStatus) {
            this.addressStatus = addressStatus;
        }

        public int getPerformRange() {
            return performRange;
        }

        public void setPerformRange(int performRange) {
            this.performRange = performRange;
        }

        public boolean isHasActivity() {
            return hasActivity;
        }

        public void setHasActivity(boolean hasActivity) {
            this.hasActivity = hasActivity;
        }

        public boolean isRecommended() {
            return recommended;
        }

        public void setRecommended(boolean recommended) {
            this.recommended = recommended;
        }

        /**
         * Lists all 32 fields in declaration order, wrapping String fields in single quotes and
         * leaving numbers and booleans bare. Because the quotes are concatenated around the value,
         * a null string prints as taskName='null', while an unset double prints as reward=0.0 and
         * an unset boolean as canBook=false. A field added to ListBean shows up here only once it
         * is added to this chain by hand.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "taskName='" + taskName + '\'' +
                    ", reward=" + reward +
                    ", ownerId='" + ownerId + '\'' +
                    ", mark=" + mark +
                    ", taskType=" + taskType +
                    ", position='" + position + '\'' +
                    ", totalCount=" + totalCount +
                    ", laveCount=" + laveCount +
                    ", taskId='" + taskId + '\'' +
                    ", subTaskId='" + subTaskId + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", reallyAddress='" + reallyAddress + '\'' +
                    ", canBook=" + canBook +
                    ", booked=" + booked +
                    ", bookedUserid='" + bookedUserid + '\'' +
                    ", distance=" + distance +
                    ", isInAdvance=" + isInAdvance +
                    ", bookCreditSum=" + bookCreditSum +
                    ", ifCanDo=" + ifCanDo +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", addressIDnum='" + addressIDnum + '\'' +
                    ", generalSurveyStatus=" + generalSurveyStatus +
                    ", addressStatus=" + addressStatus +
                    ", performRange=" + performRange +
                    ", remainingTime='" + remainingTime + '\'' +
                    ", hasActivity=" + hasActivity +
                    ", recommended=" + recommended +
                    ", qualifyRequire=" + qualifyRequire +
                    ", onlineTime='" + onlineTime + '\'' +
                    ", canPerform=" + canPerform +
                    ", canPreview=" + canPreview +
                    '}';
        }
    }
}
