/*
 * Models a task's questions as a tree of serializable beans. Task-level ids, times, image paths
 * and settings sit on the outer object, which holds QuestionListBean items. Each of those may hold
 * ChoiceListBean options, PageListBean items and CategoryListBean groups, and each group holds
 * QuestionCategoryListBean items. The answer and upload-failure fields sit on QuestionListBean;
 * the page and category item types lack them. Every setter stores its argument as given and every
 * getter returns the stored value, with no checks, copies or cross-field rules, so callers must
 * keep everything consistent themselves.
 */
package com.selvalia.taskmobile.model.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailBean implements Serializable {
    /**
     * Java serialization compares this value between the writer and the reader of a stream.
     * Keeping it fixed lets added fields stay compatible, while changing it makes streams written
     * with the old value fail with InvalidClassException. Each nested bean pins its own value the
     * same way.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Ids are kept as Strings, so numeric-looking ids such as "007" keep their leading zeros; both
     * start null.
     */
    private String taskId;
    private String subTaskId;
    private String responseCreatedYear;
    /**
     * Times here and in updateTime are plain Strings. This class neither parses nor orders them,
     * so comparing editStartTime with updateTime needs parsing by the caller.
     */
    private String editStartTime;
    private String baseImagePath;
    private String webImagePath;

    /**
     * Nothing here updates this automatically when other setters run; it changes only through
     * setUpdateTime.
     */
    private String updateTime;

    /**
     * Both settings are doubles that start at 0.0 until set. No range is enforced, so negative or
     * NaN values are stored as given.
     */
    private double obliqueSettingValueAndroid;
    private double fuzzySettingValueAndroid;
    /**
     * Any int is accepted and stored, including negatives; a new bean starts at 0.
     */
    private int compressionPic;

    /**
     * A plain int with no constants defined here, so what each value means is set by the code that
     * reads it; a new bean starts at 0.
     */
    private int status;


    /**
     * The initializer runs in the implicit no-argument constructor, so new QuestionDetailBean()
     * starts with true here while uploadLater starts false.
     */
    private boolean canBack = true;//默认可以回退，标记此题目是否可以回退，默认可以
    private boolean uploadLater;//是否是稍后上传

    /**
     * One String field for what its comment calls ids. This class never splits or parses it, so
     * any list format belongs to the code that reads and writes it.
     */
    private String correlatedTaskIds;//关联的题目的id

    /**
     * Java serialization writes this list and every QuestionListBean in it along with the outer
     * object. The List implementation stored here must itself be serializable, or writing fails
     * with NotSerializableException; a null list is written as null.
     */
    private List<QuestionListBean> questionList;

    public String getEditStartTime() {
        return editStartTime;
    }

    public void setEditStartTime(String editStartTime) {
        this.editStartTime = editStartTime;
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

    public void setCompressionPic(int compressionPic) {
        this.compressionPic = compressionPic;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bean; it is null until setQuestionList runs.
     */
    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public String getCorrelatedTaskIds() {
        return correlatedTaskIds;
    }

    public void setCorrelatedTaskIds(String correlatedTaskIds) {
        this.correlatedTaskIds = correlatedTaskIds;
    }

    /**
     * One top-level question, holding its definition fields and the user's working state (answers,
     * modify flag, upload failure details). As a static nested class it holds no reference to a
     * QuestionDetailBean, so it can be serialized or passed around on its own.
     */
    public static class QuestionListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String title;
        /**
         * An int with no constants defined in this class. PageListBean and
         * QuestionCategoryListBean carry their own type, and nothing checks it against the
         * parent's.
         */
        private int type;
        /**
         * Per question. CategoryListBean has its own mustAnswer, and neither value is derived from
         * the other here.
         */
        private boolean mustAnswer;
        /**
         * Exists only on QuestionListBean; the page and category item types have no such field.
         */
        private String radioName;
        /**
         * Nothing here keeps answer in step with the selected flags in choiceList or with
         * otherAnswer. Whatever writes one must update the others itself.
         */
        private String answer;//实际的答案
        private String otherAnswer;//选中其他，填写的答案
        /**
         * An independent field: setPureAnswerTextInfo leaves answer untouched, and setAnswer
         * leaves this untouched.
         */
        private String pureAnswerTextInfo;//纯文本答案
        /**
         * Stored independently. Setting minValue to 10 and maxValue to 5 is accepted as is, so any
         * ordering rule belongs to the code that reads them.
         */
        private double minValue;
        private double maxValue;
        private String titleMedia;
        private int optionValue;
        private int uploadNum;
        /**
         * Kept as a String rather than an int like uploadNum, so an empty or non-numeric value can
         * be stored; parsing is left to the reader.
         */
        private String inputNum;
        private boolean multiText;
        /**
         * An int, while titleMedia is a String, so the two media fields are not interchangeable.
         */
        private int explainMedia;
        /**
         * As a String it keeps sub-numbers exact: "2.10" and "2.1" stay distinct, where a double
         * would make them equal.
         */
        private String questionNum;//例如1，2.1,2.2,3这样的题目序号

        /**
         * logic, variables and endCondition are opaque Strings here. This class never parses or
         * evaluates them, so their syntax is fixed only by the code that does.
         */
        private String logic;//题目逻辑
        private String variables;
        private String endCondition;

        /**
         * Strings that are null until set, with no fixed set of allowed values in this class.
         */
        private String imageType;
        private String fillMode;

        /**
         * Per-question flags, false by default; this class does not tie them to the outer
         * obliqueSettingValueAndroid or fuzzySettingValueAndroid values.
         */
        private boolean checkFuzzy;
        private boolean checkOblique;

        /**
         * Independent of uploadNum. Both default to 0 and neither setter clamps the other, so
         * uploadNum 5 with uploadNumMax 3 is kept as given.
         */
        private int uploadNumMax;
        /**
         * Null unless set, so callers must check it before reading its flags. RecordAudioBean is
         * Serializable, so it is written with the question.
         */
        private RecordAudioBean recordSetting;


        /**
         * False for a new bean. The class never sets it on its own, not even when answer or
         * otherAnswer change.
         */
        private boolean alreadyModify;

        /**
         * False by default; the page and category item types carry their own copy.
         */
        private boolean checkStitch;//标记是否自动重叠成长图
        /**
         * This class never clears it; only setFailedReason changes it.
         */
        private String failedReason;//上传失败的原因
        /**
         * Each element is an ImageListBean carrying only an image name, and the list is null until
         * set.
         */
        private List<ImageListBean> imageList;//上传失败时候的图片列表

        public boolean isAlreadyModify() {
            return alreadyModify;
        }

        public void setAlreadyModify(boolean alreadyModify) {
            this.alreadyModify = alreadyModify;
        }

        public String getFailedReason() {
            return failedReason;
        }

        public void setFailedReason(String failedReason) {
            this.failedReason = failedReason;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        /**
         * Holds one file name string per image, null until set.
         */
        public static class ImageListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String imageName;

            public String getImageName() {
                return imageName;
            }

            public void setImageName(String imageName) {
                this.imageName = imageName;
            }
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getOtherAnswer() {
            return otherAnswer;
        }

        public void setOtherAnswer(String otherAnswer) {
            this.otherAnswer = otherAnswer;
        }

        public String getPureAnswerTextInfo() {
            return pureAnswerTextInfo;
        }

        public void setPureAnswerTextInfo(String pureAnswerTextInfo) {
            this.pureAnswerTextInfo = pureAnswerTextInfo;
        }

        public String getRadioName() {
            return radioName;
        }

        public void setRadioName(String radioName) {
            this.radioName = radioName;
        }

        public RecordAudioBean getRecordSetting() {
            return recordSetting;
        }

        public void setRecordSetting(RecordAudioBean recordSetting) {
            this.recordSetting = recordSetting;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isMustAnswer() {
            return mustAnswer;
        }

        public void setMustAnswer(boolean mustAnswer) {
            this.mustAnswer = mustAnswer;
        }

        public double getMinValue() {
            return minValue;
        }

        public void setMinValue(double minValue) {
            this.minValue = minValue;
        }

        public double getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(double maxValue) {
            this.maxValue = maxValue;
        }

        public String getTitleMedia() {
            return titleMedia;
        }

        public void setTitleMedia(String titleMedia) {
            this.titleMedia = titleMedia;
        }

        public int getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(int optionValue) {
            this.optionValue = optionValue;
        }

        public int getUploadNum() {
            return uploadNum;
        }

        public void setUploadNum(int uploadNum) {
            this.uploadNum = uploadNum;
        }

        public String getInputNum() {
            return inputNum;
        }

        public void setInputNum(String inputNum) {
            this.inputNum = inputNum;
        }

        public boolean isMultiText() {
            return multiText;
        }

        public void setMultiText(boolean multiText) {
            this.multiText = multiText;
        }

        public int getExplainMedia() {
            return explainMedia;
        }

        public void setExplainMedia(int explainMedia) {
            this.explainMedia = explainMedia;
        }

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public String getLogic() {
            return logic;
        }

        public void setLogic(String logic) {
            this.logic = logic;
        }

        public String getVariables() {
            return variables;
        }

        public void setVariables(String variables) {
            this.variables = variables;
        }

        public String getEndCondition() {
            return endCondition;
        }

        public void setEndCondition(String endCondition) {
            this.endCondition = endCondition;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public String getFillMode() {
            return fillMode;
        }

        public void setFillMode(String fillMode) {
            this.fillMode = fillMode;
        }

        public boolean isCheckFuzzy() {
            return checkFuzzy;
        }

        public void setCheckFuzzy(boolean checkFuzzy) {
            this.checkFuzzy = checkFuzzy;
        }

        public boolean isCheckOblique() {
            return checkOblique;
        }

        public void setCheckOblique(boolean checkOblique) {
            this.checkOblique = checkOblique;
        }

        public int getUploadNumMax() {
            return uploadNumMax;
        }

        public void setUploadNumMax(int uploadNumMax) {
            this.uploadNumMax = uploadNumMax;
        }

        public boolean isCheckStitch() {
            return checkStitch;
        }

        public void setCheckStitch(boolean checkStitch) {
            this.checkStitch = checkStitch;
        }

        /**
         * Returns the stored list reference, or null if never set. The same ChoiceListBean type is
         * reused by QuestionCategoryListBean and PageListBean.
         */
        public List<ChoiceListBean> getChoiceList() {
            return choiceList;
        }

        public void setChoiceList(List<ChoiceListBean> choiceList) {
            this.choiceList = choiceList;
        }

        /**
         * Same name as the outer getQuestionList but a different element type: here the list holds
         * PageListBean items, not QuestionListBean.
         */
        public List<PageListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<PageListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * Holds CategoryListBean groups. Each group has its own getQuestionList returning
         * QuestionCategoryListBean items, a third element type under the same method name.
         */
        public List<CategoryListBean> getCategoryQuestionList() {
            return categoryQuestionList;
        }

        public void setCategoryQuestionList(List<CategoryListBean> categoryQuestionList) {
            this.categoryQuestionList = categoryQuestionList;
        }

        /**
         * These three list fields are declared after the accessors that use them. Java lets method
         * bodies refer to fields declared anywhere in the class, so moving them does not change
         * behaviour.
         */
        private List<ChoiceListBean> choiceList;

        private List<PageListBean> questionList;

        private List<CategoryListBean> categoryQuestionList;


        /**
         * One option of a choice question: text, index, optional image name and two flags. Its
         * boolean otherAnswer and QuestionListBean's String otherAnswer share a name but differ in
         * type: one is a per-option flag, the other is text on the question.
         */
        public static class ChoiceListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String option;
            /**
             * Kept apart from the option's position in choiceList. Nothing here makes the two
             * agree, so the option at list position 0 can carry optionIndex 3.
             */
            private int optionIndex;
            private String imageName;
            private boolean otherAnswer;//标志是否是其他答案
            /**
             * Several options in one list may be true at once; this class enforces no single
             * selection for any question type.
             */
            private boolean selected;//标志是否是选中的

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isOtherAnswer() {
                return otherAnswer;
            }

            public void setOtherAnswer(boolean otherAnswer) {
                this.otherAnswer = otherAnswer;
            }

            public String getOption() {
                return option;
            }

            public int getOptionIndex() {
                return optionIndex;
            }

            public void setOptionIndex(int optionIndex) {
                this.optionIndex = optionIndex;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public String getImageName() {
                return imageName;
            }

            public void setImageName(String imageName) {
                this.imageName = imageName;
            }
        }


        /**
         * A group of questions with its own id, name, mustAnswer flag, position and completion
         * flag; its questionList holds QuestionCategoryListBean items.
         */
        public static class CategoryListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String id;
            private String name;
            private boolean mustAnswer;
            /**
             * An int that starts at 0, stored independently of the group's index in
             * categoryQuestionList.
             */
            private int position;
            public int getPosition() {
                return position;
            }
            public void setPosition(int position) {
                this.position = position;
            }

            public boolean isMustAnswer() {
                return mustAnswer;
            }

            public void setMustAnswer(boolean mustAnswer) {
                this.mustAnswer = mustAnswer;
            }
            /**
             * Because the accessors are isComplete and setComplete, JavaBeans-style introspection
             * sees a property named complete, not isComplete. The true default comes from this
             * initializer in the implicit constructor.
             */
            private boolean isComplete = true;//标记分类题是否已经填写完成，默认完成
            public boolean isComplete() {
                return isComplete;
            }
            /**
             * Assigns the field without touching mustAnswer or the items in questionList, so the
             * flag is only as current as the last caller made it.
             */
            public void setComplete(boolean complete) {
                isComplete = complete;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<QuestionCategoryListBean> getQuestionList() {
                return questionList;
            }

            public void setQuestionList(List<QuestionCategoryListBean> questionList) {
                this.questionList = questionList;
            }

            private List<QuestionCategoryListBean> questionList;

            /**
             * A question inside a category group, with the same definition fields as PageListBean
             * but no answer, otherAnswer, pureAnswerTextInfo, radioName, alreadyModify or failure
             * fields, so nothing here can store a response. ChoiceListBean here resolves to
             * QuestionListBean.ChoiceListBean, the nested class of the enclosing type.
             */
            public static class QuestionCategoryListBean implements Serializable {
                private static final long serialVersionUID = 1L;
                private String id;
                private String title;
                private int type;
                private boolean mustAnswer;
                private double minValue;
                private double maxValue;
                private String titleMedia;
                private int optionValue;
                private int uploadNum;
                private String inputNum;
                private boolean multiText;
                private int explainMedia;
                private String questionNum;
                private String logic;
                private String variables;
                private String endCondition;
                private String imageType;
                private String fillMode;
                private boolean checkFuzzy;
                private boolean checkOblique;
                private int uploadNumMax;
                private boolean checkStitch;
                private List<ChoiceListBean> choiceList;
                /**
                 * Declared with a wildcard, so reading gives elements only as Object, and the
                 * compiler refuses adds through this reference except null. The setter accepts a
                 * list of any element type.
                 */
                private List<?> questionList;
                private List<?> categoryQuestionList;
                private RecordAudioBean recordSetting;

                public RecordAudioBean getRecordSetting() {
                    return recordSetting;
                }

                public void setRecordSetting(RecordAudioBean recordSetting) {
                    this.recordSetting = recordSetting;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public boolean isMustAnswer() {
                    return mustAnswer;
                }

                public void setMustAnswer(boolean mustAnswer) {
                    this.mustAnswer = mustAnswer;
                }

                public double getMinValue() {
                    return minValue;
                }

                public void setMinValue(double minValue) {
                    this.minValue = minValue;
                }

                public double getMaxValue() {
                    return maxValue;
                }

                public void setMaxValue(double maxValue) {
                    this.maxValue = maxValue;
                }

                public String getTitleMedia() {
                    return titleMedia;
                }

                public void setTitleMedia(String titleMedia) {
                    this.titleMedia = titleMedia;
                }

                public int getOptionValue() {
                    return optionValue;
                }

                public void setOptionValue(int optionValue) {
                    this.optionValue = optionValue;
                }

                public int getUploadNum() {
                    return uploadNum;
                }

                public void setUploadNum(int uploadNum) {
                    this.uploadNum = uploadNum;
                }

                public String getInputNum() {
                    return inputNum;
                }

                public void setInputNum(String inputNum) {
                    this.inputNum = inputNum;
                }

                public boolean isMultiText() {
                    return multiText;
                }

                public void setMultiText(boolean multiText) {
                    this.multiText = multiText;
                }

                public int getExplainMedia() {
                    return explainMedia;
                }

                public void setExplainMedia(int explainMedia) {
                    this.explainMedia = explainMedia;
                }

                public String getQuestionNum() {
                    return questionNum;
                }

                public void setQuestionNum(String questionNum) {
                    this.questionNum = questionNum;
                }

                public String getLogic() {
                    return logic;
                }

                public void setLogic(String logic) {
                    this.logic = logic;
                }

                public String getVariables() {
                    return variables;
                }

                public void setVariables(String variables) {
                    this.variables = variables;
                }

                public String getEndCondition() {
                    return endCondition;
                }

                public void setEndCondition(String endCondition) {
                    this.endCondition = endCondition;
                }

                public String getImageType() {
                    return imageType;
                }

                public void setImageType(String imageType) {
                    this.imageType = imageType;
                }

                public String getFillMode() {
                    return fillMode;
                }

                public void setFillMode(String fillMode) {
                    this.fillMode = fillMode;
                }

                public boolean isCheckFuzzy() {
                    return checkFuzzy;
                }

                public void setCheckFuzzy(boolean checkFuzzy) {
                    this.checkFuzzy = checkFuzzy;
                }

                public boolean isCheckOblique() {
                    return checkOblique;
                }

                public void setCheckOblique(boolean checkOblique) {
                    this.checkOblique = checkOblique;
                }

                public int getUploadNumMax() {
                    return uploadNumMax;
                }

                public void setUploadNumMax(int uploadNumMax) {
                    this.uploadNumMax = uploadNumMax;
                }

                public boolean isCheckStitch() {
                    return checkStitch;
                }

                public void setCheckStitch(boolean checkStitch) {
                    this.checkStitch = checkStitch;
                }

                public List<ChoiceListBean> getChoiceList() {
                    return choiceList;
                }

                public void setChoiceList(List<ChoiceListBean> choiceList) {
                    this.choiceList = choiceList;
                }

                /**
                 * Callers must cast elements to a concrete type to use them, since the wildcard
                 * carries no element type.
                 */
                public List<?> getQuestionList() {
                    return questionList;
                }

                public void setQuestionList(List<?> questionList) {
                    this.questionList = questionList;
                }

                public List<?> getCategoryQuestionList() {
                    return categoryQuestionList;
                }

                public void setCategoryQuestionList(List<?> categoryQuestionList) {
                    this.categoryQuestionList = categoryQuestionList;
                }
            }
        }


        /**
         * The same question definition fields as QuestionCategoryListBean, held under
         * QuestionListBean.questionList. Like that class it has no answer or failure fields, and
         * its nested lists are untyped.
         */
        public static class PageListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String id;
            private String title;
            private int type;
            private boolean mustAnswer;
            private double minValue;
            private double maxValue;
            private String titleMedia;
            private int optionValue;
            private int uploadNum;
            private String inputNum;
            private boolean multiText;
            private int explainMedia;
            private String questionNum;
            private String logic;
            private String variables;
            private String endCondition;
            private String imageType;
            private String fillMode;
            private boolean checkFuzzy;
            private boolean checkOblique;
            private int uploadNumMax;
            private boolean checkStitch;
            private List<ChoiceListBean> choiceList;
            /**
             * Wildcard lists as in QuestionCategoryListBean: elements come back as Object, and the
             * bean does not fix what type they hold.
             */
            private List<?> questionList;
            private List<?> categoryQuestionList;
            /**
             * Shares the RecordAudioBean type with QuestionListBean and QuestionCategoryListBean;
             * null until set.
             */
            private RecordAudioBean recordSetting;

            public RecordAudioBean getRecordSetting() {
                return recordSetting;
            }

            public void setRecordSetting(RecordAudioBean recordSetting) {
                this.recordSetting = recordSetting;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isMustAnswer() {
                return mustAnswer;
            }

            public void setMustAnswer(boolean mustAnswer) {
                this.mustAnswer = mustAnswer;
            }

            public double getMinValue() {
                return minValue;
            }

            public void setMinValue(double minValue) {
                this.minValue = minValue;
            }

            public double getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(double maxValue) {
                this.maxValue = maxValue;
            }

            public String getTitleMedia() {
                return titleMedia;
            }

            public void setTitleMedia(String titleMedia) {
                this.titleMedia = titleMedia;
            }

            public int getOptionValue() {
                return optionValue;
            }

            public void setOptionValue(int optionValue) {
                this.optionValue = optionValue;
            }

            public int getUploadNum() {
                return uploadNum;
            }

            public void setUploadNum(int uploadNum) {
                this.uploadNum = uploadNum;
            }

            public String getInputNum() {
                return inputNum;
            }

            public void setInputNum(String inputNum) {
                this.inputNum = inputNum;
            }

            public boolean isMultiText() {
                return multiText;
            }

            public void setMultiText(boolean multiText) {
                this.multiText = multiText;
            }

            public int getExplainMedia() {
                return explainMedia;
            }

            public void setExplainMedia(int explainMedia) {
                this.explainMedia = explainMedia;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }

            public String getLogic() {
                return logic;
            }

            public void setLogic(String logic) {
                this.logic = logic;
            }

            public String getVariables() {
                return variables;
            }

            public void setVariables(String variables) {
                this.variables = variables;
            }

            public String getEndCondition() {
                return endCondition;
            }

            public void setEndCondition(String endCondition) {
                this.endCondition = endCondition;
            }

            public String getImageType() {
                return imageType;
            }

            public void setImageType(String imageType) {
                this.imageType = imageType;
            }

            public String getFillMode() {
                return fillMode;
            }

            public void setFillMode(String fillMode) {
                this.fillMode = fillMode;
            }

            public boolean isCheckFuzzy() {
                return checkFuzzy;
            }

            public void setCheckFuzzy(boolean checkFuzzy) {
                this.checkFuzzy = checkFuzzy;
            }

            public boolean isCheckOblique() {
                return checkOblique;
            }

            public void setCheckOblique(boolean checkOblique) {
                this.checkOblique = checkOblique;
            }

            public int getUploadNumMax() {
                return uploadNumMax;
            }

            public void setUploadNumMax(int uploadNumMax) {
                this.uploadNumMax = uploadNumMax;
            }

            public boolean isCheckStitch() {
                return checkStitch;
            }

            public void setCheckStitch(boolean checkStitch) {
                this.checkStitch = checkStitch;
            }

            public List<ChoiceListBean> getChoiceList() {
                return choiceList;
            }

            public void setChoiceList(List<ChoiceListBean> choiceList) {
                this.choiceList = choiceList;
            }

            /**
             * Returns the stored list itself, or null if never set; removals made through it
             * affect this bean.
             */
            public List<?> getQuestionList() {
                return questionList;
            }

            public void setQuestionList(List<?> questionList) {
                this.questionList = questionList;
            }

            public List<?> getCategoryQuestionList() {
                return categoryQuestionList;
            }

            public void setCategoryQuestionList(List<?> categoryQuestionList) {
                this.categoryQuestionList = categoryQuestionList;
            }
        }
    }
}
