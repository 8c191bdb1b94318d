package com.selvalia.taskmobile.integrate.listener;

public interface SubClickListener {
    /**
     * 处理点击事件
     *
     * @param position position
     * @param object   item
     */
    void onSubClick(int position, Object object);
}
