/*
 * Shows a forum page in a WebView, signed in with the current user's uid and password from
 * GlobalUserInfoBean, and lets that page upload files picked from the device or taken with the
 * camera. getInstance hands out one cached fragment through a weak reference. setupWebView, called
 * from initValues, configures the view, and initViews loads the page. FileChooserClient stores the
 * page's upload callback in uploadMessage or uploadMessageAboveL and starts a chooser with
 * REQUEST_FILE_CHOOSER; onActivityResult later answers that callback and clears it. The
 * AppStackHelper registration made in bindListener lets onLoginChanged clear cookies and reload
 * the page for a new login, until onDestroy unregisters.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseFragment;
import com.selvalia.taskmobile.integrate.listener.DismissListener;
import com.selvalia.taskmobile.integrate.stack.AppStackHelper;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupFragment extends BaseFragment implements DismissListener{

    /**
     * Request code for every chooser this fragment starts; onActivityResult only answers the page
     * when the code matches. Camera and gallery picks share it, so the result data is what tells
     * them apart.
     */
    private static final int REQUEST_FILE_CHOOSER = 1;
    /**
     * Weak, so the cached fragment can be collected once nothing else holds it; getInstance then
     * builds a new one.
     */
    private static WeakReference<GroupFragment> instance = null;

    @BindView(R.id.wv_group)
    WebView wvGroup;

    /**
     * Single-Uri upload callback for the path below Lollipop. The openFileChooser-style methods
     * set it, and onActivityResult delivers to it and clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Uri-array callback from onShowFileChooser (Lollipop and up). A pending one is answered with
     * null before it is replaced, so an earlier request is never left without a reply.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * file: URI of the photo file handed to the camera. onActivityResult returns it when the
     * result carries no Intent data.
     */
    private String cameraImagePath;

    /**
     * Returns the fragment still held by the weak reference, or creates a new one and caches it.
     */
    public static Fragment getInstance() {
        GroupFragment fragment = instance == null ? null : instance.get();
        if (fragment == null) {
            fragment = new GroupFragment();
            instance = new WeakReference<>(fragment);
        }
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable throwable, boolean isApiError, int type) {

    }

    @Override
    public void showDisNetWork() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initValues() {
        // setupWebView uses wvGroup without a null check, so the view must already be bound when
        // this runs.
        setupWebView();
    }

    @Override
    protected void initViews() {
        // Light status-bar icons while this page is shown; onHiddenChanged changes this as the
        // fragment is hidden or shown.
        setStatusBarDarkFont(false);
        if (wvGroup != null) {
            // uid and password are appended as query parameters. onLoginChanged builds the same
            // URL after a login change.
            wvGroup.loadUrl("https://www.company.example/forum/upload/plugin.php?id=miandenglu:home&uid=" + GlobalUserInfoBean.getInstance().getUid() + "&password=" + GlobalUserInfoBean.getInstance().getPassword());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListener() {
        // Registering is what routes onLoginChanged and backLogin calls here; onDestroy removes
        // it.
        AppStackHelper.getInstance().register(this);
    }

    private void setupWebView() {
        WebSettings webSettings = wvGroup.getSettings();
        //允许javascript交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        wvGroup.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //监听webview事件
        wvGroup.setWebViewClient(new WebViewClient());
        // FileChooserClient answers the page's file inputs and keeps their callbacks for
        // onActivityResult.
        wvGroup.setWebChromeClient(new FileChooserClient());

        // Mixed-content mode only exists from Lollipop on, hence the split. Both branches turn on
        // hardware layers, so below KitKat the view keeps its default layer type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            wvGroup.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvGroup.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }
    }

    /**
     * Returns true when the WebView took the back press by going back one page. It returns false
     * when there is no history or no view, leaving the press to the caller.
     */
    public boolean handleBackPress() {
        if (wvGroup != null) {
            if (wvGroup.canGoBack()) {
                wvGroup.goBack();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void backLogin() {

    }

    /**
     * Clears every WebView cookie so the previous account's session is not reused, then reloads
     * the forum URL with the current uid and password. CookieSyncManager.createInstance has to run
     * before CookieSyncManager.getInstance, which throws otherwise.
     */
    @Override
    public void onLoginChanged() {
        if (mContext != null) {
            CookieSyncManager.createInstance(mContext);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

        }
        if (wvGroup != null) {
            wvGroup.loadUrl("https://www.company.example/forum/upload/plugin.php?id=miandenglu:home&uid=" + GlobalUserInfoBean.getInstance().getUid() + "&password=" + GlobalUserInfoBean.getInstance().getPassword());
        }
    }

    /**
     * Only onShowFileChooser overrides WebChromeClient. The three other methods all store into
     * uploadMessage and start the same any-file chooser under REQUEST_FILE_CHOOSER.
     */
    private class FileChooserClient extends WebChromeClient {

        /**
         * Keeps the single-Uri callback and opens a chooser for any openable file. The branch of
         * onActivityResult below Lollipop delivers the pick.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    REQUEST_FILE_CHOOSER);
        }

        /**
         * Same flow and request code as openFileChooser; every file type is offered.
         */
        public void openFileBrowser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    REQUEST_FILE_CHOOSER);
        }

        /**
         * Same flow and request code as openFileChooser; every file type is offered.
         */
        public void openFileChooserWithAcceptType(
                ValueCallback<Uri> valueCallback, String acceptType,
                String capture) {
            uploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    REQUEST_FILE_CHOOSER);
        }

        /**
         * Answers any pending callback with null and keeps the new one. It then offers a chooser
         * of openable files, with camera capture as an extra entry when a photo file could be
         * created. Returning true tells the WebView that this client will call filePathCallback
         * itself.
         */
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            if(uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = filePathCallback;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if(takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e("TAG", "Image file creation failed", ex);
                }
                if(photoFile != null) {
                    // The file: prefix makes Uri.parse in onActivityResult produce a file URI for
                    // the same path the camera writes to.
                    cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                } else {
                    // With no file to write to, the camera entry is dropped and only content
                    // selection is offered.
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*");
            Intent[] intentArray;
            if(takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            // The content-selection intent is the chooser's main target, and the camera intent is
            // listed through EXTRA_INITIAL_INTENTS. An empty array gives a plain content chooser.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "相册选择");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
            return true;
        }
    }

    /**
     * Creates an empty .jpg in the shared Pictures directory. Its name is img_, the time to the
     * second and a suffix chosen by createTempFile, so two calls in the same second still get
     * distinct files. Throws IOException when the file can't be created; onShowFileChooser catches
     * it.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }


    /**
     * From Lollipop on, a RESULT_OK with no Intent data returns the camera photo path, and
     * otherwise the picked URI is returned. Any other outcome delivers null to
     * uploadMessageAboveL. Below Lollipop, uploadMessage gets data.getData() or null. Each branch
     * clears its callback after delivering.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FILE_CHOOSER) {
                if (uploadMessageAboveL == null)
                    return;
                if (data == null) {
                    // No Intent data is taken as a camera capture into the file stored in
                    // cameraImagePath.
                    if (cameraImagePath != null) {
                        result = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            uploadMessageAboveL.onReceiveValue(result);
            uploadMessageAboveL = null;
        } else if (requestCode == REQUEST_FILE_CHOOSER) {
            if (uploadMessage == null)
                return;
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    /**
     * ImmersionBar applies the setting on init; true gives dark status-bar text and icons.
     */
    private void setStatusBarDarkFont(boolean isDarkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes hidden straight through: dark status-bar font while hidden, light again when
        // shown.
        setStatusBarDarkFont(hidden);
    }

    @Override
    public void onDestroy() {
        // Removes the registration made in bindListener, so AppStackHelper no longer calls into
        // this fragment.
        AppStackHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
