/*
 * Shows only the checked entries of a withdraw-person list as editable rows, each with a name, a
 * delete icon, an amount field and a computed tax line. getItemCount counts checked items, and
 * getCheckedPosition maps an adapter position to its index in the full list, so changing a checked
 * flag changes which rows exist. Typing an amount runs updateMoney, which stores the formatted
 * amount back into the item, recomputes tax with computeTax and reports the amount to the money
 * listener. The delete icon unchecks its item and reports the new count.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.WithdrawPersonBean;
import com.selvalia.taskmobile.utils.DecimalInputFilter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WithdrawChoiceAdapter extends RecyclerView.Adapter<WithdrawChoiceAdapter.WithdrawChoiceViewHolder> {

    private Context context;
    /**
     * Full list including unchecked entries; it is held by reference, so flags changed elsewhere
     * change the rows shown.
     */
    private List<WithdrawPersonBean.WithdrawPersonListBean> items;

    public WithdrawChoiceAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Null is ignored and the previous list is kept; the given list is stored as is, and no change
     * notification is sent from here.
     */
    public void setItems(List<WithdrawPersonBean.WithdrawPersonListBean> items) {
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public WithdrawChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_withdraw_choice_checked, parent, false);
        return new WithdrawChoiceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final WithdrawChoiceViewHolder holder, int position) {
        // Holders are marked non-recyclable, so a holder's edit field and watcher are not handed
        // to another item.
        holder.setIsRecyclable(false);
        // Position counts only checked items, so it is mapped to the full list; e.g. with flags
        // [false, true, true], position 1 maps to index 2.
        final WithdrawPersonBean.WithdrawPersonListBean item = items.get(getCheckedPosition(position));

        holder.tvName.setText(item.getName());
        //删除
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is unchecked only when a count listener is set; getItemCount then
                // already excludes it, so the listener receives the reduced count.
                if (listener != null) {
                    item.setChecked(false);
                    listener.onCountChanged(getItemCount());
                }
            }
        });

        //更新缴税
        updateMoney(item.getInputWithdraw(), item, holder.tvTax, holder.tvSymbol);

        InputFilter[] filters = {new DecimalInputFilter(2, 0, Double.MAX_VALUE)};
        holder.etMoney.setHint("请输入要提现的金额(" + context.getString(R.string.string_money_rmb) + ")");
        holder.etMoney.setLongClickable(false);//控制String输入框禁用粘贴功能
        holder.etMoney.setTextIsSelectable(false);
        holder.etMoney.setFilters(filters);

        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit recomputes tax and overwrites the item's stored amount with the
                // two-decimal form of the typed text.
                updateMoney(s.toString(), item, holder.tvTax, holder.tvSymbol);
            }
        };

        // The previous watcher is kept in the view tag; removing it first stops the setText below
        // from firing a watcher tied to another item and stops watchers piling up on one field.
        if (holder.etMoney.getTag() instanceof TextWatcher) {
            holder.etMoney.removeTextChangedListener((TextWatcher) holder.etMoney.getTag());
        }
        // Runs while no watcher is attached, so restoring the stored amount does not call
        // updateMoney a second time.
        holder.etMoney.setText(item.getInputWithdraw());
        holder.etMoney.addTextChangedListener(textWatcher);
        holder.etMoney.setTag(textWatcher);


    }

    /**
     * Empty text hides the currency symbol, clears the stored amount, shows zero tax and reports
     * "0.00". Otherwise the text is parsed as a double, tax is computed from it, and the amount is
     * stored and reported in "0.00" form; e.g. "12.5" is stored as "12.50". Text that does not
     * parse as a number throws NumberFormatException here.
     */
    private void updateMoney(String text, WithdrawPersonBean.WithdrawPersonListBean item, TextView tvTax, TextView tvSymbol) {
        //更新缴税
        double tax = 0.0;
        double tempMoney = 0.0;
        String symbolString = context.getString(R.string.string_money_rmb);
        DecimalFormat df = new DecimalFormat("0.00");

        if (TextUtils.isEmpty(text)) {
            tvSymbol.setVisibility(View.GONE);
            item.setInputWithdraw("");
        } else {
            tvSymbol.setVisibility(View.VISIBLE);
            tempMoney = Double.parseDouble(text);

            // Passes String.valueOf of the parsed double, so computeTax parses it again; e.g.
            // "12.5" arrives as "12.5".
            tax = computeTax(item, String.valueOf(tempMoney));
            item.setInputWithdraw(df.format(tempMoney));
        }
        // Built as HTML so the amount part can be coloured; the tax line is updated on every call,
        // showing "0.00" for empty text.
        tvTax.setText(Html.fromHtml("缴税:&nbsp;<font color='red'>" + symbolString + df.format(tax) + "</font>"));
        if (moneyListener != null) {
            moneyListener.onMoneyChanged(df.format(tempMoney));
        }
    }

    /**
     * Counts checked items on each call with a pass over the full list.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 实际选中位置
     *
     * @param position 选中位置
     */
    public int getCheckedPosition(int position) {
        // Returns -1 when fewer than position + 1 items are checked, including when the list is
        // empty.
        int count = -1;
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                count++;
                if (count == position) {//实际选中position
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * 实际选中对象
     *
     * @param position 选中位置
     */
    public WithdrawPersonBean.WithdrawPersonListBean getCheckedItem(int position) {
        // A -1 from the mapping fails the range check, so an unmatched position yields null
        // instead of throwing.
        position = getCheckedPosition(position);
        if (position >= 0 && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Views are looked up by ButterKnife.bind from the item layout when the holder is built, so
     * each annotated id must exist in item_withdraw_choice_checked.
     */
    public class WithdrawChoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_withdraw_choice_checked_name)
        public TextView tvName;
        @BindView(R.id.item_withdraw_choice_checked_delete)
        public ImageView ivDelete;
        @BindView(R.id.item_withdraw_choice_checked_money)
        public EditText etMoney;
        @BindView(R.id.item_withdraw_choice_checked_symbol)
        public TextView tvSymbol;
        @BindView(R.id.item_withdraw_choice_checked_tax)
        public TextView tvTax;

        public WithdrawChoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 计算个人所得税
     */
    private double computeTax(WithdrawPersonBean.WithdrawPersonListBean item, String inputWithdraw) {
        // Credits, the item's transaction amount and the input must all be numeric strings, or
        // parsing throws.
        double credits = Double.parseDouble(item.getCredits());
        double transaction_amount = Double.parseDouble(item.getTransamount());
        double withdraw = Double.parseDouble(inputWithdraw);
        double sum = transaction_amount + withdraw;
        double temp = 0.0;

        // temp is the part of the earlier transaction amount above 800, e.g. 3000 gives 2200; it
        // stays 0 at or below 800.
        if (transaction_amount > 800) {
            temp = transaction_amount - 800;
        }

        // Up to a total of 800 there is no tax. Up to 4000 the tax is 20% of the part above 800
        // less 20% of temp, e.g. earlier 500 plus 1000 gives (1500 - 800) * 0.2 = 140. Above 4000
        // it is 16% of the sum less 16% of the earlier amount when that amount is at least 4000,
        // or else less 20% of temp, e.g. earlier 3000 plus 2000 gives 800 - 440 = 360.
        if (sum <= 800) {
            return 0;
        } else if (sum <= 4000) {
            return (sum - 800) * 0.2 - temp * 0.2;
        } else {
            if (transaction_amount >= 4000) {
                return sum * 0.2 * 0.8 - transaction_amount * 0.2 * 0.8;
            } else {
                return sum * 0.2 * 0.8 - temp * 0.2;
            }
        }
    }

    /**
     * Receives the checked count after a row is deleted; while it is null the delete icon has no
     * effect.
     */
    private OnCountChangedListener listener;

    public void setOnCountChangedListener(OnCountChangedListener listener) {
        this.listener = listener;
    }

    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }

    /**
     * Receives the formatted amount after each tax update, including "0.00" for an empty field.
     */
    private OnMoneyChangedListener moneyListener;

    public void setOnMoneyChangedListener(OnMoneyChangedListener listener) {
        this.moneyListener = listener;
    }

    public interface OnMoneyChangedListener {
        void onMoneyChanged(String money);
    }
}
