/*
 * Renders bookable task rows for a checkable list by extending TaskCheckBoxAdapter with
 * MainTaskBean.ListBean items and supplying the row holder and the binding of each row.
 * bindViewHolder reads one bean by position and shows or hides each text view depending on whether
 * its value is present. It builds a distance-and-address line and toggles the book, recommend and
 * reward tags. It then picks the row background from the checked flag passed in. Holders are
 * recycled, so every branch sets both text and visibility, and no row keeps another row's state.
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

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.DistanceFormatter;
import com.selvalia.taskmobile.widget.recycler.BaseViewHolder;

public class BookTaskListAdapter extends TaskCheckBoxAdapter<MainTaskBean.ListBean> {

    /**
     * This is the remaining-time value that marks a task as expired. When the bean's remaining
     * time equals it exactly, the text is shown alone instead of being placed into the
     * remaining-time string resource.
     */
    private static final String EXPIRED_TEXT = "已失效";

    public BookTaskListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent,
                                                        int viewType) {
        // Inflated against the parent with attachToRoot false, so the root gets the RecyclerView's
        // layout params while RecyclerView adds the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tasklist, parent, false);
        return new TaskListViewHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                   int position, boolean isChecked) {
        TaskListViewHolder taskHolder = (TaskListViewHolder) holder;
        MainTaskBean.ListBean bean = getItem(position);

        String name = bean.getTaskName();
        String shopName = bean.getReallyAddress();
        String address = bean.getPosition();
        boolean canBook = bean.isCanBook();
        boolean hasActivity = bean.isHasActivity();
        boolean isRecommend = bean.isRecommended();
        double activityMoney = bean.getReward();
        bean.isBooked();
        double distance = bean.getDistance();
        String countTime = bean.getRemainingTime();

        // An empty or null name hides the title with GONE so the row collapses. The other branch
        // makes the title visible again for recycled holders.
        if (TextUtils.isEmpty(name)) {
            taskHolder.tvTitle.setVisibility(View.GONE);
        } else {
            taskHolder.tvTitle.setText(name);
            taskHolder.tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(shopName)) {
            taskHolder.tvShop.setVisibility(View.GONE);
        } else {
            taskHolder.tvShop.setText(shopName);
            taskHolder.tvShop.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(address)) {
            taskHolder.tvAddress.setVisibility(View.GONE);
        } else {
            // Distance is treated as metres. A value of 1000 or more goes through
            // CoordinateUtils.toKilometers with a km suffix, while smaller values use
            // DistanceFormatter.formatInteger with an m suffix. So 999 stays in metres and 1000
            // switches to km.
            if (distance >= 1000) {
                double distanceKm = CoordinateUtils.toKilometers(distance);
                taskHolder.tvAddress.setText("距您" + distanceKm + "km" + " " + address);
            } else {
                taskHolder.tvAddress.setText("距您" + DistanceFormatter.formatInteger(distance) + "m" + " " + address);
            }
            taskHolder.tvAddress.setVisibility(View.VISIBLE);
        }

        // Each tag shows only when its flag is true, and tvReward follows hasActivity, not the
        // reward amount.
        taskHolder.tvBook.setVisibility(canBook ? View.VISIBLE : View.GONE);
        taskHolder.tvRecommend.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
        taskHolder.tvReward.setVisibility(hasActivity ? View.VISIBLE : View.GONE);

        // String.valueOf on a double always prints a decimal part, so a reward of 5 shows as 5.0.
        taskHolder.tvMoney.setText(String.valueOf(activityMoney));

        // TextUtils.equals accepts null, so a null remaining time falls into the formatted branch
        // rather than throwing.
        if (TextUtils.equals(countTime, EXPIRED_TEXT)) {
            taskHolder.tvCountTime.setText(EXPIRED_TEXT);
        } else {
            taskHolder.tvCountTime.setText(getContext().getString(R.string.string_task_remain, countTime));
        }

        // The action button gets the same ordered text, bordered shape and main hue colour on
        // every row, whatever the bean's booking flags are.
        taskHolder.tvBookOrFinish.setText(getContext().getString(R.string.string_ordered));
        taskHolder.tvBookOrFinish.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rect_rounded_border));
        taskHolder.tvBookOrFinish.setTextColor(ContextCompat.getColor(getContext(), R.color.font_main_hue));

        // Checked rows get the bordered shape and unchecked rows the filled shape, so the checked
        // look comes only from the flag the caller passes.
        if (isChecked)
            taskHolder.rlBorder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_rounded_border));
        else
            taskHolder.rlBorder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_rounded_fill));
    }

    class TaskListViewHolder extends BaseViewHolder {

        @BindView(R.id.item_main_task_border)
        RelativeLayout rlBorder;

        @BindView(R.id.layout_item)
        FrameLayout layoutItem;

        @BindView(R.id.item_main_task_right_layout)
        LinearLayout itemMainTaskRightLayout;

        @BindView(R.id.item_main_task_title)
        TextView tvTitle;

        @BindView(R.id.tv_shop_name)
        TextView tvShop;

        @BindView(R.id.item_main_task_tag_layout)
        LinearLayout itemMainTaskTagLayout;

        @BindView(R.id.item_main_task_tag_book)
        TextView tvBook;

        @BindView(R.id.item_main_task_tag_recommend)
        TextView tvRecommend;

        @BindView(R.id.item_main_task_tag_reward)
        TextView tvReward;

        @BindView(R.id.item_main_task_address)
        TextView tvAddress;

        @BindView(R.id.tv_money)
        TextView tvMoney;

        @BindView(R.id.item_main_task_book_btn)
        TextView tvBookOrFinish;

        @BindView(R.id.item_main_task_countdown)
        TextView tvCountTime;

        public TaskListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
