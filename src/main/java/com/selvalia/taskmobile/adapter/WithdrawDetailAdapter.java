/*
 * Lists withdrawal records as a table whose first row is a fixed header, so row n shows list entry
 * n - 1 and the row count is one more than the list size. setItems copies the given records into
 * the adapter's own list and refreshes the whole view. onBindViewHolder gives the header larger
 * text and data rows smaller text in another colour, and fills the tax and fee columns from each
 * record's audit status.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.WithdrawDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDetailAdapter extends RecyclerView.Adapter<WithdrawDetailAdapter.WithdrawDetailViewHolder> {

    private Context context;
    /**
     * Owned by the adapter; setItems clears and refills it rather than replacing the reference, so
     * the caller's list is not retained.
     */
    private List<WithdrawDetailBean.WithdrawDetailListBean> items;

    public WithdrawDetailAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Null leaves the current rows unchanged; an empty list leaves only the header row.
     */
    public void setItems(List<WithdrawDetailBean.WithdrawDetailListBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public WithdrawDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_withdraw_detail, parent, false);
        return new WithdrawDetailViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(WithdrawDetailViewHolder holder, int position) {

        // Position 0 is the header in every case, even with no records.
        if (0 == position) {
            holder.tvAlipay.setText("支付宝账号");
            holder.tvApply.setText("申请");
            holder.tvTax.setText("扣税");
            holder.tvPocedures.setText("手续");
            holder.tvGetMoney.setText("到账");

            holder.tvAlipay.setTextColor(Color.parseColor("#222222"));
            holder.tvApply.setTextColor(Color.parseColor("#222222"));
            holder.tvTax.setTextColor(Color.parseColor("#222222"));
            holder.tvPocedures.setTextColor(Color.parseColor("#222222"));
            holder.tvGetMoney.setTextColor(Color.parseColor("#222222"));

            holder.tvAlipay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.tvApply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.tvTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.tvPocedures.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.tvGetMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {

            // Offset by one for the header; e.g. position 1 shows items.get(0).
            WithdrawDetailBean.WithdrawDetailListBean item = items.get(position - 1);

            //支付宝
            holder.tvAlipay.setText(item.getAlipayNumber());
            //申请
            holder.tvApply.setText(item.getExchangeNum());

            //到账
            holder.tvGetMoney.setText(item.getPaymentAmount());

            //AuditStatus 扣税和手续费
            if (TextUtils.equals(item.getAuditStatus(), "0")) {
                holder.tvTax.setText("-");
                holder.tvPocedures.setText("-");
            }
            if (TextUtils.equals(item.getAuditStatus(), "1")) {
                holder.tvTax.setText(item.getTaxPaymentAmount());
                holder.tvPocedures.setText("1.00");
            }
            if (TextUtils.equals(item.getAuditStatus(), "2")) {
                holder.tvTax.setText("-");
                holder.tvPocedures.setText("-");
            }

            // Both branches set colour and size on every column, because a holder can be reused
            // between the header and a data row.
            holder.tvAlipay.setTextColor(Color.parseColor("#222222"));
            holder.tvApply.setTextColor(Color.parseColor("#FF713E"));
            holder.tvTax.setTextColor(Color.parseColor("#FF713E"));
            holder.tvPocedures.setTextColor(Color.parseColor("#FF713E"));
            holder.tvGetMoney.setTextColor(Color.parseColor("#FF713E"));

            holder.tvAlipay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.tvApply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.tvTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.tvPocedures.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.tvGetMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the header row; e.g. three records give four rows.
        return items.size() + 1;
    }

    /**
     * Package-private fields that ButterKnife.bind fills from the item_withdraw_detail ids when
     * the holder is built.
     */
    public class WithdrawDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_withdraw_detail_alipay)
        TextView tvAlipay;
        @BindView(R.id.item_withdraw_detail_apply)
        TextView tvApply;
        @BindView(R.id.item_withdraw_detail_tax)
        TextView tvTax;
        @BindView(R.id.item_withdraw_detail_procedures)
        TextView tvPocedures;
        @BindView(R.id.item_withdraw_detail_get)
        TextView tvGetMoney;

        public WithdrawDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
