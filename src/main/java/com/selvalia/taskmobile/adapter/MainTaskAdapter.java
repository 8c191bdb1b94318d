/*
 * Shows the task list. Each row binds one task bean's name, shop address, distance with location,
 * tags, reward and remaining time, plus a button whose text and style depend on whether the task
 * can be booked or is already booked. addTasks and setBookedState only edit the list, so the
 * caller must refresh the adapter afterwards. Each view holder keeps the task it last bound. It
 * sends row taps to the item ClickListener and button taps to the SubClickListener, with the
 * adapter position and that task, once ClickThrottle has dropped rapid repeats.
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
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.integrate.listener.SubClickListener;
import com.selvalia.taskmobile.model.bean.MainTaskBean;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.utils.CoordinateUtils;
import com.selvalia.taskmobile.utils.DistanceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：任务列表的recyclerView adapter
 */
public class MainTaskAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MainTaskBean.ListBean> tasks;
    private ClickListener itemClickListener;
    private SubClickListener subClickListener;

    public MainTaskAdapter(Context context) {
        this.context = context;
        this.tasks = new ArrayList<>();
    }

    /**
     * A null list is ignored entirely, even when isClear is true. Otherwise the list is cleared
     * first if asked, then appended.
     */
    public void addTasks(List<MainTaskBean.ListBean> list, boolean isClear) {
        if (list == null) return;
        if (isClear) {
            tasks.clear();
        }
        tasks.addAll(list);
    }

    /**
     * Positions outside 0 to size minus 1 are ignored. After the call canBook is always the
     * opposite of booked. Example: isBooked true gives canBook false and booked true, which
     * onBindViewHolder shows as the ordered button once the row is rebound.
     */
    public void setBookedState(int position, boolean isBooked) {
        if (tasks == null) {
            return;
        }
        if (position < 0 || position >= tasks.size()) {
            return;
        }
        if (isBooked) {
            tasks.get(position).setCanBook(false);
            tasks.get(position).setBooked(true);
        } else {
            tasks.get(position).setCanBook(true);
            tasks.get(position).setBooked(false);
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Live list, not a copy.
     */
    public List<MainTaskBean.ListBean> getTasks() {
        return tasks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is not used; every row uses the item_main_task layout.
        return createTaskViewHolder(viewGroup, i);
    }

    @NonNull
    public TaskViewHolder createTaskViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_task, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final TaskViewHolder holder = (TaskViewHolder) viewHolder;
        final MainTaskBean.ListBean task = tasks.get(i);
        // Stored so onClick reports the task this row currently shows, even after the view is
        // recycled for another position.
        holder.task = task;
        String taskName = task.getTaskName();
        String address = task.getReallyAddress();
        String location = task.getPosition();
        boolean isRecommended = task.isRecommended();
        boolean isHasActivity = task.isHasActivity();
        boolean canBook = task.isCanBook();
        double reward = task.getReward();
        boolean isBooked = task.isBooked();
        double distance = task.getDistance();
        String remainingTime = task.getRemainingTime();
        // An empty or null value hides its text view rather than showing blank space; the same
        // applies to the address, the location and the remaining time.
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
        if (TextUtils.isEmpty(location)) {
            holder.tvAddress.setVisibility(View.GONE);
        } else {
            // Distance is shown in metres or kilometres. From 1000 upward it goes through
            // CoordinateUtils.toKilometers with "km"; below that it goes through
            // DistanceFormatter.formatInteger with "m". Example: 1000 takes the km branch and 999
            // takes the m branch.
            if (distance >= 1000) {
                double distanceKM = CoordinateUtils.toKilometers(distance);
                holder.tvAddress.setText("距您" + distanceKM + "km " + location);
            } else {
                holder.tvAddress.setText("距您" + DistanceFormatter.formatInteger(distance) + "m " + location);
            }
            holder.tvAddress.setVisibility(View.VISIBLE);
        }
        holder.tvBook.setVisibility(canBook ? View.VISIBLE : View.GONE);
        holder.tvRecommend.setVisibility(isRecommended ? View.VISIBLE : View.GONE);
        holder.tvReward.setVisibility(isHasActivity ? View.VISIBLE : View.GONE);
        // String.valueOf on a double always shows a decimal part, so a reward of 5 displays as
        // "5.0".
        holder.tvMoney.setText(String.valueOf(reward));
        if (TextUtils.isEmpty(remainingTime)) {
            holder.tvCountTime.setVisibility(View.GONE);
        } else {
            // remainingTime is passed as the format argument of string_task_remain.
            holder.tvCountTime.setText(context.getString(R.string.string_task_remain, remainingTime));
            holder.tvCountTime.setVisibility(View.VISIBLE);
        }
        // canBook is checked first, so a task flagged both bookable and booked shows the order
        // button. A task that is neither shows the go-complete button.
        if (canBook) {
            holder.tvBookOrFinish.setText(context.getString(R.string.string_order_task));
            holder.tvBookOrFinish.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rect_rounded_fill_1));
            holder.tvBookOrFinish.setTextColor(ContextCompat.getColor(context, R.color.font_white));
        } else if (isBooked) {
            holder.tvBookOrFinish.setText(context.getString(R.string.string_ordered));
            holder.tvBookOrFinish.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rect_rounded_border));
            holder.tvBookOrFinish.setTextColor(ContextCompat.getColor(context, R.color.font_main_hue));
        } else {
            holder.tvBookOrFinish.setText(context.getString(R.string.string_task_list_go_complete));
            holder.tvBookOrFinish.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rect_rounded_fill_1));
            holder.tvBookOrFinish.setTextColor(ContextCompat.getColor(context, R.color.font_white));
        }
    }

    /**
     * Binds its fields with ButterKnife.bind in the constructor and listens for taps on both the
     * button and the whole row.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.layout_item)
        FrameLayout layoutItem;
        @BindView(R.id.item_main_task_title)
        TextView tvTitle;
        @BindView(R.id.tv_shop_name)
        TextView tvShop;
        @BindView(R.id.item_main_task_address)
        TextView tvAddress;
        @BindView(R.id.item_main_task_tag_recommend)
        TextView tvRecommend;
        @BindView(R.id.item_main_task_tag_reward)
        TextView tvReward;
        @BindView(R.id.item_main_task_tag_book)
        TextView tvBook;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.item_main_task_countdown)
        TextView tvCountTime;
        @BindView(R.id.item_main_task_book_btn)
        TextView tvBookOrFinish;

        @BindView(R.id.item_main_task_border)
        RelativeLayout itemMainTaskBorder;
        @BindView(R.id.item_main_task_tag_layout)
        LinearLayout itemMainTaskTagLayout;
        @BindView(R.id.item_main_task_right_layout)
        LinearLayout itemMainTaskRightLayout;

        private MainTaskBean.ListBean task;

        TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvBookOrFinish.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        /**
         * The button is told apart by its id; every other tap counts as a row tap. The throttle is
         * consulted only when the matching listener is set, and it uses a separate id for each
         * target. getAdapterPosition can return RecyclerView.NO_POSITION while a layout is
         * pending.
         */
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            if (v.getId() == R.id.item_main_task_book_btn) {
                if (subClickListener != null) {
                    if (ClickThrottle.isFastClick(R.id.item_main_task_book_btn)) {
                        return;
                    }
                    subClickListener.onSubClick(getAdapterPosition(), task);
                }
            } else {
                if (itemClickListener != null) {
                    if (ClickThrottle.isFastClick(R.id.layout_item)) {
                        return;
                    }
                    itemClickListener.onClick(getAdapterPosition(), task);
                }
            }
        }
    }

    /**
     * Either listener may be left null; taps of that kind are then ignored.
     */
    public void setOnItemClickListener(ClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnSubClickListener(SubClickListener listener) {
        this.subClickListener = listener;
    }
}
