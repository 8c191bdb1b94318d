// Stand-in for BigImageViewPager: cc.shinichi.library.ImagePreview (not the real library; written from the app's calls).
package cc.shinichi.library;

import android.app.Activity;
import android.content.Intent;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BigImageViewPager's preview builder: shows a list of pictures (URLs or file paths)
 * full screen, one per page, starting at an index. With showDelete the viewer can remove pictures;
 * start(requestCode) then hands the remaining list back to the caller as result RESULT_PREVIEW
 * with the ImageInfo list under EXTRA_PREVIEW_DATA (the result the app's question screen reads).
 */
public class ImagePreview {

    public static final int RESULT_PREVIEW = 9;
    public static final String EXTRA_PREVIEW_DATA = "intent_preview_data";

    private Activity context;
    private final ArrayList<ImageInfo> imageInfoList = new ArrayList<ImageInfo>();
    private int index;
    private boolean showDelete;

    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Activity context) {
        this.context = context;
        return this;
    }

    // 图片地址列表（网络地址或本地路径）
    public ImagePreview setImageList(List<String> urls) {
        imageInfoList.clear();
        if (urls != null) {
            for (String url : urls) {
                ImageInfo info = new ImageInfo();
                info.setOriginUrl(url);
                imageInfoList.add(info);
            }
        }
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    // 是否显示删除按钮
    public ImagePreview setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        return this;
    }

    public void start() {
        context.startActivity(intent());
    }

    // 以 requestCode 打开，关闭时返回剩余图片
    public void start(int requestCode) {
        context.startActivityForResult(intent(), requestCode);
    }

    private Intent intent() {
        if (context == null) {
            throw new IllegalStateException("setContext(activity) first");
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<ImageInfo>(imageInfoList));
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        intent.putExtra(ImagePreviewActivity.EXTRA_SHOW_DELETE, showDelete);
        return intent;
    }
}
