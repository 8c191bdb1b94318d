package com.selvalia.taskmobile.integrate.listener;

import android.support.v7.widget.RecyclerView;

import com.selvalia.taskmobile.ui.question.adapter.StitchItemAdapter;

public interface ItemActionListener {

    /**
     * 处理点击事件
     *
     * @param position position
     * @param object   item
     */
    void onItemClick(int position, Object object, RecyclerView root);

    /**
     * 处理删除事件
     *
     * @param position position
     * @param object   item
     * @param adapter  adapter
     */
    void onDelClick(int position, Object object, StitchItemAdapter adapter);
}
