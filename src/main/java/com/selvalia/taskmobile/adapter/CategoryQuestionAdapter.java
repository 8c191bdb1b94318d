/*
 * Lists the categories of a question, one row per CategoryListBean, each with the category name
 * and a completed or not-completed status string. setData copies the caller's list into the
 * adapter's own list and redraws all rows. onCreateViewHolder inflates each row, and
 * onBindViewHolder fills it from the bean at that position.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean.QuestionListBean.CategoryListBean;
import com.selvalia.taskmobile.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CategoryQuestionAdapter extends RecyclerView.Adapter<CategoryQuestionAdapter.CategoryViewHolder> {

    private List<CategoryListBean> items = new ArrayList<>();

    private Context context;

    public CategoryQuestionAdapter(Context context){
        this.context = context;
    }

    public void setData(List<CategoryListBean> items){
        // A null list leaves the current rows as they are, while an empty list clears them.
        if (items != null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the RecyclerView's
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_question_adapter, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        CategoryListBean bean = items.get(position);
        holder.tvDesc.setText(bean.getName());
        // Only isComplete picks the status text. Both branches set it, so a recycled holder never
        // keeps the previous row's status.
        if (bean.isComplete()){
            holder.tvStatus.setText(context.getString(R.string.string_category_status_completed));
        }else {
            holder.tvStatus.setText(context.getString(R.string.string_category_status_no_completed));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CategoryViewHolder extends BaseViewHolder{

        @BindView(R.id.item_category_question_adapter_desc)
        TextView tvDesc;

        @BindView(R.id.item_category_question_adapter_status)
        TextView tvStatus;

        public CategoryViewHolder(View view) {
            super(view);
        }
    }
}
