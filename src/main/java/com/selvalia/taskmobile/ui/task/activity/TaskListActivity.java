/*
 * Hosts four task tabs in a ViewPager and an edit mode that acts on the visible tab's fragment.
 * initValues takes the fragments for codes 301 to 304 from TaskFragmentCache in tab order.
 * initViews then gives them to the pager adapter and wires the title, the edit button, the tab
 * strip and the page listener. The fields mPosition and mCurrentFragment route every bottom-bar
 * action to the fragment at the current position: 0 book, 1 uncomplete, 2 unsubmit, 3 modify.
 * Opening edit mode records that fragment, sets up the bottom bar for the tab and slides it in;
 * closing it, by the edit button or by any page movement, turns the fragment's check mode back
 * off.
 */
package com.selvalia.taskmobile.ui.task.activity;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.TaskListPagerAdapter;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.base.LazyFragment;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.ui.task.fragment.TaskBookFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskUncompleteFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskUnsubmitFragment;
import com.selvalia.taskmobile.ui.task.fragmentcache.TaskFragmentCache;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.widget.PPZTabLayout;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {

    @BindView(R.id.activity_task_list_title)
    TitleLayout mTitleLayout;

    @BindView(R.id.activity_task_list_tab)
    PPZTabLayout mTabLayout;

    @BindView(R.id.activity_task_list_viewpager)
    ViewPager mViewPager;

    /**
     * Edit/done toggle built in code by createEditBtn and put in the title's right slot; it is
     * null until initViews runs, which checkModifyStatus guards against.
     */
    private TextView mTvEdit;

    @BindView(R.id.activity_task_list_function_layout)
    LinearLayout mEditLayout;

    @BindView(R.id.activity_task_list_all_checked)
    LinearLayout mBtnCheckAll;

    @BindView(R.id.activity_task_list_delete_or_unorder)
    LinearLayout mBtnDeleteOrUnorder;

    @BindView(R.id.activity_task_list_selected_commit)
    LinearLayout mBtnCommit;

    @BindView(R.id.activity_task_list_checked_ic)
    ImageView mCheckedAll;

    @BindView(R.id.iv_delete_or_unorder)
    ImageView ivDeleteOrUnorder;

    @BindView(R.id.tv_delete_or_unorder)
    TextView tvDeleteOrUnorder;


    /**
     * Tab titles from a string array; the adapter gets these and mFragments together, so their
     * orders must match.
     */
    @BindArray(R.array.string_task_list)
    String[] mTabs;

    /**
     * Fragments in page order; list index equals pager position, which every per-tab switch in
     * this class relies on.
     */
    private List<LazyFragment> mFragments;

    /**
     * Index of the selected page, updated in onPageSelected and read by every per-tab switch.
     */
    private int mPosition = 0;


    /**
     * Fragment the bottom-bar actions act on. It is set only in checkBottomStatus when edit mode
     * opens, so it is null before the first open and afterwards keeps the page chosen at that
     * time. Page movement closes edit mode, which keeps the two in step.
     */
    private LazyFragment mCurrentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initValues() {

        // Codes map to classes in TaskFragmentCache (301 book, 302 uncomplete, 303 unsubmit, 304
        // modify), and repeat calls return the same instance until the cache is cleared.
        LazyFragment bookFragment = TaskFragmentCache.getFragment(301);
        LazyFragment uncompleteFragment = TaskFragmentCache.getFragment(302);
        LazyFragment unsubmitFragment = TaskFragmentCache.getFragment(303);
        LazyFragment modifyFragment = TaskFragmentCache.getFragment(304);

        mFragments = new ArrayList<>();
        mFragments.add(bookFragment);
        mFragments.add(uncompleteFragment);
        mFragments.add(unsubmitFragment);
        mFragments.add(modifyFragment);
    }




    @Override
    protected void initData() {

    }

    /**
     * Builds the title-bar text button with a 12 sp size in the theme's black font colour,
     * starting with the "edit" label that closing edit mode restores.
     */
    private TextView createEditBtn() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvEdit = new TextView(this);
        tvEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvEdit.setTextColor(getResources().getColor(R.color.font_black));
        tvEdit.setText(getString(R.string.string_edit_change));
        tvEdit.setLayoutParams(params);
        return tvEdit;
    }


    @Override
    protected void initViews() {
        // With four pages a limit of 3 keeps every page alive from any position, so swiping
        // between the far tabs does not destroy fragments or their state.
        mViewPager.setOffscreenPageLimit(3);

        mTitleLayout.setLeftClickListener(new TitleLayout.LeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mTvEdit = createEditBtn();

        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isShown is false while the bar is GONE or an ancestor is hidden, so a tap then
                // opens edit mode; otherwise it closes it.
                if (mEditLayout.isShown())
                    closedEditLayoutAnimation();
                else
                    startEditLayoutAnimation();

            }
        });
        mTitleLayout.setRightLayout(mTvEdit);

        // Needs initValues to have filled mFragments first, because the adapter is given that list
        // here.
        TaskListPagerAdapter mAdapter = new TaskListPagerAdapter(getSupportFragmentManager(), mFragments, mTabs);

        mViewPager.setAdapter(mAdapter);


        GradientDrawable indicator = new GradientDrawable();
        indicator.setCornerRadius(DensityUtils.dp2px(this, 2.0F));
        mTabLayout.setSelectedTabIndicator(indicator);

        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires repeatedly during any drag or programmatic scroll, so edit mode is
                // dropped as soon as the page starts moving; hideCheckBottom does nothing once the
                // bar is hidden.
                hideCheckBottom();
            }

            @Override
            public void onPageSelected(int position) {
                // Runs before mPosition changes, so changeEditStatusForType still sees the old
                // page's position, which matches mCurrentFragment.
                hideCheckBottom();
                mPosition = position;
                // Reads the position just stored to hide the edit button on the last tab.
                checkModifyStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Shows the edit button everywhere except position 3. Example: selecting page 3 sets mPosition
     * to 3 and hides it; selecting page 1 afterwards shows it again.
     */
    private void checkModifyStatus() {

        if (mTvEdit != null) {
            mTvEdit.setVisibility(View.VISIBLE);
            // the modify tab has no edit mode
            if (mPosition == 3) {
                mTvEdit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * checkBottomStatus runs first because it picks mCurrentFragment and turns on the fragment's
     * check mode before the bar appears. The select-all icon is reset to unchecked on every open.
     */
    private void startEditLayoutAnimation() {
        checkBottomStatus();
        mTvEdit.setText(getString(R.string.string_edit_complete));
        mCheckedAll.setImageResource(R.drawable.pic_unchecked);
        mEditLayout.setVisibility(View.VISIBLE);
        // Y goes from one bar height below its place (1 relative to self) to 0, so the bar slides
        // up over 300 ms; it is made VISIBLE before starting so it draws while moving.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mEditLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mEditLayout.startAnimation(anim);
    }

    /**
     * Does nothing once any bottom-bar view is null, as after unbind. Otherwise it shows all three
     * buttons, picks the current fragment and sets each tab's icon, label and check mode: tab 0
     * books, tab 1 deletes, and tab 2 deletes and keeps the commit button, which tabs 0 and 1
     * hide. Position 3 hits default and only gets the buttons shown.
     */
    private void checkBottomStatus() {
        if (mBtnCheckAll == null || mBtnDeleteOrUnorder == null || mBtnCommit == null || ivDeleteOrUnorder == null || tvDeleteOrUnorder == null)
            return;
        mBtnCheckAll.setVisibility(View.VISIBLE);
        mBtnDeleteOrUnorder.setVisibility(View.VISIBLE);
        mBtnCommit.setVisibility(View.VISIBLE);

        // Keeps get within bounds; with four fragments, positions 0 to 3 all pass, and a failing
        // check leaves mCurrentFragment at its old value.
        if (mFragments != null && mFragments.size() > mPosition) {
            mCurrentFragment = mFragments.get(mPosition);
        }

        switch (mPosition) {
            case 0:
                ivDeleteOrUnorder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_task_book));
                tvDeleteOrUnorder.setText(getString(R.string.string_task_list_order));
                mBtnCommit.setVisibility(View.GONE);
                changeEditStatusForType(true);
                Analytics.onEvent("50002");
                break;
            case 1:
                ivDeleteOrUnorder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_small_delete));
                tvDeleteOrUnorder.setText(getString(R.string.string_task_list_delete));
                mBtnCommit.setVisibility(View.GONE);
                changeEditStatusForType(true);
                Analytics.onEvent("50005");
                break;
            case 2:
                ivDeleteOrUnorder.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_small_delete));
                tvDeleteOrUnorder.setText(getString(R.string.string_task_list_delete));
                changeEditStatusForType(true);
                break;
            default:
                break;
        }
    }

    /**
     * Turns check mode off on the fragment before animating, so the list leaves selection at once;
     * the bar goes GONE only when the 300 ms slide ends.
     */
    private void closedEditLayoutAnimation() {
        changeEditStatusForType(false);
        if (mTvEdit != null && mEditLayout != null) {
            mTvEdit.setText(getString(R.string.string_edit_change));
            // Y goes from 0 to one bar height down, the reverse of the opening slide.
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            anim.setDuration(300);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view may have been unbound before the animation ends, hence the null
                    // check.
                    if (mEditLayout != null)
                        mEditLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mEditLayout.startAnimation(anim);
        }
    }

    /**
     * Switches the current fragment's selection mode on or off. Each case checks the fragment's
     * class as well as the position, so a mismatch does nothing instead of throwing
     * ClassCastException. Tabs 0 and 1 use setCheckMode, tab 2 setSelectMode, tab 3 nothing.
     */
    private void changeEditStatusForType(boolean isEdit) {

        if (mCurrentFragment != null) {

            switch (mPosition) {
                case 0:
                    if (mCurrentFragment instanceof TaskBookFragment)
                        ((TaskBookFragment) mCurrentFragment).setCheckMode(isEdit);
                    break;
                case 1:
                    if (mCurrentFragment instanceof TaskUncompleteFragment) {
                        ((TaskUncompleteFragment) mCurrentFragment).setCheckMode(isEdit);
                    }
                    break;
                case 2:
                    if (mCurrentFragment instanceof TaskUnsubmitFragment) {
                        ((TaskUnsubmitFragment) mCurrentFragment).setSelectMode(isEdit);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forwards the select-all button to the current fragment's toggle method with the same
     * position and type checks; mCheckedAll is not changed here.
     */
    private void checkAllForType() {
        if (mCurrentFragment != null) {

            switch (mPosition) {
                case 0:
                    if (mCurrentFragment instanceof TaskBookFragment)
                        ((TaskBookFragment) mCurrentFragment).toggleCheckAll();
                    break;
                case 1:
                    if (mCurrentFragment instanceof TaskUncompleteFragment) {
                        ((TaskUncompleteFragment) mCurrentFragment).toggleCheckAll();
                    }
                    break;
                case 2:
                    if (mCurrentFragment instanceof TaskUnsubmitFragment) {
                        ((TaskUnsubmitFragment) mCurrentFragment).toggleSelectAll();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs the middle button's action: tab 0 books the selected tasks and logs an analytics event,
     * tabs 1 and 2 delete the selected ones. Edit mode stays open afterwards.
     */
    private void deleteOrUnorderForType() {
        if (mCurrentFragment != null) {
            switch (mPosition) {
                case 0:
                    if (mCurrentFragment instanceof TaskBookFragment) {
                        ((TaskBookFragment) mCurrentFragment).bookSelectedTasks();
                        Analytics.onEvent("50003");
                    }
                    break;
                case 1:
                    if (mCurrentFragment instanceof TaskUncompleteFragment) {
                        ((TaskUncompleteFragment) mCurrentFragment).deleteSelected();
                    }
                    break;
                case 2:
                    if (mCurrentFragment instanceof TaskUnsubmitFragment) {
                        ((TaskUnsubmitFragment) mCurrentFragment).deleteSelected();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TaskFragmentCache is static, so without clearing, the next TaskListActivity would be
        // handed these same fragment instances.
        TaskFragmentCache.clear();
    }

    @OnClick({R.id.activity_task_list_all_checked, R.id.activity_task_list_delete_or_unorder, R.id.activity_task_list_selected_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_task_list_all_checked: // 全选
                checkAllForType();
                break;
            case R.id.activity_task_list_delete_or_unorder: //删除
                deleteOrUnorderForType();
                break;
            case R.id.activity_task_list_selected_commit: //上传
                submitMultipleAnswer();
                break;
        }
    }

    /**
     * Only tab 2 has a commit action; on other tabs, or before edit mode has set mCurrentFragment,
     * the tap does nothing.
     */
    private void submitMultipleAnswer() {
        if (mCurrentFragment == null) return;
        if (mPosition == 2) {
            if (mCurrentFragment instanceof TaskUnsubmitFragment) {
                ((TaskUnsubmitFragment) mCurrentFragment).submitNextAnswer(false);
            }
        }
    }

    /**
     * Swaps the select-all icon between checked and unchecked; after unbind has nulled mCheckedAll
     * it does nothing.
     */
    public void changeCheckAllStatus(boolean isAllChecked) {
        if (mCheckedAll != null) {
            if (isAllChecked)
                mCheckedAll.setImageResource(R.drawable.ic_checked);
            else
                mCheckedAll.setImageResource(R.drawable.pic_unchecked);
        }
    }

    /**
     * Closes edit mode at once, with no slide, when the bar is VISIBLE: hides it, turns the
     * fragment's check mode off and restores the "edit" label. The VISIBLE check makes the
     * frequent calls from onPageScrolled no-ops once closed.
     */
    public void hideCheckBottom() {

        if (mEditLayout != null && mEditLayout.getVisibility() == View.VISIBLE) {

            mEditLayout.setVisibility(View.GONE);

            changeEditStatusForType(false);

            if (mTvEdit != null)
                mTvEdit.setText(getString(R.string.string_edit_change));

        }
    }

    /**
     * This screen shows no loading, empty, error or login state of its own, so these BaseActivity
     * callbacks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {

    }

    @Override
    public void backLogin() {

    }
}
