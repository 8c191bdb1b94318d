/*
 * Lists the persons linked to a withdrawal: name, masked ID number, a status tag, a selection
 * checkbox and a tax summary. Which of these are visible depends on the person's status code.
 * Tapping any row but the first opens DelegatedActivity for a result, passing the ID and name. The
 * checkbox toggles selection only for status "2" rows and reports through OnPersonActionListener.
 * Delete asks for confirmation, removes the entry from the list and reports its ID. Rows are
 * refreshed by whoever handles the listener callbacks, since the adapter never notifies itself.
 */
package com.selvalia.taskmobile.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.WithdrawPersonBean.WithdrawPersonListBean;
import com.selvalia.taskmobile.ui.account.DelegatedActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamPersonAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<WithdrawPersonListBean> persons;
    private OnPersonActionListener listener;

    /**
     * Sixteen asterisks placed between the first and last character of the ID number.
     */
    private static final String MASK = "****************";

    /**
     * onSelectionChanged fires after a checkbox toggle; onPersonDeleted fires after a confirmed
     * delete, with the removed person's ID.
     */
    public interface OnPersonActionListener {
        void onSelectionChanged();

        void onPersonDeleted(String id);
    }

    public TeamPersonAdapter(Activity activity) {
        this.activity = activity;
        this.persons = new ArrayList<>();
    }

    /**
     * Stores the given list reference itself, so removals made by the delete handler change the
     * caller's list too. Null is ignored and the previous list is kept. No refresh is triggered
     * here.
     */
    public void setPersons(List<WithdrawPersonListBean> persons) {
        if (persons != null) {
            this.persons = persons;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamPersonViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_withdraw_choice_idcard, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamPersonViewHolder personViewHolder = (TeamPersonViewHolder) holder;
        final WithdrawPersonListBean person = persons.get(position);
        final String id = person.getId();

        personViewHolder.tvName.setText(person.getName());

        StringBuffer buffer = new StringBuffer();
        // Only the first and last characters stay visible: "A12345B" becomes "A****************B".
        // A one-character ID "X" shows "X****************X", since both ends are the same
        // character. A null or empty ID shows empty text.
        if (!TextUtils.isEmpty(id)) {
            buffer.append(id.charAt(0))
                    .append(MASK)
                    .append(id.charAt(id.length() - 1));
        }
        personViewHolder.tvIdNumber.setText(buffer.toString());

        // The first entry cannot be opened
        if (position == 0) {
            // INVISIBLE rather than GONE keeps the arrow's space so row layouts stay aligned. The
            // listener is cleared because this holder may have been used for a clickable row
            // before.
            personViewHolder.ivEnter.setVisibility(View.INVISIBLE);
            personViewHolder.itemView.setOnClickListener(null);
        } else {
            personViewHolder.ivEnter.setVisibility(View.VISIBLE);

            personViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with no ID opens nothing. The hosting activity receives the result
                    // under request code 1002.
                    if (!TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(activity, DelegatedActivity.class);
                        intent.putExtra("intent_delegated_idnumber", id);
                        intent.putExtra("intent_delegated_name", person.getName());
                        activity.startActivityForResult(intent, 1002);
                    }
                }
            });
        }

        personViewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only status "2" rows can be selected, and only once a listener is set. The
                // toggle changes the bean, and the icon changes only when the row is rebound from
                // isChecked below.
                if (TextUtils.equals(person.getStatus(), "2") && listener != null) {
                    person.toggle();
                    listener.onSelectionChanged();
                }
            }
        });

        personViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.string_suggestion))
                        .setMessage(activity.getString(R.string.string_withdraw_choice_delete_tips))
                        .setPositiveButton(activity.getString(R.string.string_confirm),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (listener != null) {
                                            // The position captured at bind time is removed from
                                            // the list before the ID is reported. Nothing is
                                            // removed when no listener is set, and refreshing the
                                            // list is left to the listener.
                                            persons.remove(position);
                                            listener.onPersonDeleted(person.getId());
                                        }
                                    }
                                })
                        .setNegativeButton(activity.getString(R.string.string_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                        .setCancelable(false)
                        .show();
            }
        });

        // The icon is set on every bind from the bean's state, so recycled holders don't keep
        // another person's check mark.
        if (person.isChecked()) {
            personViewHolder.ivCheck.setImageResource(R.drawable.ic_checked);
        } else {
            personViewHolder.ivCheck.setImageResource(R.drawable.ic_unchecked);
        }

        // Status tag, checkbox and tax info depend on the review status
        Drawable tagDrawable;
        // Statuses "1", "3" and "4" show a coloured tag and hide the checkbox and tax text. Status
        // "2" hides the tag and shows both. Any other value changes none of these views, which
        // keep whatever an earlier bind set.
        if (TextUtils.equals(person.getStatus(), "1")) {
            tagDrawable = activity.getResources().getDrawable(R.drawable.shape_tag_unauthorized);
            personViewHolder.tvStatus.setBackgroundDrawable(tagDrawable);
            personViewHolder.tvStatus.setText(
                    activity.getString(R.string.string_delegated_submit_unauth));
            personViewHolder.tvStatus.setVisibility(View.VISIBLE);
            personViewHolder.ivCheck.setVisibility(View.GONE);
            personViewHolder.tvTax.setVisibility(View.GONE);

        } else if (TextUtils.equals(person.getStatus(), "2")) {
            tagDrawable = activity.getResources().getDrawable(R.drawable.shape_tag_unauthorized);
            personViewHolder.tvStatus.setBackgroundDrawable(tagDrawable);
            personViewHolder.tvStatus.setText(
                    "");
            personViewHolder.tvStatus.setVisibility(View.GONE);
            personViewHolder.ivCheck.setVisibility(View.VISIBLE);
            personViewHolder.tvTax.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(person.getStatus(), "3")) {
            tagDrawable = activity.getResources().getDrawable(R.drawable.shape_tag_nopass);
            personViewHolder.tvStatus.setBackgroundDrawable(tagDrawable);
            personViewHolder.tvStatus.setText(activity.getString(R.string.string_delegated_submit_no_pass));
            personViewHolder.tvStatus.setVisibility(View.VISIBLE);
            personViewHolder.ivCheck.setVisibility(View.GONE);
            personViewHolder.tvTax.setVisibility(View.GONE);

        } else if (TextUtils.equals(person.getStatus(), "4")) {
            tagDrawable = activity.getResources().getDrawable(R.drawable.shape_tag_pending);
            personViewHolder.tvStatus.setBackgroundDrawable(tagDrawable);
            personViewHolder.tvStatus.setText(
                    activity.getString(R.string.string_delegated_submit_pending));
            personViewHolder.tvStatus.setVisibility(View.VISIBLE);
            personViewHolder.ivCheck.setVisibility(View.GONE);
            personViewHolder.tvTax.setVisibility(View.GONE);
        }

        String currencySymbol = activity.getString(R.string.string_money_rmb);
        // The two labelled amounts are separated by an HTML line break, which Html.fromHtml turns
        // into a second line in the TextView.
        String tax = "平台剩余免税额度 " + currencySymbol + person.getCredits()
                + "<br/>平台年累计提现金额 " + currencySymbol + person.getTotalTransAmount();
        personViewHolder.tvTax.setText(Html.fromHtml(tax));
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    public void setListener(OnPersonActionListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated views once per holder, so binds only
     * set content and listeners.
     */
    class TeamPersonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_withdraw_choice_idcard_checkbox)
        ImageView ivCheck;
        @BindView(R.id.item_withdraw_choice_idcard_name)
        TextView tvName;
        @BindView(R.id.item_withdraw_choice_idcard_status)
        TextView tvStatus;
        @BindView(R.id.item_withdraw_choice_idcard_id)
        TextView tvIdNumber;
        @BindView(R.id.item_withdraw_choice_idcard_tax)
        TextView tvTax;
        @BindView(R.id.item_withdraw_choice_idcard_delete)
        TextView tvDelete;
        @BindView(R.id.item_withdraw_choice_idcard_enter)
        ImageView ivEnter;

        public TeamPersonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
