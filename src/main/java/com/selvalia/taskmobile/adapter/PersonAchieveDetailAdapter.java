/*
 * Shows a RecyclerView list of submitted achievement entries, one row per ListBean, and changes
 * what each row shows based on the mode set in the constructor. Callers fill the list with
 * updateItems and must refresh the view themselves. onCreateViewHolder inflates one row layout for
 * every position, and onBindViewHolder copies store name, submit time, address and reward into the
 * holder's views. Mode 1 shows the pending layout with reward, status and recall time. Mode 2
 * shows the reward in the reason-or-reward text, and mode 3 shows a reason label there. In modes 1
 * and 3, a tap on the recall or reason text calls the ClickListener given through
 * setClickListener, passing the row position and its bean.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.integrate.listener.ClickListener;
import com.selvalia.taskmobile.model.bean.PersonAchieveDetailBean;

import java.util.ArrayList;
import java.util.List;

public class PersonAchieveDetailAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<PersonAchieveDetailBean.ListBean> items;

    /**
     * Fixed by the constructor. The switch in onBindViewHolder handles only 1, 2 and 3; any other
     * value leaves the mode-specific views as the layout or a recycled row left them.
     */
    private int mode;

    /**
     * May be null; both click handlers check it before calling, so taps before setClickListener do
     * nothing.
     */
    private ClickListener listener;

    public PersonAchieveDetailAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        items = new ArrayList<>();
    }

    /**
     * replace true replaces the list and false appends to it. A null list is ignored. There is no
     * notify here, so the caller must refresh the RecyclerView.
     */
    public void updateItems(List<PersonAchieveDetailBean.ListBean> list, boolean replace) {
        if (null == list || null == items) {
            return;
        }
        if (replace) {
            items.clear();
        }
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row gets the same holder and layout.
        return createItemViewHolder(viewGroup, i);
    }

    @NonNull
    public PersonAchieveListViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PersonAchieveListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_person_achieve_detail, viewGroup, false));
    }

    class PersonAchieveListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_achieve)
        RelativeLayout layoutAchieve;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_recall)
        TextView tvRecall;
        @BindView(R.id.tv_reward)
        TextView tvReward;
        @BindView(R.id.item_person_achieve_detail_pending_layout)
        LinearLayout pendingLayout;
        @BindView(R.id.tv_reason_or_reward)
        TextView tvReasonOrReward;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        /**
         * Set on each bind to the bean of the row the holder now shows.
         */
        private PersonAchieveDetailBean.ListBean bean;

        PersonAchieveListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindViewHolder reads them, so this must
            // run before any bind.
            ButterKnife.bind(this, itemView);

        }

    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        PersonAchieveListViewHolder holder = (PersonAchieveListViewHolder) viewHolder;
        final PersonAchieveDetailBean.ListBean bean = items.get(position);
        holder.bean = bean;
        String name = bean.getStoreName();
        String time = bean.getSubmittedTime();
        String address = bean.getSubmittedAddress();
        String recallRemaining = bean.getRecallRemaining();
        double reward = bean.getReward();
        String statusDescription = bean.getResponseStatusDescription();
        int taskAddressType = bean.getTaskAddressType();
        // A holder may be recycled from a row whose address was hidden, so the non-empty branch
        // sets VISIBLE again instead of relying on the layout default.
        if (TextUtils.isEmpty(address)) {
            holder.tvAddress.setVisibility(View.GONE);
        } else {
            // A taskAddressType of 0 uses the perform-address format, and every other value uses
            // the want-address format; both put the address into the string resource.
            if (taskAddressType == 0) {
                holder.tvAddress.setText(context.getString(R.string.string_perform_address, address));
            } else {
                holder.tvAddress.setText(context.getString(R.string.string_want_address, address));
            }

            holder.tvAddress.setVisibility(View.VISIBLE);
        }

        String nameTip = name;
        // An empty or null store name is replaced with the no-address-task string, so the name
        // text is never left blank.
        if (TextUtils.isEmpty(name)) {
            nameTip = context.getString(R.string.string_no_address_task);
        }
        holder.tvName.setText(nameTip);
        holder.tvTime.setText(context.getString(R.string.string_submit_time, time));
        switch (mode) {
            case 1:
                holder.pendingLayout.setVisibility(View.VISIBLE);
                holder.tvReasonOrReward.setVisibility(View.GONE);
                // When context is null, this whole mode-1 block is skipped, including the reward,
                // status and recall views and the recall click handler.
                if (null != context) {
                    String currencyPrefix = context.getString(R.string.string_money_rmb);
                    // The reward is a double, so String.valueOf always gives a decimal part: 10
                    // becomes "10.0" and 12.5 becomes "12.5", after the currency prefix.
                    holder.tvReward.setText(currencyPrefix + String.valueOf(reward));
                    if (TextUtils.isEmpty(statusDescription)) {
                        holder.tvStatus.setVisibility(View.GONE);
                    } else {
                        holder.tvStatus.setVisibility(View.VISIBLE);
                        holder.tvStatus.setText(statusDescription);
                    }

                    if (TextUtils.isEmpty(recallRemaining)) {
                        holder.tvRecall.setVisibility(View.GONE);
                    } else {
                        holder.tvRecall.setVisibility(View.VISIBLE);
                        // The remaining recall value sits between two fixed Chinese phrases, not a
                        // string resource, so it is not localized.
                        holder.tvRecall.setText("剩余" + recallRemaining + "可撤回");
                    }
                    // A new listener is set on each bind. It reports the position given to this
                    // bind, not the holder's current adapter position, together with the bean
                    // captured here.
                    holder.tvRecall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onClick(position, bean);
                            }
                        }
                    });
                }


                break;
            case 2:
                // Shows the reward with the error-tips color, using the same
                // prefix-plus-String.valueOf format as mode 1.
                holder.tvReasonOrReward.setVisibility(View.VISIBLE);
                String currencyPrefix = context.getString(R.string.string_money_rmb);
                holder.tvReasonOrReward.setText(currencyPrefix + String.valueOf(reward));
                holder.tvReasonOrReward.setTextColor(context.getResources().getColor(R.color.font_error_tips));
                // Clears any click action on this text, so a tap in mode 2 does nothing.
                holder.tvReasonOrReward.setOnClickListener(null);
                break;
            case 3:
                // Shows a fixed reason label instead of a value; tapping it hands the row's bean
                // to the listener.
                holder.tvReasonOrReward.setText(context.getString(R.string.string_achieve_reason));
                holder.tvReasonOrReward.setTextColor(ContextCompat.getColor(context, R.color.color_myplace_reason));
                holder.tvReasonOrReward.setVisibility(View.VISIBLE);
                holder.tvReasonOrReward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position, bean);
                        }
                    }
                });
                break;
        }
    }


    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }
}
