/*
 * Binds AnswerDetailBean entries from the TaskCheckBoxAdapter base into item_tasklist rows. Title,
 * shop, distance, badges and price are handled as in NoCommitTaskListAdapter. The countdown here
 * is built from the start time, and the button carries the string_task_list_go_complete label. No
 * click listener is attached and the entry is not kept in the holder, and the border follows the
 * selected flag passed in by the base.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.CountdownUtils;
import com.selvalia.taskmobile.utils.DistanceFormatter;

public class NoCompleteTaskListAdapter extends TaskCheckBoxAdapter<AnswerDetailBean> {

    /**
     * Kept alongside the base's getContext for the string, drawable and colour lookups in
     * bindViewHolder.
     */
    private Context context;

    public NoCompleteTaskListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Inflates with the base class context and attachToRoot false. viewType is ignored, so the
     * cast in bindViewHolder always holds.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.item_tasklist, parent, false);
        return new TaskListViewHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, boolean selected) {
        TaskListViewHolder holder = (TaskListViewHolder) viewHolder;

        // A null entry skips all text and badge updates and leaves whatever the recycled row
        // showed before, but the border below is still set from selected.
        AnswerDetailBean bean = getItem(position);
        if (bean != null) {
            String taskName = bean.getTaskName();
            String address = bean.getReallyAddress();
            String detailAddress = bean.getDetailAddress();
            boolean canBook = bean.isCanBook();
            boolean hasReward = bean.isHasReward();
            boolean isRecommend = bean.isRecommended();
            double money = bean.getReward();
            String startTime = bean.getStartTime();
            double targetLon = bean.getLongitude();
            double targetLat = bean.getLatitude();
            if (TextUtils.isEmpty(taskName)) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setText(taskName);
                holder.tvTitle.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(address)) {
                holder.tvShop.setVisibility(View.GONE);
            } else {
                holder.tvShop.setText(address);
                holder.tvShop.setVisibility(View.VISIBLE);
            }

            // An empty or null detail address hides the line without reading the user's location.
            if (TextUtils.isEmpty(detailAddress)) {
                holder.tvAddress.setVisibility(View.GONE);
            } else {
                // Distance from the user's current position, shown in km or m
                String gps = GlobalUserLocationBean.getInstance().getUserGps();
                // Only a string of exactly two comma-separated parts produces a distance, and any
                // other shape hides the address line. Double.valueOf throws
                // NumberFormatException on a non-numeric part.
                String[] arr = gps.split(",");
                if (arr.length == 2) {
                    double distance = CoordinateUtils.calculateDistance(targetLat, targetLon, Double.valueOf(arr[0]), Double.valueOf(arr[1]));
                    // Distance is read as kilometres: 3.72 goes to formatOneDecimal with km, while
                    // 0.08 becomes 80.0 and goes to formatInteger with m.
                    if (distance >= 1) {
                        holder.tvAddress.setText("距您" + DistanceFormatter.formatOneDecimal(distance) + "km " + detailAddress);
                    } else {
                        holder.tvAddress.setText("距您" + DistanceFormatter.formatInteger(distance * 1000) + "m " + detailAddress);
                    }
                    holder.tvAddress.setVisibility(View.VISIBLE);
                } else {
                    holder.tvAddress.setVisibility(View.GONE);
                }
            }

            // Badges are set both ways on each bind, so recycled rows do not keep stale badges.
            holder.tvBook.setVisibility(canBook ? View.VISIBLE : View.GONE);
            holder.tvRecommend.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
            holder.tvReward.setVisibility(hasReward ? View.VISIBLE : View.GONE);


            holder.tvMoney.setText(String.valueOf(money));
            // CountdownUtils receives the start time with 1, whereas NoCommitTaskListAdapter
            // passes the submit-later time with 2.
            holder.tvCountTime.setText(CountdownUtils.getRemainingTime(startTime, 1));
            // Label, background and text colour are reapplied on each bind. Unlike
            // NoCommitTaskListAdapter, no click listener is set on this button.
            holder.tvBookOrFinish.setText(context.getString(R.string.string_task_list_go_complete));
            holder.tvBookOrFinish.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rect_rounded_fill_1));
            holder.tvBookOrFinish.setTextColor(ContextCompat.getColor(context, R.color.font_white));
        }

        // The border drawable follows the base's selected flag and is looked up with
        // Resources.getDrawable(int), not ContextCompat as the button is.
        if (selected) {
            holder.rlBorder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_rounded_border));
        } else {
            holder.rlBorder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_rounded_fill));
        }
    }

    /**
     * This holder has no bean field and no click handling; it only binds its views through
     * ButterKnife.
     */
    class TaskListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        FrameLayout layoutItem;
        @BindView(R.id.item_main_task_border)
        RelativeLayout rlBorder;
        @BindView(R.id.item_main_task_title)
        TextView tvTitle;
        @BindView(R.id.tv_shop_name)
        TextView tvShop;
        @BindView(R.id.item_main_task_address)
        TextView tvAddress;
        @BindView(R.id.item_main_task_tag_layout)
        LinearLayout itemMainTaskTagLayout;
        @BindView(R.id.item_main_task_tag_reward)
        TextView tvReward;
        @BindView(R.id.item_main_task_tag_recommend)
        TextView tvRecommend;
        @BindView(R.id.item_main_task_tag_book)
        TextView tvBook;
        @BindView(R.id.item_main_task_right_layout)
        LinearLayout itemMainTaskRightLayout;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.item_main_task_countdown)
        TextView tvCountTime;
        @BindView(R.id.item_main_task_book_btn)
        TextView tvBookOrFinish;

        public TaskListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
