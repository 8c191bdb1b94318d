/*
 * Runs an image carousel: it inflates a layout holding an auto-scrolling pager and a dot
 * indicator, then shows one ImageView per Banner. notifyDataChange replaces the data, builds the
 * views, sets up the indicator and a fresh adapter, and starts auto-scroll from page 1. The page
 * listener treats indices 1 to size - 2 as the real range. When a scroll goes past that range it
 * records a target, and once the pager is idle it jumps there without animation, so the carousel
 * wraps around. onMeasure stores a 2:1 image size, which createImageView reads.
 */
package com.selvalia.taskmobile.widget.banner;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.ImageLoader;
import com.selvalia.taskmobile.widget.BannerIndicationView;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends RelativeLayout{

    private AutoScrollViewPager mViewPager;
    /**
     * One view per banner, in the same order as mData; the adapter serves these prebuilt views as
     * pages.
     */
    private List<ImageView> mDataView = new ArrayList<>();
    private List<Banner> mData = new ArrayList<>();
    private BannerIndicationView mBiv_indication;

    /**
     * Target page for the silent jump, set in onPageScrolled and used once scrolling is idle.
     */
    private int currentPos;
    /**
     * Bounds of the real page range, set by notifyDataChange to 1 and size - 2.
     */
    private int FIRST_ITEM_INDEX;
    private int LAST_ITEM_INDEX;
    /**
     * Set when a scroll has gone outside the real range; cleared once the jump is made.
     */
    private boolean isChanged;

    /**
     * Filled by onMeasure; both stay 0 until the first measure pass, so views built before then
     * get zero size.
     */
    private int mImageWidth = 0;
    private int mImageHeight = 0;

    private Context mContext;

    public BannerLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.view_banner, this);
        mViewPager = (AutoScrollViewPager) findViewById(R.id.view_banner_viewpager);
        mBiv_indication = (BannerIndicationView) findViewById(R.id.biv_indication);

        mViewPager.setStopScrollWhenTouch(true);
        mViewPager.setSlideBorderMode(0);
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example with 5 items (FIRST 1, LAST 3): scrolling at position 4 targets page 1,
                // and position 0 targets page 3.
                if (position > LAST_ITEM_INDEX){
                    isChanged = true;
                    currentPos = FIRST_ITEM_INDEX;
                }else if (position < FIRST_ITEM_INDEX){
                    isChanged = true;
                    currentPos = LAST_ITEM_INDEX;
                }else {
                    isChanged = false;
                }

                if (mBiv_indication != null){
                    int index;
                    // Maps a pager position to a dot index. With 5 items there are 3 dots:
                    // position 0 gives 2, position 4 gives 0, and positions 1 to 3 give 0 to 2.
                    if (position == 0){
                        index = LAST_ITEM_INDEX - 1;
                    }else if (position == (LAST_ITEM_INDEX + 1)){
                        index = 0;
                    }else {
                        index = position - 1;
                    }
                    mBiv_indication.changePosition(index);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for the idle state so it does not cut into a running animation;
                // false makes it instant, which hides the wrap.
                if (state == ViewPager.SCROLL_STATE_IDLE && isChanged){
                    isChanged = false;
                    mViewPager.setCurrentItem(currentPos, false);
                }
            }
        });
    }

    /**
     * Size comes from the last onMeasure, so the layout must have been measured before data
     * arrives. A click opens the web screen only when the banner has a non-empty link.
     */
    protected ImageView createImageView(final Banner banner) {
        String imgUrl = banner.getImgUrl();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mImageWidth, mImageHeight);
        ImageView mImageView = new ImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(layoutParams);

        ImageLoader.loadImage(mContext.getApplicationContext(), imgUrl, mImageView, R.drawable.pic_banner_loading, R.drawable.pic_banner_loading);

        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(banner.getLink())){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("INTENT_WEB_URL", banner.getLink());
                    intent.putExtra("INTENT_WEB_TITLE", banner.getTitle());
                    mContext.startActivity(intent);

                    //统计首页广告横幅的点击
                    Analytics.onEvent("20005");
                }
            }
        });
        return mImageView;
    }

    public void notifyDataChange(List<Banner> data){
        // Null or empty data is ignored, and the previous banners stay on screen.
        if (data == null || data.size() == 0){
            return;
        }

        requestLayout();

        FIRST_ITEM_INDEX = 1;
        // Size 1 gives LAST -1 and size 2 gives 0, so with fewer than 3 items the range checks in
        // onPageScrolled flag most positions as out of range.
        LAST_ITEM_INDEX = data.size() - 2;
        mData.clear();
        mData.addAll(data);
        mDataView.clear();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // The whole layout is resized to the measured image size, but only after a measure has set
        // both values above zero.
        if (mImageWidth > 0 && mImageHeight > 0) {
            layoutParams.width = mImageWidth;
            layoutParams.height = mImageHeight;

            setLayoutParams(layoutParams);
        }

        for (Banner banner : data){
            ImageView imageView = createImageView(banner);
            mDataView.add(imageView);
        }

        // Sizes 2 and 3 take neither branch, so the indicator keeps whatever it showed before.
        if (data.size() >= 4){
            mBiv_indication.initViews(data.size() - 2, 14, 10);
        }else if (data.size() == 1){
            mBiv_indication.initViews(1, 14, 10);
        }

        // Old pages are removed and a new adapter is set, so the pager rebuilds from the new
        // mDataView.
        mViewPager.removeAllViews();
        mViewPager.setAdapter(new BannerPagerAdapter());

        // With more than one item the pager starts on page 1, the first real page, and scrolls on
        // its own; a single item stays on page 0 without auto-scroll.
        if (data.size() > 1){
            mViewPager.setCurrentItem(1);
            mViewPager.startAutoScroll();
        }else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int dpWidth;
        int dpHeight = 0;
        int widthMode;
        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        dpWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            dpHeight = dpWidth / 2;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            dpWidth = DensityUtils.dp2px(mContext, 200);
            dpHeight = dpWidth / 2;
        }
        mImageWidth = dpWidth;
        mImageHeight = dpHeight;
    }

    /**
     * Pages are not created here. Each one is the stored view at that index, and the view itself
     * is the page key.
     */
    class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDataView.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = mDataView.get(position);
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

    /**
     * Plain data holder filled by the caller; type is not read in this class.
     */
    public static class Banner{
        private String title;
        private String imgUrl;
        private String link;
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public interface OnBannerViewClickListener{
        void onClick();
    }

    private OnBannerViewClickListener mOnBannerViewClickListener;

    public void setOnBannerViewClickListener(OnBannerViewClickListener listener){
        mOnBannerViewClickListener = listener;
    }
}
