/*
 * Wraps a RecyclerView row view and binds ButterKnife-annotated fields of subclasses to it,
 * optionally recording a view type and position that the adapter chooses to pass.
 */
package com.selvalia.taskmobile.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {


    View view;

    /**
     * Stays 0 when the one-argument constructor is used; position likewise stays 0 unless the
     * three-argument constructor is used.
     */
    public int type;

    public int  position;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        ButterKnife.bind(this,itemView);
    }

    public BaseViewHolder(View itemView, int type) {
        super(itemView);
        this.view = itemView;
        this.type = type;
        ButterKnife.bind(this,itemView);
    }

    public BaseViewHolder(View view, int type, int position){
        super(view);
        this.view = view;
        this.type = type;
        this.position = position;
        ButterKnife.bind(this,view);
    }

}
