package com.selvalia.taskmobile.constant;

/**
 *@Description 状态码定义
 */
public interface StatusConstants {

    /**
     * 当前在执行状态(未提交)
     */
    String STATUS_1="1";

    /**
     * 执行后已后提交
     */
    String STATUS_2="2";

    /**
     * 已入库
     */
    String STATUS_3="3";

    /**
     * 审核不通过
     */
    String STATUS_4="4";


}
