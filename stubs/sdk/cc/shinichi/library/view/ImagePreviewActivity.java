// Stand-in for BigImageViewPager: cc.shinichi.library.view.ImagePreviewActivity (not the real library; written from the app's calls).
package cc.shinichi.library.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Stand-in for BigImageViewPager's preview screen: a ViewPager of pictures loaded with Glide, an
 * "n/total" indicator and, when asked for, a "删除" button that removes the current picture. On
 * finishing it returns ImagePreview.RESULT_PREVIEW with the pictures that remain.
 * Must be declared in the manifest.
 */
public class ImagePreviewActivity extends Activity {

    public static final String EXTRA_IMAGES = "preview_images";
    public static final String EXTRA_INDEX = "preview_index";
    public static final String EXTRA_SHOW_DELETE = "preview_show_delete";

    private ArrayList<ImageInfo> images;
    private ViewPager pager;
    private TextView indicator;
    private PagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        images = source != null && source.getSerializable(EXTRA_IMAGES) != null
                ? (ArrayList<ImageInfo>) source.getSerializable(EXTRA_IMAGES) : new ArrayList<ImageInfo>();
        int index = source != null ? source.getInt(EXTRA_INDEX, 0) : 0;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DELETE, false)) {
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);

        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain ImageView that Glide fills and fits to the screen, so
                // pictures here cannot be zoomed or panned. The library itself shows them in a
                // zoomable view that loads large images in tiles.
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImagePreviewActivity.this).load(images.get(position).getOriginUrl()).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // 删除后重新创建页面
                return POSITION_NONE;
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
        if (index >= 0 && index < images.size()) {
            pager.setCurrentItem(index, false);
        }
        showIndicator();
    }

    private void showIndicator() {
        indicator.setText(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());
    }

    // 删除当前图片，删完后关闭
    private void deleteCurrent() {
        int current = pager.getCurrentItem();
        if (current >= 0 && current < images.size()) {
            images.remove(current);
            adapter.notifyDataSetChanged();
        }
        if (images.isEmpty()) {
            finish();
        } else {
            showIndicator();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_IMAGES, images);
        outState.putInt(EXTRA_INDEX, pager.getCurrentItem());
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(ImagePreview.EXTRA_PREVIEW_DATA, images);
        setResult(ImagePreview.RESULT_PREVIEW, data);
        super.finish();
    }
}
