/*
 * Shows one notification in full. initValues copies the content and time strings from the
 * launching intent, and initViews sets up the title bar and renders both strings as HTML. The
 * loading, error and other view-state callbacks do nothing here, and no injection is performed.
 */
package com.selvalia.taskmobile.ui.notify.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.widget.TitleLayout;

public class NotifyDetailActivity extends BaseActivity {

    @BindView(R.id.activity_notify_detail_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_notify_detail_content)
    TextView mTvContent;
    @BindView(R.id.activity_notify_detail_time)
    TextView mTvTime;

    /**
     * Either may be null when the intent lacks the extra; initViews treats null and empty alike.
     */
    private String mContent ;
    private String mTime ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_detail;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initValues() {
        Intent intent = getIntent();
        mContent = intent.getStringExtra("INTENT_NOTIFY_DETAIL_CONTENT");
        mTime = intent.getStringExtra("INTENT_NOTIFY_DETAIL_TIME");
    }

    @Override
    protected void initViews() {
        mTitleLayout.setMiddleWithBoldTextView(getString(R.string.string_notify_detail_title), ContextCompat.getColor(this,R.color.font_black));
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                // The title's back button simply closes the screen without setting a result.
                finish();
            }
        });

        // An empty or missing string becomes "", so Html.fromHtml never receives null; the text is
        // shown with its HTML markup interpreted.
        mTvContent.setText(Html.fromHtml(TextUtils.isEmpty(mContent) ? "" :mContent));
        mTvTime.setText(Html.fromHtml(TextUtils.isEmpty(mTime) ? "" : mTime));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e, boolean isApiError, int type) {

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
}
