/*
 * Shows one question's choice options as list rows. Each row has an optional picture, option text
 * that only an "other answer" option lets the user edit, and a checked or unchecked icon. Check
 * state lives in the SparseBooleanArray from CheckBoxAdapter, keyed by row position.
 * restoreSelection writes saved answers into it, bindItemViewHolder is handed each row's flag, and
 * getCheckedItems reads it back against getData(). Edits made in a row pass through a per-row
 * TextWatcher into the bound bean's option, so checked items carry the typed text.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.utils.ImageLoader;
import com.selvalia.taskmobile.widget.EmojiInputFilter;
import com.selvalia.taskmobile.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionAdapter extends CheckBoxAdapter<QuestionDetailBean.QuestionListBean.ChoiceListBean> {

    public ChoiceQuestionAdapter(Context context) {
        super(context);
    }

    /**
     * Walks the data by position and keeps the items whose flag is true; positions never put in
     * the array read as false. With null data the result is empty. Example: three items and states
     * {1: true} give a list holding only item 1.
     */
    @Override
    public List<QuestionDetailBean.QuestionListBean.ChoiceListBean> getCheckedItems() {
        List<QuestionDetailBean.QuestionListBean.ChoiceListBean> checkedItems = new ArrayList<>();
        List<QuestionDetailBean.QuestionListBean.ChoiceListBean> items = getData();
        if (items != null) {
            SparseBooleanArray checkStates = getCheckStates();
            for (int i = 0; i < items.size(); i++) {
                if (checkStates.get(i)) {
                    checkedItems.add(items.get(i));
                }
            }
        }
        return checkedItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewTyp) {
        return new ChoiceQuestionViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_choice_question_adapter, parent, false));
    }

    @Override
    public void bindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, boolean checked) {
        ChoiceQuestionViewHolder choiceQuestionViewHolder = (ChoiceQuestionViewHolder) holder;
        final QuestionDetailBean.QuestionListBean.ChoiceListBean item = getItem(position);
        if (item == null) {
            return;
        }
        // A recycled row still carries the watcher of the item it showed before. That watcher must
        // be detached before the setText below, or the new item's text would be written into the
        // previous item's option.
        if (choiceQuestionViewHolder.etText.getTag() != null && choiceQuestionViewHolder.etText.getTag() instanceof TextWatcher) {
            choiceQuestionViewHolder.etText.removeTextChangedListener((TextWatcher) choiceQuestionViewHolder.etText.getTag());
        }
        String text = item.getOption();
        String imgUrl = item.getImageName();
        boolean isOtherAnswer = item.isOtherAnswer();
        if (TextUtils.isEmpty(imgUrl)) {
            choiceQuestionViewHolder.ivImage.setVisibility(View.GONE);
        } else {
            choiceQuestionViewHolder.ivImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), imgUrl, choiceQuestionViewHolder.ivImage,
                    R.drawable.pic_demo_loading, R.drawable.pic_demo_loading);
        }
        if (isOtherAnswer) {
            setEditTextEnabled(choiceQuestionViewHolder.etText, true);
        } else {
            setEditTextEnabled(choiceQuestionViewHolder.etText, false);
        }
        // Text is set before the new watcher is attached, so filling the row does not call
        // setOption.
        choiceQuestionViewHolder.etText.setText(text);
        InputFilter[] filters = {new EmojiInputFilter()};
        choiceQuestionViewHolder.etText.setFilters(filters);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes each edit back into the bound bean, so getCheckedItems returns the typed
                // text.
                item.setOption(s.toString());
            }
        };
        choiceQuestionViewHolder.etText.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this view can remove it.
        choiceQuestionViewHolder.etText.setTag(watcher);
        // The icon follows the checked flag passed in for this position.
        if (checked) {
            choiceQuestionViewHolder.ivChecked.setImageResource(R.drawable.ic_checked);
        } else {
            choiceQuestionViewHolder.ivChecked.setImageResource(R.drawable.ic_unchecked);
        }
    }

    /**
     * Enabling makes the text focusable and highlights its background. When getMode() returns 0,
     * focus and clicks are switched off again, leaving the highlight on a row that cannot be typed
     * into. Disabling turns off focus and restores the main background.
     */
    private void setEditTextEnabled(EditText editText, boolean isEnable) {
        if (isEnable) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_question_click));
            if (getMode() == 0) {
                editText.setFocusable(false);
                editText.setClickable(false);
            }
        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_main));
        }
    }

    class ChoiceQuestionViewHolder extends BaseViewHolder {
        @BindView(R.id.item_choice_question_adapter_img)
        ImageView ivImage;
        @BindView(R.id.item_choice_question_adapter_edit)
        EditText etText;
        @BindView(R.id.item_choice_question_adapter_tag)
        ImageView ivChecked;

        public ChoiceQuestionViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Marks as checked the position given by getOptionIndex of each selected saved answer, so
     * option indexes must match row positions. It only sets flags to true, never clears any, and
     * does not notify the adapter. Example: saved answers with index 2 (selected) and index 0 (not
     * selected) add only {2: true}.
     */
    public void restoreSelection(List<AnswerDetailBean.AnswerListBean.ChoiceListBean> selections) {
        SparseBooleanArray checkStates = getCheckStates();
        for (int i = 0; i < selections.size(); i++) {
            AnswerDetailBean.AnswerListBean.ChoiceListBean choiceListBean = selections.get(i);
            if (choiceListBean.isSelected()) {
                checkStates.put(choiceListBean.getOptionIndex(), true);
            }
        }
    }
}
