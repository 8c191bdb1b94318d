package com.selvalia.taskmobile.model.bean;

import java.util.List;

/**
 * 公告
 */
public class NoticeBean {

    private List<NoticeListBean> list;

    public List<NoticeListBean> getList() {
        return list;
    }

    public void setList(List<NoticeListBean> list) {
        this.list = list;
    }

    /**
     * 单条公告
     */
    public static class NoticeListBean {

        //    图片地址
        private String imgUrl;
        //    点击打开的链接
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
