/*
 * Holds constants for questionnaire handling: question state codes as strings, answer group flags,
 * a maximum count, the door answer key, numeric question type codes and display names for question
 * types.
 */
package com.selvalia.taskmobile.constant;

public interface QuestionConstants {

    /**
     * Question State code
     */
    String STATE_CODE_2 = "2";
    String STATE_CODE_3 = "3";
    String STATE_CODE_90 = "90";
    String STATE_CODE_91 = "91";
    String STATE_CODE_92 = "92";
    String STATE_CODE_10 = "10";
    String STATE_CODE_11 = "11";
    String STATE_CODE_12 = "12";

    /**
     * 填答分组flag值
     */
    int GROUP_FLAG_0 = 0;
    int GROUP_FLAG_1 = 1;
    int GROUP_FLAG_2 = 2;
    int GROUP_FLAG_3 = 3;
    //特殊的
    int GROUP_FLAG_8 = 8;

    /**
     * 最大的数字
     */
    int MAX_COUNT = 10000;

    /**
     * 题目中答案的门槛值
     */
    String DOOR_KEY = "door";

    /**
     * 题目的类型
     */
    int CODE_0 = 0;  //描述题
    int CODE_1 = 1;  //单选题
    int CODE_2 = 2;  //多选题
    int CODE_3 = 3;  //填空题
    int CODE_4 = 4;  //选择图片
    int CODE_5 = 5;  //录音点评题
    int CODE_6 = 6;  //品牌
    int CODE_7 = 7;  //现有题无
    int CODE_8 = 8;  //分页预留
    int CODE_9 = 9;  //分页假数据
    int CODE_10 = 10; //拍照
    int CODE_11 = 11; //上传音频
    int CODE_12 = 12; //上传视频
    /**
     * DEFAULT_CODE and NONE_CODE both equal CODE_0, the description type, so a type code of 0
     * cannot tell these three apart.
     */
    int DEFAULT_CODE = 0; //默认类型
    int NONE_CODE = 0;  //不存在类型

    String DESCRIPTION_QUESTION = "描述题";
    String SINGLE_CHOICE_QUESTION = "单选题";
    String MULTIPLE_CHOICE_QUESTION = "多选题";
    String FILL_BLANK_QUESTION = "填空题";
    String PICTURE_QUESTION = "图片题";
    String AUDIO_QUESTION = "音频题";
    String CATEGORY_QUESTION = "品类题";
    String PAGING_QUESTION = "分页题";

    String UNSUPPORTED_QUESTION_TYPE = "UNSUPPORT QUESTION";




}
