/*
 * Holds the detail of one task being answered as a single shared object: getInstance hands every
 * caller the same instance, so a value set on one screen is what any later reader sees until it is
 * overwritten. The top level carries task identifiers, address and GPS strings, reward and booking
 * flags, and answerList, one AnswerListBean per question. An AnswerListBean can hold images,
 * choices, stitched images, page answers and categories, and a CategoryAnswerListBean holds
 * further AnswerListBean entries, so answers form a tree. Every type here implements Serializable
 * with a fixed serialVersionUID, so the whole tree can be written as one object graph.
 */
package com.selvalia.taskmobile.model.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerDetailBean implements Serializable {

    /**
     * Declared explicitly so that adding or removing fields does not change the stream identifier;
     * changing it makes streams written with 1 fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    //    纬度，经度
    private double latitude;
    /**
     * Both coordinates are doubles that default to 0.0. Since (0.0, 0.0) is a valid point, an
     * unset pair cannot be told from a real one by value alone, and nothing here keeps them in
     * step with the gps string.
     */
    private double longitude;
    //    经纬度组合信息
    private String gps;
    /**
     * A separate string from gps; like gps, this class never parses or checks its format.
     */
    private String doorGps;
    private String doorAddress;
    /**
     * All time fields are plain strings. Nothing here parses or compares them, so whoever sets
     * startTime and endTime decides their order and format.
     */
    private String updateTime;
    private String startTime;
    private String endTime;
    private String position;
    /**
     * Kept as a String, while rangeDetail below is an int; this class never converts between them.
     */
    private String range;
    private String responseId;
    private String subTaskId;
    private String taskId;
    private String uid;
    private String taskName;
    private String reallyAddress;
    private String detailAddress;
    /**
     * Independent of reward: no setter updates the other, so hasReward can be false while reward
     * holds a non-zero amount.
     */
    private boolean hasReward;
    private boolean recommended;
    /**
     * Separate from canBookDetail and isMyBook; each flag is set on its own and none is derived
     * from another here.
     */
    private boolean canBook;
    /**
     * A double; toString prints it with Java's default formatting, so 2.5 prints as 2.5 and 3
     * prints as 3.0.
     */
    private double reward;
    /**
     * answer :
     * imageList : [{"image":"24TLEdq9seQ1-11-01-16-52-02.jpg"}]
     * choiceList : []
     * stitchImageList : []
     * pageAnswerList : []
     * categoryList : []
     * qId : 15gppk1XOWEu
     * type : 0
     * optionValue : 0
     */

    private List<AnswerListBean> answerList;
    /**
     * 是否正在预览拍照、、离开页面再回来还是预览，，非预览情况直接上传预览页面图库中的图片
     */
    private boolean canPreview;
    //    判断我的抢题里面该任务是属于什么页面进来的
    private int pagePosition;
    //    判断我的抢单页面进来的详情页是否不能再提交了
    private boolean canBookDetail;
    //    我的抢单列表进来的 临时保存截止时间
    private String submitLaterLastTime;
    //    是否已经报过名
    private boolean isMyBook;
    //    地图抢单详情页小人儿的经纬度
    private String mapPosition;
    //    综合状态
    private int generalStatus;
    //    判断是否是必做任务
    private boolean qualifyRequire;
    //    判断是否能进入任务
    private boolean isCanPerform;
    //    乘以当前量级的单位米
    private int rangeDetail;
    /**
     * Independent of isCanPerform and canBook; all three default to false and none is computed
     * from the others.
     */
    private boolean ifCanDo;
    //    任务类型
    private int taskType;
    //    上线时间
    private String onlineTime;
    //    乘以当前量级的奖励金额
    private double rewardDetail;
    //    积分总量
    private int creditSum;

    public String getSubmitLaterLastTime() {
        return submitLaterLastTime;
    }

    public void setSubmitLaterLastTime(String submitLaterLastTime) {
        this.submitLaterLastTime = submitLaterLastTime;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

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

    /**
     * The field is named isCanPerform, but the accessors are isCanPerform and setCanPerform. Tools
     * that bind by field name and tools that bind by accessor therefore see different property
     * names. The same split applies to isMyBook.
     */
    public boolean isCanPerform() {
        return isCanPerform;
    }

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

    public void setReward(double reward) {
        this.reward = reward;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }


    /**
     * Private, so instances come only from the holder below. It is the only constructor and leaves
     * every field at its Java default (null, 0 or false) until a setter runs.
     */
    private AnswerDetailBean() {
    }

    /**
     * Holder idiom: INSTANCE is created when the holder class is first initialized, which happens
     * on the first getInstance call. The JVM's class-initialization lock makes that creation
     * thread-safe without synchronized.
     */
    private static class SingletonHolder { //(without lock)
        private static final AnswerDetailBean INSTANCE = new AnswerDetailBean();
    }

    /**
     * Returns the same object on every call. No method here clears it, so values from a previous
     * task remain until a setter overwrites them.
     */
    public static AnswerDetailBean getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Prints the string identifiers, pagePosition, the reward flags and answerList, with
     * answerList shown through each AnswerListBean.toString. Coordinates, canPreview,
     * generalStatus, creditSum, onlineTime and the other extras are left out, so they never appear
     * in text built from it.
     */
    @Override
    public String toString() {
        return "AnswerDetailBean{" +
                "gps='" + gps + '\'' +
                ", doorGps='" + doorGps + '\'' +
                ", doorAddress='" + doorAddress + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", position='" + position + '\'' +
                ", range='" + range + '\'' +
                ", responseId='" + responseId + '\'' +
                ", subTaskId='" + subTaskId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", uid='" + uid + '\'' +
                ", pagePosition=" + pagePosition +
                ", taskName='" + taskName + '\'' +
                ", reallyAddress='" + reallyAddress + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", hasReward=" + hasReward +
                ", recommended=" + recommended +
                ", canBook=" + canBook +
                ", reward=" + reward +
                ", answerList=" + answerList +
                '}';
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getDoorAddress() {
        return doorAddress;
    }

    public void setDoorAddress(String doorAddress) {
        this.doorAddress = doorAddress;
    }

    public String getDoorGps() {
        return doorGps;
    }

    public void setDoorGps(String doorGps) {
        this.doorGps = doorGps;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes the shared instance's
     * answers. It is null until setAnswerList is called.
     */
    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    /**
     * Keeps the caller's list reference. For serialization to succeed, the list implementation and
     * every element must be Serializable, as ArrayList is.
     */
    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }


    /**
     * The answer to one question, keyed by qId, with its kind given in type. Besides the text
     * answer it carries five lists. This class also appears inside CategoryAnswerListBean, so a
     * question can nest under a category to any depth.
     */
    public static class AnswerListBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * answer :
         * imageList : [{"image":"24TLEdq9seQ1-11-01-16-52-02.jpg"}]
         * choiceList : []
         * stitchImageList : []
         * pageAnswerList : []
         * categoryList : []
         * qId : 15gppk1XOWEu
         * type : 0
         * optionValue : 0
         */
        //        是否必填
        private boolean mustAnswer;

        /**
         * Free-text answer; it may be null or empty, and nothing here checks it against
         * mustAnswer.
         */
        private String answer;
        /**
         * Defaults to 0 when never set; no range is enforced here.
         */
        private int optionValue;
        /**
         * The accessors keep the lowercase q as getqId and setqId, so code written against getQId
         * will not compile.
         */
        private String qId;
//        题目类型

        /*  选择题目类型：0开放式数字，1文字，2单选，3多选，4图片，5条件取数，6日期，7图表类目采集，8组合题，9图像标注，10图片甄别    11印品识别   12  GPS    13 图片拼接 14 活体验证 15 号码验证
        16 时间戳（特殊题型 暂时不确定）   17条形码识别  18 200m定位    19 嵌套跳题 20 时间格式地址获取
        */
        private int type;

        public boolean isMustAnswer() {
            return mustAnswer;
        }

        public void setMustAnswer(boolean mustAnswer) {
            this.mustAnswer = mustAnswer;
        }

        public int getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(int optionValue) {
            this.optionValue = optionValue;
        }

        /**
         * All five lists stay null until their setters run, and the getters return them as stored,
         * without copying.
         */
        private List<ImageListBean> imageList;
        private List<ChoiceListBean> choiceList;
        /**
         * Each CategoryAnswerListBean holds AnswerListBean entries that may again hold a
         * categoryList, so any traversal has to recurse.
         */
        private List<CategoryAnswerListBean> categoryList;
        /**
         * PageAnswerListBean has no pageAnswerList or categoryList of its own, so this nesting
         * stops one level down.
         */
        private List<PageAnswerListBean> pageAnswerList;
        /**
         * Elements must be Serializable for a non-empty list to be written.
         */
        private List<StitchImgBean> stitchImageList;

        public List<PageAnswerListBean> getPageAnswerList() {
            return pageAnswerList;
        }

        public void setPageAnswerList(List<PageAnswerListBean> pageAnswerList) {
            this.pageAnswerList = pageAnswerList;
        }

        public List<CategoryAnswerListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryAnswerListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public List<ChoiceListBean> getChoiceList() {
            return choiceList;
        }

        public void setChoiceList(List<ChoiceListBean> choiceList) {
            this.choiceList = choiceList;
        }


        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }


        public String getqId() {
            return qId;
        }

        public void setqId(String qId) {
            this.qId = qId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<StitchImgBean> getStitchImageList() {
            return stitchImageList;
        }

        public void setStitchImageList(List<StitchImgBean> stitchImageList) {
            this.stitchImageList = stitchImageList;
        }

        /**
         * Prints every field except mustAnswer; nested lists are printed through their elements'
         * own toString.
         */
        @Override
        public String toString() {
            return "AnswerListBean{" +
                    "answer='" + answer + '\'' +
                    ", imageList=" + imageList +
                    ", choiceList=" + choiceList +
                    ", stitchImageList=" + stitchImageList +
                    ", pageAnswerList=" + pageAnswerList +
                    ", categoryList=" + categoryList +
                    ", qId='" + qId + '\'' +
                    ", type=" + type +
                    ", optionValue=" + optionValue +
                    '}';
        }


        /**
         * Groups questions under one category id and name. Its list holds full AnswerListBean
         * objects, which is what makes the answer tree recursive.
         */
        public static class CategoryAnswerListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String categoryId;
            private String categoryName;

//          答案列表，img和单选多选需要用到
            private List<AnswerListBean> categoryAnswerList;

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public List<AnswerListBean> getCategoryAnswerList() {
                return categoryAnswerList;
            }

            /**
             * The parameter is named categoryList but fills categoryAnswerList; the reference is
             * stored as given.
             */
            public void setCategoryAnswerList(List<AnswerListBean> categoryList) {
                this.categoryAnswerList = categoryList;
            }


            /**
             * Labels the categoryAnswerList field as categoryList= in the output, matching the
             * setter's parameter name rather than the field name.
             */
            @Override
            public String toString() {
                return "CategoryAnswerListBean{" +
                        "categoryId='" + categoryId + '\'' +
                        ", categoryName='" + categoryName + '\'' +
                        ", categoryList=" + categoryAnswerList +
                        '}';
            }
        }


        /**
         * Wraps a single image name string; no file path, bytes or upload state are kept here.
         */
        public static class ImageListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            /**
             * image : 24TLEdq9seQ1-11-01-16-52-02.jpg
             */

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }


            @Override
            public String toString() {
                return "ImageListBean{" +
                        "image='" + image + '\'' +
                        '}';
            }
        }

        /**
         * One option of a choice question. Selection is stored per option in selected, so nothing
         * here stops several options in one list from being selected at once.
         */
        public static class ChoiceListBean implements Serializable {

            private static final long serialVersionUID = 1L;
            /**
             * option : 原不合规，已整改
             * image : null
             * optionIndex : 0
             * otherAnswer : false
             * selected : true
             */

            private String option;
            private String imageName;
            /**
             * This class does not check the index against the option's position in choiceList.
             */
            private int optionIndex;
            private boolean otherAnswer;
            private boolean selected;

            public int getOptionIndex() {
                return optionIndex;
            }

            public void setOptionIndex(int optionIndex) {
                this.optionIndex = optionIndex;
            }

            public boolean isOtherAnswer() {
                return otherAnswer;
            }

            public void setOtherAnswer(boolean otherAnswer) {
                this.otherAnswer = otherAnswer;
            }

            public String getImageName() {
                return imageName;
            }

            public void setImageName(String imageName) {
                this.imageName = imageName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }

            /**
             * Static accessor that returns 1, the constant above.
             */
            public static long getSerialVersionUID() {
                return serialVersionUID;
            }

            /**
             * Includes only option; optionIndex, imageName, otherAnswer and selected do not appear
             * in the output.
             */
            @Override
            public String toString() {
                return "ChoiceListBean{" +
                        "option='" + option + '\'' +

                        '}';
            }


        }

        /**
         * The answer to a question placed on a page. It has the same answer, qId, type,
         * optionValue and list fields as AnswerListBean, but no mustAnswer, categoryList or
         * pageAnswerList, so it cannot nest further.
         */
        public static class PageAnswerListBean implements Serializable {

            private static final long serialVersionUID = 1L;
            /**
             * answer :
             * imageList : [{"image":""}]
             * choiceList : [{"option":"","image":""},{"option":"","image":""},{"option":"","image":""}]
             * qId : 0_3HW4bTwvQ9eY
             * type : 3
             */

            private String answer;

            private String qId;
            private int type;
            private int optionValue;


            public int getOptionValue() {
                return optionValue;
            }

            public void setOptionValue(int optionValue) {
                this.optionValue = optionValue;
            }

            /**
             * These lists are stored and returned by reference and are null until set.
             */
            private List<ImageListBean> imageList;
            private List<ChoiceListBean> choiceList;
            private List<StitchImgBean> stitchImageList;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public List<ImageListBean> getImageList() {
                return imageList;
            }

            public void setImageList(List<ImageListBean> imageList) {
                this.imageList = imageList;
            }

            public List<ChoiceListBean> getChoiceList() {
                return choiceList;
            }

            public void setChoiceList(List<ChoiceListBean> choiceList) {
                this.choiceList = choiceList;
            }


            public List<StitchImgBean> getStitchImageList() {
                return stitchImageList;
            }

            public void setStitchImageList(List<StitchImgBean> stitchImageList) {
                this.stitchImageList = stitchImageList;
            }

            public String getqId() {
                return qId;
            }

            public void setqId(String qId) {
                this.qId = qId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return "PageAnswerListBean{" +
                        "answer='" + answer + '\'' +
                        ", imageList=" + imageList +
                        ", choiceList=" + choiceList +
                        ", stitchImageList=" + stitchImageList +
                        ", qId='" + qId + '\'' +
                        ", type=" + type +
                        ", optionValue=" + optionValue +
                        '}';
            }
        }


    }
}
