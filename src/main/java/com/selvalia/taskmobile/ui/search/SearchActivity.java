/*
 * Runs the search entry screen: the user types a query or taps a past one, the query goes into a
 * newline-separated history stored in preferences under "search_history", and SearchDetailActivity
 * opens with it. The history keeps at most ten entries, newest first, each cut to five characters.
 * initSearchHistory reloads mOriginalValues from preferences and updateHistoryShow pushes that
 * list to the SearchHistoryView, so every change runs save, then reload, then show, in that order.
 * SearchActivityUnbinder fills the view fields and routes clicks and text changes into onClick and
 * onAfterTextChange.
 */
package com.selvalia.taskmobile.ui.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.integrate.listener.HistoryListener;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.PreferenceUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.SearchHistoryView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity
        implements TextView.OnEditorActionListener, HistoryListener {
    @BindView(R.id.activity_search_closed)
    TextView mTvClosed;
    @BindView(R.id.activity_search_edit)
    EditText mEtSearch;
    @BindView(R.id.shv_history)
    SearchHistoryView shvHistory;

    @BindView(R.id.iv_delete)
    ImageView mIv_delete;
    /**
     * Holds the last query, typed or picked from history; saveSearchHistory reads it, so it must
     * be set before that call.
     */
    private String mSearchContent = null;
    /**
     * Display copy of the stored history, already trimmed and cut to five characters;
     * initSearchHistory clears and refills it and updateHistoryShow hands it to the view.
     */
    private ArrayList<String> mOriginalValues = new ArrayList<>();


    @Override
    protected void initInjector() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initViews() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void bindListener() {
        // The keyboard shows a send key, and that key or Enter submits the query through
        // onEditorAction.
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEtSearch.setOnEditorActionListener(this);
        // Taps on a history entry come back through checkHistory.
        shvHistory.setHistoryCheckListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume, so entries that SearchDetailActivity saved under
        // the same preference key show up on return.
        initSearchHistory();
        updateHistoryShow();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void backLogin() {

    }

    @Override
    public void showDisNetWork() {

    }

    @OnTextChanged(value = R.id.activity_search_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChange(Editable editable) {
        // The clear-text icon shows only while the box holds text; a box of only spaces still
        // counts as text here.
        if (TextUtils.isEmpty(editable.toString())) {
            mIv_delete.setVisibility(View.GONE);
        } else {
            mIv_delete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.activity_search_closed, R.id.iv_clear, R.id.iv_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_search_closed:
                finish();
                break;
            // Only empties the edit box; the saved history stays.
            case R.id.iv_delete:
                if (mEtSearch != null) {
                    mEtSearch.setText("");
                }
                break;
            case R.id.iv_clear:
                clearHistory();
                break;
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so the key path needs a non-null event that is an Enter
        // key-down; an Enter key-up is ignored.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            initSearchData();
        }
        // Returning true even when nothing was submitted consumes every editor action, so the
        // keyboard's default handling never runs.
        return true;
    }


    private void initSearchData() {
        if (mEtSearch != null) {
            // Outer spaces are trimmed, so "  abc " is searched and saved as "abc".
            String searchContent = mEtSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(searchContent)) {
                mSearchContent = searchContent;
                //保存搜索数据
                saveSearchHistory();
                initSearchHistory();
                updateHistoryShow();
                AppUtils.hideSoftInput(this, mEtSearch);
                //界面跳转
                jumpSearchDetailActivity(mSearchContent);
            } else {
                ToastUtils.showToast(getString(R.string.no_search_data));
            }
        }
    }

    /**
     * Forwards the filter id from the Intent that started this screen, so a filter chosen before
     * the search carries into the results; it is null if that extra was never set.
     */
    private void jumpSearchDetailActivity(String searchContent) {
        Intent intent = new Intent();
        intent.putExtra("intent_search_content", searchContent);
        //筛选参数
        intent.putExtra("intent_search_filter_id", getIntent().getStringExtra("intent_search_filter_id"));
        startNewActivity(SearchDetailActivity.class, intent);
    }

    /**
     * 历史数据显示
     */
    private void updateHistoryShow() {
        if (mOriginalValues != null && shvHistory != null) {
            shvHistory.updateHistory(mOriginalValues);
        }
    }

    /**
     * 添加历史数据
     */
    private void saveSearchHistory() {
        // An empty preference splits into one empty string, which stays in the saved list;
        // initSearchHistory drops blank entries when reading.
        String historyValue = PreferenceUtils.getString("search_history", "");
        String[] values = historyValue.split("\n");
        List<String> history = new ArrayList<>(Arrays.asList(values));
        String tempHistory;
        // Entries are stored as their first five characters: "abcdefg" becomes "abcde", and a
        // later search for "abcdexyz" maps to the same entry.
        if (mSearchContent.length() > 5) {
            tempHistory = mSearchContent.substring(0, 5);
        } else {
            tempHistory = mSearchContent;
        }
        // Removing the earlier copy before inserting at the head moves a repeated query to the
        // front instead of duplicating it; only the first match is removed.
        for (int i = 0; i < history.size(); i++) {
            if (TextUtils.equals(tempHistory, history.get(i))) {
                history.remove(i);
                break;
            }
        }
        history.add(0, tempHistory);
        int historyMaxCount = 10;
        // With ten stored entries plus a new head the list reaches eleven, and the oldest, at
        // index ten, is dropped.
        if (history.size() > historyMaxCount) {
            history = history.subList(0, historyMaxCount);
        }
        PreferenceUtils.putString("search_history", TextUtils.join("\n", history));
    }

    /**
     * 获取历史数据
     */
    public void initSearchHistory() {
        // Clearing first keeps repeated calls from doubling the list.
        mOriginalValues.clear();
        String history = PreferenceUtils.getString("search_history", "");
        String[] tempHistory = history.split("\n");
        for (int i = 0; i < tempHistory.length; i++) {
            // Blank lines, including the one an empty preference leaves, are skipped.
            if (tempHistory[i].trim().length() > 0) {
                String searchHistory = tempHistory[i].trim();
                if (searchHistory.length() > 5) {
                    searchHistory = searchHistory.substring(0, 5);
                } else {
                    searchHistory = tempHistory[i];
                }
                mOriginalValues.add(searchHistory);
            }
        }
    }

    /**
     * 清空历史数据
     */
    private void clearHistory() {
        // An empty string means no history, so the reload and show that follow leave the view
        // empty.
        PreferenceUtils.putString("search_history", "");
        initSearchHistory();
        updateHistoryShow();
    }


    @Override
    public void checkHistory(String value) {
        // Picking a history entry runs the same save, reload and show steps as a typed search,
        // which moves that entry to the front.
        if (!TextUtils.isEmpty(value)) {
            mSearchContent = value;
            //保存搜索数据
            saveSearchHistory();
            initSearchHistory();
            updateHistoryShow();
            // The result screen opens only while the edit box is bound.
            if (mEtSearch != null) {
                mEtSearch.setText(value);
                mEtSearch.setSelection(mEtSearch.length());
                AppUtils.hideSoftInput(this, mEtSearch);
                //界面跳转
                jumpSearchDetailActivity(mSearchContent);
            }
        }
    }


}
