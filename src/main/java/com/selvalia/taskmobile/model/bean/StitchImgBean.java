/*
 * Describes a grid of stitched photos: a shooting orientation code, the grid's row and column
 * counts, a list of images each tagged with its own row, column and status, and a click flag. The
 * outer class and ImagesBean are both Serializable with serialVersionUID 1, so instances can pass
 * through Java serialization. The grid size and each image's position are stored separately, and
 * nothing here checks that they agree.
 */
package com.selvalia.taskmobile.model.bean;

import java.io.Serializable;
import java.util.List;

public class StitchImgBean implements Serializable {

    /**
     * Fixed at 1; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    // 拍照方向  0:没有方向  1:水平  2:垂直
    private int orientation;
    // 照片拼接后的行数
    private int virtualRows;
    // 照片拼接后的列数
    private int column;
    // 照片信息
    private List<ImagesBean> imageList;

    /**
     * 拍摄完成的子任务可以点击
     */
    private boolean isCanClick = false;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getVirtualRows() {
        return virtualRows;
    }

    public void setVirtualRows(int virtualRows) {
        this.virtualRows = virtualRows;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    /**
     * The accessors are named getImages and setImages while the field is imageList, and toString
     * also labels the list images.
     */
    public List<ImagesBean> getImages() {
        return imageList;
    }

    public void setImages(List<ImagesBean> imageList) {
        this.imageList = imageList;
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    /**
     * The setter is setCanClick and the getter is isCanClick, which together form a boolean
     * property canClick.
     */
    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    /**
     * Wraps orientation in single quotes even though it is an int, so an orientation of 1 prints
     * as orientation='1'; the images list prints each ImagesBean through its own toString.
     */
    @Override
    public String toString() {
        return "StitchImgBean{" +
                "orientation='" + orientation + '\'' +
                ", virtualRows=" + virtualRows +
                ", column=" + column +
                ", images=" + imageList +
                ", isCanClick=" + isCanClick +
                '}';
    }

    /**
     * Static nested and Serializable on its own, so one image entry can be serialized apart from
     * its grid.
     */
    public static class ImagesBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int column;
        private String image;
        /**
         * row and column give this image's place in the grid; nothing bounds them by the outer
         * bean's virtualRows or column.
         */
        private int row;
        private int status;

        public int getColumn() {
            return column;
        }

        public void setColumn(int column) {
            this.column = column;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "ImagesBean{" +
                    "column=" + column +
                    ", image='" + image + '\'' +
                    ", row=" + row +
                    ", status=" + status +
                    '}';
        }
    }
}
