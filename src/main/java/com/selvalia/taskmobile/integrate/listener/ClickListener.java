package com.selvalia.taskmobile.integrate.listener;

public interface ClickListener {
    /**
     * 处理点击事件
     *
     * @param position position
     * @param object   item
     */
    void onClick(int position, Object object);
}
