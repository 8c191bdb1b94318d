/*
 * Binds AnswerDetailBean entries from the TaskCheckBoxAdapter base into item_tasklist rows.
 * bindViewHolder fills the title, shop address, distance line, tag badges and price, plus a
 * countdown built from getSubmitLaterLastTime. It then styles the submit button and attaches a
 * SubmitClickListener that holds the bound position and entry. The base supplies getItem,
 * getContext, the mode field and the selected flag, and a click reaches the SubClickListener only
 * while mode is 0.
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
import com.selvalia.taskmobile.integrate.listener.SubClickListener;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalUserLocationBean;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.CountdownUtils;
import com.selvalia.taskmobile.utils.DistanceFormatter;

/**
 * getItem, getContext and mode come from TaskCheckBoxAdapter. This class plugs row creation and
 * binding into it through createItemViewHolder and bindViewHolder.
 */
public class NoCommitTaskListAdapter extends TaskCheckBoxAdapter<AnswerDetailBean> {

    private SubClickListener subClickListener;
    private Context context;

    public NoCommitTaskListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setSubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    /**
     * Inflates with the base class context rather than the parent's, and with attachToRoot false.
     * The view type is ignored, so every row is a TaskListViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.item_tasklist, parent, false);
        return new TaskListViewHolder(view);
    }

    /**
     * selected comes from the base and decides only the border drawable, which is set even when
     * the entry is null.
     */
    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, boolean selected) {
        TaskListViewHolder itemHolder = (TaskListViewHolder) holder;

        AnswerDetailBean bean = getItem(position);
        if (bean != null) {
            // The same entry is handed to SubmitClickListener below, which is what the click
            // actually reports.
            itemHolder.bean = bean;

            String taskName = bean.getTaskName();
            String address = bean.getReallyAddress();
            String detailAddress = bean.getDetailAddress();
            boolean canBook = bean.isCanBook();
            boolean hasReward = bean.isHasReward();
            boolean isRecommend = bean.isRecommended();
            double money = bean.getReward();
            double targetLon = bean.getLongitude();
            double targetLat = bean.getLatitude();

            String remainingTime = bean.getSubmitLaterLastTime();
            if (TextUtils.isEmpty(taskName)) {
                itemHolder.tvTitle.setVisibility(View.GONE);
            } else {
                itemHolder.tvTitle.setText(taskName);
                itemHolder.tvTitle.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(address)) {
                itemHolder.tvShop.setVisibility(View.GONE);
            } else {
                itemHolder.tvShop.setText(address);
                itemHolder.tvShop.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(detailAddress)) {
                itemHolder.tvAddress.setVisibility(View.GONE);
            } else {
                // Distance from the user's current position, shown in km or m
                String gps = GlobalUserLocationBean.getInstance().getUserGps();
                // Only a string of exactly two comma-separated parts produces a distance. Any
                // other shape hides the address line. Double.valueOf throws
                // NumberFormatException on a non-numeric part.
                String[] arr = gps.split(",");
                if (arr.length == 2) {
                    double distance = CoordinateUtils.calculateDistance(targetLat, targetLon, Double.valueOf(arr[0]), Double.valueOf(arr[1]));
                    // The result of calculateDistance is read as kilometres. For example, 2.46
                    // goes through formatOneDecimal with a km suffix, while 0.35 becomes 350.0 and
                    // goes through formatInteger with an m suffix. Both are followed by a space
                    // and the detail address.
                    if (distance >= 1) {
                        itemHolder.tvAddress.setText("距您" + DistanceFormatter.formatOneDecimal(distance) + "km " + detailAddress);
                    } else {
                        itemHolder.tvAddress.setText("距您" + DistanceFormatter.formatInteger(distance * 1000) + "m " + detailAddress);
                    }
                    itemHolder.tvAddress.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.tvAddress.setVisibility(View.GONE);
                }
            }

            // Each badge is shown or hidden on every bind, so a recycled row never keeps a badge
            // from its earlier entry.
            itemHolder.tvBook.setVisibility(canBook ? View.VISIBLE : View.GONE);
            itemHolder.tvRecommend.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
            itemHolder.tvReward.setVisibility(hasReward ? View.VISIBLE : View.GONE);

            itemHolder.tvMoney.setText(String.valueOf(money));
            // CountdownUtils receives the submit-later time with the argument 2, while
            // NoCompleteTaskListAdapter passes the start time with 1.
            itemHolder.tvCountTime.setText(CountdownUtils.getRemainingTime(remainingTime, 2));

            itemHolder.tvBookOrFinish.setText(context.getString(R.string.string_item_submit));
            itemHolder.tvBookOrFinish.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rect_rounded_fill_1));
            itemHolder.tvBookOrFinish.setTextColor(ContextCompat.getColor(context, R.color.font_white));
            // A new listener replaces the previous one on each bind and captures this bind's
            // position and entry. The position is not refreshed if items move without a rebind.
            itemHolder.tvBookOrFinish.setOnClickListener(new SubmitClickListener(position, itemHolder.bean));
        }

        if (selected) {
            itemHolder.rlBorder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_rounded_border));
        } else {
            itemHolder.rlBorder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_rounded_fill));
        }
    }

    /**
     * Holds the position and entry from bind time, so a click reports what the row showed when it
     * was last bound.
     */
    private class SubmitClickListener implements View.OnClickListener {
        private int position;
        private AnswerDetailBean bean;

        public SubmitClickListener(int position, AnswerDetailBean bean) {
            this.position = position;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener is set or when the base's mode is anything other
            // than 0.
            if (subClickListener != null && mode == 0) {
                subClickListener.onSubClick(position, bean);
            }
        }
    }

    /**
     * Unlike the modify adapter's holder, this one sets no click listener of its own;
     * bindViewHolder attaches it to tvBookOrFinish.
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

        AnswerDetailBean bean;

        public TaskListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
