/*
 * Shows a full-screen three-page introduction in a ViewPager, with dots marking the current page
 * and an enter button that replaces them on the last page. initGuideView builds one dot per layout
 * and selects the first. It then attaches the adapter and a listener that updates the dots and the
 * button. Either the button or a swipe past the final page, detected through mScrollFinish, leads
 * to toMainActivity.
 */
package com.selvalia.taskmobile.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.ui.main.activity.MainActivity;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.widget.GuideViewPager;
import com.selvalia.taskmobile.widget.SmallDotView;

/**
 * 引导页
 */
public class GuideActivity extends FragmentActivity {

	private GuideViewPager mGuideViewPager;
	private LinearLayout mDotsLayout;
	private TextView mBtnEnter;

	private int[] mGuideLayouts = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request must come before setContentView, which is why both window calls
		// precede it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);
		initView();
		super.onCreate(savedInstanceState);
	}

	private void initView() {
		mGuideViewPager = (GuideViewPager) findViewById(R.id.activity_splash_pager);
		mDotsLayout = (LinearLayout) findViewById(R.id.activity_splash_dots_layout);
		mBtnEnter = (TextView) findViewById(R.id.activity_splash_enter);
		mBtnEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMainActivity();
			}
		});
		initGuideView();
	}

	private void toMainActivity(){
		startActivity(new Intent(GuideActivity.this, MainActivity.class));
		finish();
	}

	private void initGuideView(){
		mGuideLayouts = new int[]{R.layout.view_guide_one, R.layout.view_guide_two, R.layout.view_guide_three};
		initDots(mGuideLayouts.length);
		changeDotStatus(0);

		mGuideViewPager.setAdapter(new GuidePagerAdapter());
		mGuideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Index 2 is the last of the three layouts. If the array length changes, this
				// constant has to change with it.
				if (position == 2){
					mBtnEnter.setVisibility(View.VISIBLE);
					mDotsLayout.setVisibility(View.GONE);
				}else {
					mBtnEnter.setVisibility(View.GONE);
					mDotsLayout.setVisibility(View.VISIBLE);
				}
				changeDotStatus(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
					// Idle on the last page with no settle since the drag means the user pulled
					// past the end, so the guide exits. Setting the flag afterwards blocks repeat
					// exits.
					case 0:  //空闲状态
						if (mGuideViewPager != null && mGuideViewPager.getAdapter() != null
								&& mGuideViewPager.getCurrentItem() == mGuideViewPager.getAdapter().getCount() - 1 && !mScrollFinish) {
							toMainActivity();
							mScrollFinish = true;
						}
						break;
					case 1:  //正在滑动
						mScrollFinish = false;
						break;
					// Settling means the pager moved to a page. Arriving at the last page by swipe
					// runs states 1, 2, 0, so the flag is true at idle and the guide stays open.
					case 2:  //滑动完毕
						mScrollFinish = true;
						break;
				}
			}
		});
	}

	private boolean mScrollFinish = false;

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return mGuideLayouts.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflating without attaching and then adding the view by hand lets this method return
			// that same view as the page key, which isViewFromObject compares by identity.
			View view = LayoutInflater.from(GuideActivity.this).inflate(mGuideLayouts[position], container, false);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	private void initDots(int size){
		// Clearing first keeps the dot count equal to size even if this runs again.
		// changeDotStatus casts every child to SmallDotView, so only dots may be added here.
		mDotsLayout.removeAllViews();
		for (int i = 0; i < size; i++) {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DensityUtils.dp2px(this, 25.0F), DensityUtils.dp2px(this, 25.0F));
			SmallDotView view = new SmallDotView(this);
			view.setLayoutParams(lp);
			mDotsLayout.addView(view);
		}
	}

	/**
	 * 更改dot状态
	 */
	private void changeDotStatus(int position) {
		for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
			SmallDotView view = (SmallDotView) mDotsLayout.getChildAt(i);
			if (i == position){
				view.setSelected(true);
			}else {
				view.setSelected(false);
			}
		}
	}
}
