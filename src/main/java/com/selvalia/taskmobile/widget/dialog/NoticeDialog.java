/*
 * Shows notice images in a scaling pager with one dot per page and a close button. convertView
 * creates the pager, its adapter and the dot row. setData posts work through the application
 * instance that appends notices, rebuilds one blank ImageView per notice, refreshes the adapter
 * and redraws the dots. That posted work uses the adapter and dot layout, so it must run after
 * convertView. The adapter loads each image when its page is created, and a tap opens the notice
 * link in the web screen.
 */
package com.selvalia.taskmobile.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.model.bean.NoticeBean;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.ImageLoader;
import com.selvalia.taskmobile.widget.ScaleViewPager;
import com.selvalia.taskmobile.widget.SmallDotView;

import java.util.ArrayList;
import java.util.List;

public class NoticeDialog extends BaseDialog {

    private ScaleViewPager mViewPager;
    /**
     * Blank views kept at the same indices as mList; the adapter pairs them by position.
     */
    private List<ImageView> mViews = new ArrayList<>();
    private List<NoticeBean.NoticeListBean> mList = new ArrayList<>();

    private NoticePagerAdapter mAdapter;
    LinearLayout mDotsLayout;

    public static NoticeDialog newInstance() {
        Bundle args = new Bundle();
        NoticeDialog fragment = new NoticeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.view_notice_dialog;
    }

    @Override
    public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
        // The list is replaced each time the view is created, so notices appended earlier are
        // dropped.
        mList = new ArrayList<>();
        mDotsLayout = (LinearLayout) holder.getView(R.id.view_notice_dialog_dot_layout);
        holder.setOnClickListener(R.id.view_notice_dialog_closed, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewPager = (ScaleViewPager) holder.getView(R.id.view_notice_dialog_vp);
        mViewPager.setRatio(1.0f);

        mAdapter = new NoticePagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dot state follows the selected page, so the dot index equals the page index.
                changeDotStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setData(final List<NoticeBean.NoticeListBean> list) {
        if (list != null) {
            PPZApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Notices are appended and mList is never cleared here, so two calls with 2
                    // and 3 notices leave 5 notices and 5 views.
                    mList.addAll(list);
                    mViews.clear();
                    for (int i = 0; i < mList.size(); i++) {
                        ImageView mImageView = createImageView();
                        mViews.add(mImageView);
                    }
                    mAdapter.notifyDataSetChanged();

                    initDots(mList.size());
                }
            });
        }

    }

    /**
     * Fills the page and crops the image to it; the image itself is loaded later in
     * instantiateItem.
     */
    private ImageView createImageView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView mImageView = new ImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(layoutParams);
        return mImageView;
    }

    /**
     * Builds 10dp square dots, one per notice, and then marks the pager's current page.
     */
    private void initDots(int size) {
        mDotsLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10));
            SmallDotView smallDotView = new SmallDotView(mContext);
            smallDotView.setLayoutParams(layoutParams);
            mDotsLayout.addView(smallDotView);
        }
        changeDotStatus(mViewPager.getCurrentItem());
    }

    /**
     * Only the dot at position is selected; a position past the last dot leaves all of them
     * unselected.
     */
    private void changeDotStatus(int position) {
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            SmallDotView dotView = (SmallDotView) mDotsLayout.getChildAt(i);
            if (i == position) {
                dotView.setSelected(true);
            } else {
                dotView.setSelected(false);
            }
        }
    }

    class NoticePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view and the notice come from the same index, which relies on mViews and mList
            // having equal length.
            ImageView imageView = mViews.get(position);
            final NoticeBean.NoticeListBean bean = mList.get(position);
            String imgUrl = bean.getImgUrl();
            // An empty image URL skips loading and leaves the page blank. The load runs each time
            // a page is created, so a page that is paged away and back loads again.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.loadImage(mContext, imgUrl, imageView, 0, 0);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the web screen with a fixed title and the notice's link; the
                    // fragment's own startActivity is used.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("INTENT_WEB_TITLE", "活动详情");
                    intent.putExtra("INTENT_WEB_URL", bean.getLinkUrl());
                    startActivity(intent);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
