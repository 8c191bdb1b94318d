/*
 * Message center with two swipeable pages, notifications first and platform activities second.
 * initValues takes both pages from FragmentCache, initViews hands them to a pager adapter, and
 * bindListener connects the pager and the four tab labels to this activity. Tapping a label or a
 * count moves the pager, and a page change then restyles the headers and hides a count;
 * updateNotifyNum sets the badges from outside. Leaving by either back route reports result code
 * 35, and onDestroy empties the shared fragment cache.
 */
package com.selvalia.taskmobile.ui.notify.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.base.LazyFragment;
import com.selvalia.taskmobile.ui.notify.adapter.NotifyMessageAdapter;
import com.selvalia.taskmobile.ui.notify.factory.FragmentCache;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class NotifyMessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener ,View.OnClickListener {

    @BindView(R.id.activity_task_list_title)
    TitleLayout mTitleLayout;
    @BindView(R.id.activity_task_list_viewpager)
    ViewPager mViewpager;
    /**
     * Index 0 is the notify page and index 1 the activity page, which is why page positions are
     * compared against TYPE_NOTIFY - 1.
     */
    private List<LazyFragment> mFragments ;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.view_notify_line)
    View viewNotifyLine;
    @BindView(R.id.tv_notify_num)
    TextView tvNotifyNum;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.view_activity_line)
    View viewActivityLine;
    @BindView(R.id.tv_activity_num)
    TextView tvActivityNum;

    /**
     * Keys into FragmentCache, so they must match the values it uses; each minus one gives the
     * page position.
     */
    private static final int TYPE_NOTIFY = 1;
    private static final int TYPE_ACTIVITY = 2;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_message;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initValues() {
        mFragments = new ArrayList<>();
        LazyFragment fragment0 = FragmentCache.getFragment(TYPE_NOTIFY);
        // FragmentCache returns the same instance for a type until FragmentCache.clear runs.
        LazyFragment fragment1 = FragmentCache.getFragment(TYPE_ACTIVITY);
        mFragments.add(fragment0);
        mFragments.add(fragment1);
    }

    @Override
    protected void initViews() {
        mTitleLayout.setMiddleWithBoldTextView(getString(R.string.string_message_center), ContextCompat.getColor(this,R.color.font_black));
        // The adapter receives the list in notify-then-activity order, which fixes what positions
        // 0 and 1 show.
        NotifyMessageAdapter adapter = new NotifyMessageAdapter(getSupportFragmentManager(),mFragments);
        mViewpager.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                // The title's back button goes the same way as the system back key, so both report
                // the result.
                dealWithNotifyIntent();
            }
        });
        mViewpager.addOnPageChangeListener(this);
        tvNotify.setOnClickListener(this);
        tvNotifyNum.setOnClickListener(this);
        tvActivity.setOnClickListener(this);
        tvActivityNum.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeTitleStyle(position);
    }

    //更改标题样式
    private void changeTitleStyle(int position) {
        // The null check skips restyling once the views have been cleared by the binding's unbind.
        // Position 0 bolds and underlines the notify label and resets the activity label; any
        // other position, in practice 1, does the reverse.
        if(tvNotify != null && tvActivity != null && viewNotifyLine != null && viewActivityLine != null){
            if(position == TYPE_NOTIFY - 1){
                tvNotify.setTextColor(ContextCompat.getColor(this,R.color.color_notify_text));
                tvNotify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewNotifyLine.setVisibility(View.VISIBLE);
                tvActivity.setTextColor(ContextCompat.getColor(this,R.color.color_font_notify_normal));
                tvActivity.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewActivityLine.setVisibility(View.INVISIBLE);
            }else{
              tvActivity.setTextColor(ContextCompat.getColor(this,R.color.color_notify_text));
              tvActivity.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
              viewActivityLine.setVisibility(View.VISIBLE);
              tvNotify.setTextColor(ContextCompat.getColor(this,R.color.color_font_notify_normal));
              tvNotify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              viewNotifyLine.setVisibility(View.INVISIBLE);
            }
            //隐藏另一标签的消息数字
            if(position == TYPE_NOTIFY - 1){
                // A hidden count stays gone until updateNotifyNum sets a positive value for it
                // again.
                tvActivityNum.setVisibility(View.GONE);
            }else{
                tvNotifyNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_notify:
            case R.id.tv_notify_num:
                // Changing the pager item raises onPageSelected when the page differs, which
                // applies the header styling.
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tv_activity:
            case R.id.tv_activity_num:
                mViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * 设置消息数字
     * @param notifyNum 消息通知
     * @param activityNum 平台活动
     */
    public void updateNotifyNum(int notifyNum ,int activityNum){
        // Does nothing if the count views are already unbound. The badge background is chosen
        // before the text is set.
        if(tvNotifyNum != null && tvActivityNum != null) {
            checkNumBackground(tvNotifyNum,notifyNum);
            checkNumBackground(tvActivityNum,activityNum);
            tvNotifyNum.setText(String.valueOf(notifyNum));
            tvActivityNum.setText(String.valueOf(activityNum));
        }
    }

    private void checkNumBackground(TextView view ,int num){
        if (view != null) {
            // Two-digit counts get the wide badge: for example 12 takes the double background, 3
            // the single one, and 0 or a negative number hides the view.
            if(num >= 10 ){
                view.setBackground(ContextCompat.getDrawable(this , R.drawable.pic_notify_double_background));
                view.setVisibility(View.VISIBLE);
            }else if(num > 0){
                view.setBackground(ContextCompat.getDrawable(this , R.drawable.pic_notify_single_background));
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onBackPressed() {
        dealWithNotifyIntent();
    }

    private void dealWithNotifyIntent() {
        // The caller receives result code 35 with an empty intent, whichever way the user leaves.
        setResult(35,new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // The cache is static, so clearing it here makes the next message center create fresh
        // fragments instead of reusing the ones built for this activity.
        super.onDestroy();
        //清空Fragment缓存
        FragmentCache.clear();
    }
}
