/*
 * Lets the user build a stitched photo answer one row at a time. Each row starts from a first
 * photo, grows through a camera screen launched for result, and must be finished before the next
 * row begins. Three lists stay index-aligned: the beans in mStitchData, the views in
 * mRowStitchViews, and the children of layoutStitchContainer. mRowNum marks the row being built,
 * and finished rows (saved or completed) sit before it. Camera results are padded with placeholder
 * items by dealStitchDataForAdapter and shown in a horizontal grid, where tapping a placeholder
 * opens the camera again. Leaving through the exit gate strips placeholders and paths, caches the
 * answer when a question position was given, and returns it to the caller.
 */
package com.selvalia.taskmobile.ui.question.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.log.DebugLog;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.base.BaseActivity;
import com.selvalia.taskmobile.integrate.listener.ItemActionListener;
import com.selvalia.taskmobile.integrate.upload.AnswerCache;
import com.selvalia.taskmobile.integrate.upload.FileUploader;
import com.selvalia.taskmobile.model.bean.QuestionCommonBean;
import com.selvalia.taskmobile.model.bean.StitchImgBean;
import com.selvalia.taskmobile.ui.camera.stitch.StitchCameraActivity;
import com.selvalia.taskmobile.ui.question.adapter.StitchItemAdapter;
import com.selvalia.taskmobile.ui.web.WebViewActivity;
import com.selvalia.taskmobile.utils.ImagePreviewUtils;
import com.selvalia.taskmobile.utils.PreferenceUtils;
import com.selvalia.taskmobile.utils.ToastUtils;
import com.selvalia.taskmobile.widget.StitchConfirmDialog;
import com.selvalia.taskmobile.widget.TitleLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the panel buttons, the item listener for every row adapter, and
 * the left-click listener for the title bar.
 */
public class QuestionStitchDetailActivity extends BaseActivity implements View.OnClickListener, ItemActionListener, TitleLayout.LeftClickListener {

    @BindView(R.id.tl_layout)
    TitleLayout tl_layout;

    @BindView(R.id.iv_first_takePicture)
    ImageView ivFirstTakePicture;

    @BindView(R.id.iv_direction)
    ImageView ivDirection;

    @BindView(R.id.tv_direction)
    TextView tvDirection;

    @BindView(R.id.tv_direction_check)
    TextView tvDirectionCheck;

    @BindView(R.id.iv_next_row)
    ImageView ivNextRow;

    @BindView(R.id.stitch_complete)
    TextView tvComplete;

    @BindView(R.id.layout_stitch_container)
    LinearLayout layoutStitchContainer;

    @BindView(R.id.layout_take_photo)
    RelativeLayout layoutTakePhoto;

    /**
     * One bean per row, at the same index as its view in mRowStitchViews and its child in
     * layoutStitchContainer.
     */
    private List<StitchImgBean> mStitchData;

    /**
     * Row views in container order; createDelView and jumpStitchBrowse find a row by comparing
     * against these exact instances.
     */
    private List<View> mRowStitchViews;

    /**
     * Index of the row being built, which equals the count of finished rows before it; camera
     * results are inserted or replaced at this index.
     */
    private int mRowNum = 0;

    /**
     * Bean of the row being shot, sent to the camera on every launch; replaced by each decorated
     * camera result and renewed by resetStitchData.
     */
    private StitchImgBean mStitchBean;

    /**
     * Whether the sideways-direction tip may appear; mirrors the stored preference and is updated
     * when the tip dialog closes.
     */
    private boolean mStitchTips;

    /**
     * Sent as the result code (19) together with the answer list when the screen returns.
     */
    private static final int RESULT_STITCH = 0x0013;

    /**
     * Question position from the intent; -1 means none was given, and saveStitchAnswer then skips
     * the cache.
     */
    private int mPos = -1;
    private int mCategoryPos = -1;
    private int mPagePos = -1;

    /**
     * Help label placed on the right of the title bar.
     */
    TextView mTvHelp;

    /**
     * Created in initValues; until then getCameraStitchView returns null.
     */
    LayoutInflater mInflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stitch_detail;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initValues() {
        // mStitchBean must exist before onClick reads its orientation or the camera is launched.
        resetStitchData();
        mStitchData = new ArrayList<>();
        mRowStitchViews = new ArrayList<>();
        mInflater = LayoutInflater.from(this);
        // Defaults to true, so the direction tip shows until the user ticks its checkbox.
        mStitchTips = PreferenceUtils.getBoolean("stitch_direction_tips", true);
        Intent intent = getIntent();
        if (null != intent) {
            mPos = intent.getIntExtra("intent_question_pos_stitch",-1);
            mCategoryPos = intent.getIntExtra("intent_question_category_pos_stitch", -1);
            mPagePos = intent.getIntExtra("intent_question_page_pos_stitch",-1);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra must be a serializable list of StitchImgBean; a missing key yields
                // null, which initSaveShow ignores.
                List<StitchImgBean> data = (List<StitchImgBean>) bundle.getSerializable("intent_save_stitch_data");
                // Adds views to layoutStitchContainer, so the bound views must already exist when
                // initValues runs.
                initSaveShow(data);
            }
        }
    }

    /**
     * Rebuilds the caller's saved rows as finished rows (type 103); each row that builds a view
     * advances mRowNum, so the first new row starts after them. Null beans and beans without an
     * image list are skipped.
     */
    private void initSaveShow(List<StitchImgBean> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                StitchImgBean bean = data.get(i);
                if (bean != null && bean.getImages() != null) {
                    View view = getCameraStitchView(bean, 103);
                    if (view != null) {
                        // Inserting at mRowNum in all three places keeps the bean, its view and
                        // the container child at the same index.
                        mStitchData.add(mRowNum,bean);
                        mRowStitchViews.add(mRowNum, view);
                        layoutStitchContainer.addView(view, mRowNum);
                        mRowNum++;
                    }
                }
            }
        }
    }

    @Override
    protected void initViews() {
        // The help label opens a web screen titled with the help string.
        mTvHelp = createHelpView();
        mTvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionStitchDetailActivity.this, WebViewActivity.class);
                intent.putExtra("INTENT_WEB_TITLE", getString(R.string.string_stitch_help));
                intent.putExtra("INTENT_WEB_URL","http://help.example/cdn/stitchapp/#/");
                startActivity(intent);
            }
        });
        tl_layout.setRightLayout(mTvHelp);
        // Starts at left-to-right, matching orientation 1 from resetStitchData.
        ivDirection.setBackground(ContextCompat.getDrawable(this,R.drawable.pic_left_to_right));
        tvDirection.setText(getString(R.string.string_direction_left_to_right));
        // The entry tips dialog appears every time the screen is created, regardless of the stored
        // preference.
        showStitchTips();
    }

    /**
     * Shows a fixed title and message; tapping the ll_know area only dismisses the dialog.
     */
    private void showStitchTips() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with the application context rather than the activity.
        View dialogView = View.inflate(getApplication(), R.layout.dialog_tips_black_camera, null);
        builder.setView(dialogView);
        LinearLayout ll_know = (LinearLayout) dialogView.findViewById(R.id.ll_know);
        TextView tv_titlename = (TextView) dialogView.findViewById(R.id.tv_titlename);
        TextView tv_message  = (TextView) dialogView.findViewById(R.id.tv_message);
        tv_titlename.setText(getResources().getString(R.string.string_exam_title));
        tv_message.setText(getResources().getString(R.string.string_stitch_enter_tips));
        final AlertDialog dialog = builder.create();
        dialog.show();
        ll_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the title bar's help label in code: 13sp text in the black font colour, wrapping its
     * content.
     */
    private TextView createHelpView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.font_black));
        textView.setText(getString(R.string.string_stitch_help));
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {
        ivFirstTakePicture.setOnClickListener(this);
        tvDirectionCheck.setOnClickListener(this);
        ivNextRow.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        tl_layout.setLeftClickListener(this);
        // Runs after saved rows are added in initValues, so complete starts enabled only when at
        // least one saved row exists; next row always starts disabled.
        checkCompleteStatus();
    }

    private void checkCompleteStatus() {
        boolean result = false;
        if (mStitchData != null && mStitchData.size() > 0) {
            result = true;
        }
        resetNextWithComplete(false,result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stitch_complete:
                checkAndSaveStitch();
                break;
            case R.id.iv_first_takePicture:
                // The first-photo panel sends a fixed direction name that is not one of the three
                // placeholder names.
                jumpStitchCamera(true,"stitch_camera_first_photo");
                break;
            case R.id.iv_next_row:
                createStitchRow();
                break;
            case R.id.tv_direction_check:
                // Orientation 1 is paired with the left-to-right picture and 2 with right-to-left;
                // toggling changes the bean the next first photo is shot with.
                if (mStitchBean.getOrientation() == 1) {
                    ivDirection.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_right_to_left));
                    tvDirection.setText(getString(R.string.string_direction_right_to_left));
                    mStitchBean.setOrientation(2);
                } else {
                    ivDirection.setBackground(ContextCompat.getDrawable(this,R.drawable.pic_left_to_right));
                    tvDirection.setText(getString(R.string.string_direction_left_to_right));
                    mStitchBean.setOrientation(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Exit gate shared by the complete button, back press and the title's left click. With no rows
     * the screen returns at once with an empty list. Otherwise it returns only while tvComplete is
     * clickable, which dealStitchDataForAdapter turns off while a grid column is half filled; a
     * null tvComplete does nothing.
     */
    private void checkAndSaveStitch() {
        if (mStitchData == null || mStitchData.size() == 0) {
            backWithStitchData();
        } else {
            if (tvComplete != null) {
                if (tvComplete.isClickable()) {
                    backWithStitchData();
                } else {
                    ToastUtils.showToast(getString(R.string.string_stitch_uncomplete));
                }
            }
        }
    }

    /**
     * Converts, caches, then returns; the answer list is both stored and sent back under the
     * intent_pic_stitch_data key.
     */
    private void backWithStitchData() {
        List<StitchImgBean> answerStitch = convertStitchToAnswer();
        saveStitchAnswer(answerStitch);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list built by convertStitchToAnswer is an ArrayList, so the cast to Serializable
        // holds.
        bundle.putSerializable("intent_pic_stitch_data", (Serializable) answerStitch);
        intent.putExtras(bundle);
        QuestionStitchDetailActivity.this.setResult(RESULT_STITCH,intent);
        finish();
    }

    private void saveStitchAnswer(List<StitchImgBean> answerStitch) {
        // Caches only when a question position was passed; the task and sub-task ids come from the
        // QuestionCommonBean singleton, together with the three positions.
        if (mPos != -1 && answerStitch != null) {
            DebugLog.d(answerStitch);
            AnswerCache.getInstance(getApplicationContext()).saveStitchImages(QuestionCommonBean.getInstance().getTaskId(), QuestionCommonBean.getInstance().getSubTaskId(),answerStitch, mPos,mCategoryPos, mPagePos);
        }
    }

    /**
     * Works in place on the beans held in mStitchData: placeholders are dropped, image names keep
     * only the part after the last slash, and each bean is marked not clickable. Example:
     * ["dir/a.jpg", "stitch_camera_down"] becomes ["a.jpg"]. Null beans are skipped, so an empty
     * or missing mStitchData yields an empty list.
     */
    private List<StitchImgBean> convertStitchToAnswer() {
        List<StitchImgBean> data = new ArrayList<>();
        if (mStitchData != null) {
            for (int i = 0; i < mStitchData.size(); i++) {
                StitchImgBean bean = mStitchData.get(i);
                if (bean != null) {
                    bean = convertStitchData(bean, true);
                    bean.setCanClick(false);
                    data.add(bean);
                }
            }
        }
        return data;
    }

    /**
     * Back goes through the same gate, so the screen cannot be left while a row is half finished.
     */
    @Override
    public void onBackPressed() {
        checkAndSaveStitch();
    }

    /**
     * Closes the row at mRowNum and prepares the next one. The direction UI goes back to
     * left-to-right to match the orientation resetStitchData sets. The take-photo panel reappears
     * for the new row's first photo, and next stays disabled until that photo arrives.
     */
    private void createStitchRow() {
        ivDirection.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_left_to_right));
        tvDirection.setText(getString(R.string.string_direction_left_to_right));
        layoutTakePhoto.setVisibility(View.VISIBLE);
        resetNextWithComplete(false,true);
        View view = null;
        // If mRowNum is past the last row, only the bean reset and the increment below run.
        if (mRowStitchViews != null && mRowNum < mRowStitchViews.size()) {
            view = mRowStitchViews.get(mRowNum);
        }
        int max = 0;
        if (view != null) {
            StitchImgBean bean = mStitchData.get(mRowNum);
            List<StitchImgBean.ImagesBean> images = bean.getImages();
            if (images != null) {
                List<StitchImgBean.ImagesBean> data = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    // Drops the three placeholder items and records the highest grid row. Example:
                    // [a(row 1), b(row 2), stitch_camera_down, stitch_camera_right] keeps [a, b]
                    // with max 2.
                    if (!TextUtils.equals(images.get(i).getImage(), "stitch_camera_down") && !TextUtils.equals(images.get(i).getImage(), "stitch_camera_right") && !TextUtils.equals(images.get(i).getImage(), "stitch_camera_left")) {
                        data.add(images.get(i));
                        if (max < images.get(i).getRow()) {
                            max = images.get(i).getRow();
                        }
                    }
                }
                // The trimmed bean is marked not clickable, a flag that onItemClick checks before
                // acting on a tap.
                bean.setImages(data);
                bean.setCanClick(false);
                RecyclerView rvStitch = (RecyclerView)view.findViewById(R.id.rv_stitch);
                if (rvStitch != null) {
                    // In a horizontal GridLayoutManager the span count is the number of visual
                    // rows; orientation 2 reverses the layout so that columns run right to left.
                    if (bean.getOrientation() == 1) {
                        rvStitch.setLayoutManager(new GridLayoutManager(this,max,GridLayoutManager.HORIZONTAL,false));
                    } else {
                        rvStitch.setLayoutManager(new GridLayoutManager(this, max , GridLayoutManager.HORIZONTAL,true));
                    }
                    StitchItemAdapter stitchItemAdapter = (StitchItemAdapter)rvStitch.getAdapter();
                    if (stitchItemAdapter != null) {
                        stitchItemAdapter.setData(bean,true);
                        // The direction header is hidden on finished rows.
                        RelativeLayout layoutTitle = (RelativeLayout)view.findViewById(R.id.layout_order_title);
                        layoutTitle.setVisibility(View.GONE);
                        // The row view is passed as both arguments because createDelView matches
                        // its first argument against the views stored in mRowStitchViews.
                        createDelView(view, view);
                        RelativeLayout layoutStitch = (RelativeLayout)view.findViewById(R.id.layout_stitch);
                        layoutStitch.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_stitch_finish_background));
                    }
                }
            }
        }

        // Fresh bean for the next row; the increment makes the next first-photo result insert
        // after the finished row.
        resetStitchData();
        mRowNum ++;
    }

    /**
     * Request code 4 is matched in onActivityResult. first is true only from the take-photo panel.
     * direction is either "stitch_camera_first_photo" or the name of the tapped placeholder.
     */
    private void jumpStitchCamera(boolean first, String direction) {
        // The current row's bean travels to the camera as a serializable extra, and the camera
        // sends the updated bean back under the same key.
        Intent intent = new Intent(this, StitchCameraActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("intent_stitch_first", first);
        bundle.putSerializable("intent_stitch_data", mStitchBean);
        intent.putExtra("intent_stitch_direction", direction);
        intent.putExtras(bundle);
        this.startActivityForResult(intent,4);
    }

    /**
     * New row state: orientation 1 (left to right) and clickable.
     */
    private void resetStitchData() {
        mStitchBean = new StitchImgBean();
        mStitchBean.setOrientation(1);
        mStitchBean.setCanClick(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 is handled: result 49 carries a row's first photo and result 65 an
        // updated row. Example: result 49 while mRowNum is 2 inserts the new row at index 2, after
        // two finished rows, without advancing mRowNum.
        if (data != null) {
            if (resultCode == 49 && requestCode == 4) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    StitchImgBean stitchData = (StitchImgBean) bundle.getSerializable("intent_stitch_data");
                    if (stitchData != null) {
                        View subView = getCameraStitchView(stitchData, 101);
                        if (subView != null) {
                            mStitchData.add(mRowNum, stitchData);
                            mRowStitchViews.add(mRowNum, subView);
                            layoutStitchContainer.addView(subView, mRowNum);
                        }
                    }
                }
            } else if (resultCode == 65 && requestCode == 4) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    StitchImgBean stitchData = (StitchImgBean) bundle.getSerializable("intent_stitch_data");
                    if (stitchData != null) {
                        if (stitchData.getImages() != null) {
                            View subView = getCameraStitchView(stitchData, 102);
                            if (subView != null) {
                                // Replaces index mRowNum in all three places so the bean, its view
                                // and the container child stay aligned; the old view is dropped
                                // and a new adapter is built.
                                mStitchData.remove(mRowNum);
                                mStitchData.add(mRowNum, stitchData);
                                mRowStitchViews.remove(mRowNum);
                                mRowStitchViews.add(mRowNum, subView);
                                layoutStitchContainer.removeViewAt(mRowNum);
                                layoutStitchContainer.addView(subView, mRowNum);
                            }
                        } else {
                            // A result without images leaves the current row as it was.
                            DebugLog.d("first empty return");
                        }
                    }
                }
            }
        }
    }

    /**
     *
     * @param stitchData 需要展示的数据
     * @param type 101:第一张照片
     *             102:每行的照片
     *             103:已保存的数据
     * @return 该行的视图，无法创建时为 null
     */
    private View getCameraStitchView(StitchImgBean stitchData, int type) {
        // Returns null when the inflater is not yet created or when type is not 101, 102 or 103.
        if (mInflater != null) {
            // Direction header used by types 101 and 102; type 103 leaves it out.
            View take_photo = mInflater.inflate(R.layout.item_order_title, null);
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            TextView tvDirect = (TextView)take_photo.findViewById(R.id.tv_direction);
            ImageView ivDirect = (ImageView)take_photo.findViewById(R.id.iv_direction);
            View subAdd = mInflater.inflate(R.layout.item_stitch_subitem, null);
            switch (type) {
                case 101:
                    if (layoutTakePhoto != null) {
                        // With the panel hidden, the row's placeholders become the way to keep
                        // shooting.
                        layoutTakePhoto.setVisibility(View.GONE);
                    }
                    StitchImgBean dealStitchData = dealStitchDataForAdapter(stitchData, 101);
                    // The decorated bean becomes mStitchBean, so later camera launches work on
                    // this row.
                    mStitchBean = dealStitchData;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    RecyclerView rvStitch = (RecyclerView)subAdd.findViewById(R.id.rv_stitch);

                    RelativeLayout layoutSubTitle = (RelativeLayout)subAdd.findViewById(R.id.layout_sub_stitch);
                    layoutSubTitle.setVisibility(View.VISIBLE);
                    if (1 == stitchData.getOrientation()) {
                        // The span count 2 set by dealStitchDataForAdapter puts stitch_camera_down
                        // under the first photo and the direction placeholder in a second column
                        // beside it.
                        rvStitch.setLayoutManager(new GridLayoutManager(this, dealStitchData.getVirtualRows(), GridLayoutManager.HORIZONTAL,false));
                    } else {
                        rvStitch.setLayoutManager(new GridLayoutManager(this, dealStitchData.getVirtualRows(), GridLayoutManager.HORIZONTAL,true));
                        // Right-to-left rows are also pinned to the right edge; the cast expects
                        // rv_stitch to sit in a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rvStitch.getLayoutParams();
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rvStitch.setLayoutParams(layoutParams1);
                    }
                    StitchItemAdapter stitchAdapter = new StitchItemAdapter(this,dealStitchData);
                    rvStitch.setAdapter(stitchAdapter);
                    // Scrolls to the end, where the newest items and the placeholders are.
                    rvStitch.scrollToPosition(stitchAdapter.getItemCount() - 1);
                    // Taps and deletes inside the row come back to onItemClick and onDelClick.
                    stitchAdapter.setListener(this);
                    stitchAdapter.setRecyclerView(rvStitch);

                    subAdd.setLayoutParams(layoutParams);

                    // The header shows the direction of the bean after decoration.
                    if (dealStitchData.getOrientation() == 1) {
                        tvDirect.setText(getString(R.string.string_direction_left_to_right));
                        ivDirect.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_left_to_right));
                    } else {
                        tvDirect.setText(getString(R.string.string_direction_right_to_left));
                        ivDirect.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_right_to_left));
                    }

                    ll.addView(take_photo);
                    ll.addView(subAdd);
                    return ll;

                case 102:
                    // Same as the first-photo path, except that the take-photo panel is left alone
                    // and the span count comes from the padded grid size.
                    StitchImgBean dealStitch = dealStitchDataForAdapter(stitchData,102);
                    mStitchBean = dealStitch;

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    RecyclerView rvStitch1 = (RecyclerView)subAdd.findViewById(R.id.rv_stitch);

                    RelativeLayout layoutSubTitle1 = (RelativeLayout)subAdd.findViewById(R.id.layout_sub_stitch);
                    layoutSubTitle1.setVisibility(View.VISIBLE);
                    if (1 == stitchData.getOrientation()) {
                        rvStitch1.setLayoutManager(new GridLayoutManager(this,dealStitch.getVirtualRows(), GridLayoutManager.HORIZONTAL,false));
                    } else {
                        rvStitch1.setLayoutManager(new GridLayoutManager(this, dealStitch.getVirtualRows(), GridLayoutManager.HORIZONTAL,true));
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rvStitch1.getLayoutParams();
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rvStitch1.setLayoutParams(layoutParams2);
                    }
                    StitchItemAdapter stitchAdapter1 = new StitchItemAdapter(this,dealStitch);

                    rvStitch1.setAdapter(stitchAdapter1);
                    rvStitch1.scrollToPosition(stitchAdapter1.getItemCount() - 1);
                    stitchAdapter1.setListener(this);
                    stitchAdapter1.setRecyclerView(rvStitch1);

                    subAdd.setLayoutParams(layoutParams1);

                    if (dealStitch.getOrientation() == 1) {
                        tvDirect.setText(getString(R.string.string_direction_left_to_right));
                        ivDirect.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_left_to_right));
                    } else {
                        tvDirect.setText(getString(R.string.string_direction_right_to_left));
                        ivDirect.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_right_to_left));
                    }

                    ll.addView(take_photo);
                    ll.addView(subAdd);
                    return ll;

                case 103:
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    RecyclerView rvStitch2 = (RecyclerView)subAdd.findViewById(R.id.rv_stitch);


                    RelativeLayout layoutSubTitle2 = (RelativeLayout)subAdd.findViewById(R.id.layout_sub_stitch);
                    layoutSubTitle2.setVisibility(View.VISIBLE);
                    // Saved rows get the finished background and a delete button keyed on ll, the
                    // container that initSaveShow stores in mRowStitchViews.
                    RelativeLayout layoutStitch = (RelativeLayout)subAdd.findViewById(R.id.layout_stitch);
                    layoutStitch.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_stitch_finish_background));
                    createDelView(ll, subAdd);
                    // Saved data carries no placeholders or virtual row count, so the span is the
                    // highest image row, at least 1. Example: rows 1, 2, 2 give 2 spans.
                    // initSaveShow has already checked that the image list is not null.
                    int vRows = 1;
                    for (int i = 0; i < stitchData.getImages().size(); i++) {
                        StitchImgBean.ImagesBean bean = stitchData.getImages().get(i);
                        if (bean != null) {
                            if (vRows < bean.getRow()) {
                                vRows = bean.getRow();
                            }
                        }
                    }
                    if (1 == stitchData.getOrientation()) {
                        rvStitch2.setLayoutManager(new GridLayoutManager(this,vRows,GridLayoutManager.HORIZONTAL,false));
                    } else {
                        rvStitch2.setLayoutManager(new GridLayoutManager(this, vRows, GridLayoutManager.HORIZONTAL,true));
                        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) rvStitch2.getLayoutParams();
                        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rvStitch2.setLayoutParams(layoutParams3);
                    }
                    // mStitchBean is not changed, so a saved row never becomes the row being shot.
                    StitchItemAdapter stitchAdapter2 = new StitchItemAdapter(this,stitchData);
                    stitchAdapter2.resetSelection();
                    rvStitch2.setAdapter(stitchAdapter2);
                    rvStitch2.scrollToPosition(stitchAdapter2.getItemCount() - 1);
                    stitchAdapter2.setListener(this);
                    stitchAdapter2.setRecyclerView(rvStitch2);
                    subAdd.setLayoutParams(layoutParams2);
                    // Only the grid is added; saved rows have no direction header.
                    ll.addView(subAdd);
                    return ll;

                    default:
                        break;
            }
        }
        return null;
    }

    /**
     * Shows the row's delete button and removes the whole row after confirmation. ll must be the
     * exact view held in mRowStitchViews, because the row is found by identity.
     */
    private void createDelView(View ll, View subRoot) {
        if (subRoot != null && ll != null) {
            Button delete = (Button)subRoot.findViewById(R.id.iv_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final StitchConfirmDialog dialog = new StitchConfirmDialog(QuestionStitchDetailActivity.this,getString(R.string.string_delete_stitch_row));
                    dialog.show();
                    dialog.setClickListener(new StitchConfirmDialog.ClickListener() {
                        @Override
                        public void doConfirm() {
                            // The index is looked up when the user confirms, not captured here,
                            // because earlier deletions shift the indices.
                            if (mRowStitchViews != null) {
                                for (int i = 0; i < mRowStitchViews.size(); i ++) {
                                    if (mRowStitchViews.get(i) == ll) {
                                        StitchImgBean stitchImgBean = mStitchData.get(i);
                                        if (stitchImgBean != null) {
                                            List<StitchImgBean.ImagesBean> imagesBeans = stitchImgBean.getImages();
                                            if (imagesBeans != null) {
                                                for (int j = 0; j < imagesBeans.size(); j++) {
                                                    StitchImgBean.ImagesBean imageBean = imagesBeans.get(j);
                                                    if (imageBean != null) {
                                                        // Each image name of the row is handed to the
                                                        // uploader with false before the row is dropped.
                                                        FileUploader.getInstance(getApplicationContext()).addImage(imageBean.getImage(),false);
                                                    }
                                                }
                                            }
                                        }
                                        mRowStitchViews.remove(i);
                                        mStitchData.remove(i);
                                        layoutStitchContainer.removeViewAt(i);
                                        // This button exists only on finished rows, which sit
                                        // below mRowNum, so decrementing keeps mRowNum on the row
                                        // being built. Example: finished rows 0 and 1 with mRowNum
                                        // 2; deleting row 0 leaves one finished row and mRowNum 1.
                                        mRowNum --;
                                        boolean result = false;
                                        // Complete stays enabled only if rows remain and it was
                                        // already enabled, so a deletion cannot unlock a
                                        // half-filled current row.
                                        if (mStitchData.size() > 0 && tvComplete != null && tvComplete.isClickable()) {
                                            result = true;
                                        }
                                        resetComplete(result);
                                        break;
                                    }
                                }
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Appends placeholder items that tell the adapter where the next shot may go, sets the grid
     * size on the bean, and updates next and complete. It changes and returns the same bean. It
     * returns null when the bean or its image list is null, or when type is neither 101 nor 102.
     */
    private StitchImgBean dealStitchDataForAdapter(StitchImgBean stitchData, int type) {
        if (stitchData != null && stitchData.getImages() != null) {
            List<StitchImgBean.ImagesBean> images = stitchData.getImages();
            List<StitchImgBean.ImagesBean> data;
            switch (type) {
                case 101:
                    // Keeps only the first photo, then adds stitch_camera_down and a direction
                    // placeholder that matches the orientation, on one column and two virtual
                    // rows.
                    StitchImgBean.ImagesBean addBean = new StitchImgBean.ImagesBean();
                    addBean.setImage("stitch_camera_down");
                    StitchImgBean.ImagesBean directBean = new StitchImgBean.ImagesBean();
                    if (stitchData.getOrientation() == 1) {
                        directBean.setImage("stitch_camera_right");
                    } else {
                        directBean.setImage("stitch_camera_left");
                    }
                    data = new ArrayList<>();
                    // get(0) needs a non-empty image list.
                    data.add(stitchData.getImages().get(0));
                    data.add(addBean);
                    data.add(directBean);
                    stitchData.setImages(data);
                    stitchData.setColumn(1);
                    stitchData.setVirtualRows(2);
                    // After the first photo both next row and complete become available.
                    resetNextWithComplete(true,true);
                    return stitchData;
                case 102:
                    int maxRow = 0;
                    int maxColumn = 0;
                    StitchImgBean.ImagesBean lastImg = null;
                    // Scans for the highest row and column; lastImg is the final entry, provided
                    // it is not null.
                    for (int i = 0; i < images.size(); i++) {
                        StitchImgBean.ImagesBean bean = images.get(i);
                        if (bean != null) {
                            if (maxRow < bean.getRow()) {
                                maxRow = bean.getRow();
                            }
                            if (maxColumn < bean.getColumn()) {
                                maxColumn = bean.getColumn();
                            }
                            if (i == images.size() - 1) {
                                lastImg = bean;
                            }
                        }
                    }
                    if (lastImg != null) {
                        // Single column so far: the user may go down or sideways, so both
                        // placeholders are added and one extra virtual row holds the down item.
                        // Example: photos at rows 1 and 2 of column 1 give [p1, p2, down, right]
                        // on 3 spans.
                        if (maxColumn == 1) {//竖着
                            resetNextWithComplete(true,true);
                            StitchImgBean.ImagesBean addBean1 = new StitchImgBean.ImagesBean();
                            addBean1.setImage("stitch_camera_down");
                            StitchImgBean.ImagesBean directBean1 = new StitchImgBean.ImagesBean();
                            if (stitchData.getOrientation() == 1) {
                                directBean1.setImage("stitch_camera_right");
                            } else {
                                directBean1.setImage("stitch_camera_left");
                            }
                            data = new ArrayList<>(images);
                            data.add(addBean1);
                            data.add(directBean1);
                            stitchData.setImages(data);
                            stitchData.setColumn(maxColumn);
                            stitchData.setVirtualRows(maxRow + 1);
                        } else if (maxRow == 1) {//横着
                            resetNextWithComplete(true, true);
                            StitchImgBean.ImagesBean directBean1 = new StitchImgBean.ImagesBean();
                            if (stitchData.getOrientation() == 1) {
                                directBean1.setImage("stitch_camera_right");
                            } else {
                                directBean1.setImage("stitch_camera_left");
                            }
                            data = new ArrayList<>(images);
                            data.add(directBean1);
                            stitchData.setImages(data);
                            stitchData.setColumn(maxColumn);
                            stitchData.setVirtualRows(maxRow);
                        } else if (lastImg.getRow() == maxRow && lastImg.getColumn() == maxColumn) {
                            resetNextWithComplete(true, true);
                            StitchImgBean.ImagesBean directBean1 = new StitchImgBean.ImagesBean();
                            if (stitchData.getOrientation() == 1) {
                                directBean1.setImage("stitch_camera_right");
                            } else {
                                directBean1.setImage("stitch_camera_left");
                            }
                            data = new ArrayList<>(images);
                            data.add(directBean1);
                            stitchData.setImages(data);
                            stitchData.setColumn(maxColumn);
                            stitchData.setVirtualRows(maxRow);
                        } else {
                            // Column still partly filled: only the down placeholder is added, and
                            // next and complete stay disabled until the column reaches maxRow.
                            // Example: maxRow 2 with the last photo at row 1, column 2 puts down
                            // in the slot below it.
                            resetNextWithComplete(false,false);
                            StitchImgBean.ImagesBean addBean1 = new StitchImgBean.ImagesBean();
                            addBean1.setImage("stitch_camera_down");
                            data = new ArrayList<>(images);
                            data.add(addBean1);
                            stitchData.setImages(data);
                            stitchData.setColumn(maxColumn);
                            stitchData.setVirtualRows(maxRow);
                        }
                    }
                    return stitchData;
            }
        }
        return null;
    }

    /**
     * Clickability doubles as the enabled state, since checkAndSaveStitch and createDelView read
     * tvComplete.isClickable(). Nothing changes if either view is unbound.
     */
    private void resetNextWithComplete(boolean nextResult,boolean completeResult) {
        if (ivNextRow != null && tvComplete != null) {
            if (nextResult) {
                ivNextRow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next_available));
            } else {
                ivNextRow.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_camera_next));
            }
            if (completeResult) {
                tvComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_stitch_finish_camera));
            } else {
                tvComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_stitch_unfinish_camera));
            }
            ivNextRow.setClickable(nextResult);
            tvComplete.setClickable(completeResult);
        }
    }

    /**
     * Changes only the complete button; next keeps its current state.
     */
    private void resetComplete(boolean result) {
        if (tvComplete != null) {
            if (result) {
                tvComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_stitch_finish_camera));
            } else {
                tvComplete.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_stitch_unfinish_camera));
            }
            tvComplete.setClickable(result);
        }
    }

    /**
     * Ignores taps unless the bean is clickable and pos is in range. A placeholder tap opens the
     * camera in that direction, or first shows the sideways tip; a tap on a real photo opens the
     * preview.
     */
    @Override
    public void onItemClick(int pos, Object data, RecyclerView rvStitch) {
        StitchImgBean cameraData = (StitchImgBean)data;
        if (cameraData != null && cameraData.isCanClick()) {
            if (cameraData.getImages() != null && cameraData.getImages().size() > pos) {
                List<StitchImgBean.ImagesBean> images = cameraData.getImages();
                StitchImgBean.ImagesBean addBean = images.get(pos);
                if (addBean != null) {
                    String imgName = addBean.getImage();
                    if (TextUtils.equals(imgName, "stitch_camera_down") || TextUtils.equals(imgName, "stitch_camera_right") || TextUtils.equals(imgName, "stitch_camera_left")) {
                        boolean isFirstTip = false;
                        if (TextUtils.equals(imgName, "stitch_camera_right") || TextUtils.equals(imgName, "stitch_camera_left")) {
                            // The tip appears only for the first sideways step from a lone photo:
                            // three items whose only real photo is at row 1, column 1. Example:
                            // [p(1,1), stitch_camera_down, stitch_camera_right] shows the tip,
                            // while tapping down never does.
                            if (mStitchTips && images.size() == 3) {
                                int maxRow = 0;
                                int maxColumn = 0;
                                for (int i = 0; i < images.size(); i++) {
                                    StitchImgBean.ImagesBean bean = images.get(i);
                                    if (bean != null) {
                                        if (!TextUtils.equals(bean.getImage(), "stitch_camera_down") && !TextUtils.equals(bean.getImage(), "stitch_camera_right") && !TextUtils.equals(bean.getImage(), "stitch_camera_left")) {
                                            if (maxRow < bean.getRow()) {
                                                maxRow = bean.getRow();
                                            }
                                            if (maxColumn < bean.getColumn()) {
                                                maxColumn = bean.getColumn();
                                            }
                                        }
                                    }
                                }
                                if (maxRow == 1 && maxColumn == 1) {
                                    isFirstTip = true;
                                }
                            }
                        }
                        if (mStitchTips && isFirstTip) {
                            createHorCameraTip(imgName);
                        } else {
                            jumpStitchCamera(false, imgName);
                        }
                    } else {
                        jumpStitchBrowse(rvStitch,imgName);
                    }
                }
            }
        }
    }

    /**
     * Sideways tip: cancel only closes the dialog, while continue opens the camera in the given
     * direction and then closes it.
     */
    private void createHorCameraTip(final String direction) {
        final Dialog dialog = new Dialog(this,R.style.dialogTransparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_horizontal_tip);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.6f);
        }
        // An outside touch does not close the dialog, but back still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        final CheckBox tipCheckBox = (CheckBox) dialog.findViewById(R.id.cb_tips);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView continuePhoto = (TextView) dialog.findViewById(R.id.tv_continue);
        tipCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox swaps its own icon to show whether the tip is switched off.
                if (isChecked) {
                    tipCheckBox.setBackground(ContextCompat.getDrawable(QuestionStitchDetailActivity.this, R.drawable.pic_no_tip_icon));
                } else {
                    tipCheckBox.setBackground(ContextCompat.getDrawable(QuestionStitchDetailActivity.this, R.drawable.pic_tip_icon));
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        continuePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpStitchCamera(false, direction);
                dialog.dismiss();
            }
        });
        // Runs on every dismissal, including cancel and back, so ticking the box turns the tip off
        // for this screen and, through the stored preference, for later ones.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mStitchTips = !tipCheckBox.isChecked();
                PreferenceUtils.putBoolean("stitch_direction_tips", !(tipCheckBox.isChecked()));
            }
        });
        dialog.show();
    }

    /**
     * Finds the row by matching its RecyclerView instance, collects that row's real image names in
     * order, and opens the preview at the tapped one. If the name is not found the preview starts
     * at 0; if no row matches, nothing opens.
     */
    private void jumpStitchBrowse(RecyclerView rvStitch, String imgName) {
        if (rvStitch != null) {
            if (!TextUtils.isEmpty(imgName)) {
                if (mRowStitchViews != null) {
                    int row = -1;
                    for (int i = 0; i < mRowStitchViews.size(); i ++) {
                        View childView = mRowStitchViews.get(i);
                        if (childView != null) {
                            RecyclerView recyclerView = (RecyclerView)childView.findViewById(R.id.rv_stitch);
                            if (recyclerView == rvStitch) {
                                row = i;
                            }
                        }
                    }
                    if (row != -1) {
                        List<String> imageList = new ArrayList<>();
                        int position = 0;
                        if (mStitchData != null) {
                            if (mStitchData.size() > row) {
                                StitchImgBean stitchImgBean = mStitchData.get(row);
                                if (stitchImgBean != null) {
                                    List<StitchImgBean.ImagesBean> images = stitchImgBean.getImages();
                                    if (images != null) {
                                        for (int i = 0; i < images.size(); i ++) {
                                            StitchImgBean.ImagesBean bean = images.get(i);
                                            if (bean != null) {
                                                String image = bean.getImage();
                                                if (!TextUtils.isEmpty(image)) {
                                                    if (!TextUtils.equals(image, "stitch_camera_down") && !TextUtils.equals(image, "stitch_camera_right") && !TextUtils.equals(image, "stitch_camera_left")) {
                                                        imageList.add(image);
                                                    }
                                                }
                                            }
                                        }
                                        for (int j = 0; j < imageList.size(); j ++) {
                                            if (TextUtils.equals(imageList.get(j),imgName)) {
                                                position = j;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        ImagePreviewUtils.startPreview(this, imageList, position, 119);
                    }
                }
            }
        }
    }

    /**
     * Deletes one photo after confirmation. Both when clearing the row and when rebuilding its
     * grid, it treats the row at mRowNum as the one being edited.
     */
    @Override
    public void onDelClick(final int pos, final Object data, final StitchItemAdapter adapter) {
        final StitchConfirmDialog dialog = new StitchConfirmDialog(this,getString(R.string.string_delete_stitch_photo));
        dialog.show();
        dialog.setClickListener(new StitchConfirmDialog.ClickListener() {
            @Override
            public void doConfirm() {
                StitchImgBean cameraData = (StitchImgBean)data;
                if (cameraData != null) {
                    if (cameraData.getImages() != null && cameraData.getImages().size() > pos) {
                        List<StitchImgBean.ImagesBean> images = cameraData.getImages();
                        StitchImgBean.ImagesBean bean = images.get(pos);
                        if (bean != null) {
                            // remove(Object) drops the first entry equal to bean; the file name
                            // then goes to the uploader with false.
                            images.remove(bean);
                            FileUploader.getInstance(getApplicationContext()).addImage(bean.getImage(),false);
                        }
                        boolean afterDelRow = false;
                        // Two entries left, both placeholders, means the row has no photos.
                        // Example: deleting p from [p(1,1), down, right] leaves [down, right].
                        if (images.size() == 2) {
                            afterDelRow = true;
                            for (int i = 0; i < images.size(); i++) {
                                StitchImgBean.ImagesBean bean1 = images.get(i);
                                if (!TextUtils.equals(bean1.getImage(), "stitch_camera_left")
                                        && !TextUtils.equals(bean1.getImage(), "stitch_camera_down")
                                        && !TextUtils.equals(bean1.getImage(), "stitch_camera_right")) {
                                    afterDelRow = false;
                                    break;
                                }
                            }
                        }
                        if (afterDelRow) {//如果删除后当前行已经没有图了  就进入开始拍第一张
                            // The row is dropped, and its bean, emptied but keeping its
                            // orientation, becomes mStitchBean, so the next first photo is
                            // inserted at mRowNum again.
                            mStitchBean = cameraData;
                            mStitchBean.setImages(null);
                            layoutTakePhoto.setVisibility(View.VISIBLE);
                            mRowStitchViews.remove(mRowNum);
                            mStitchData.remove(mRowNum);
                            layoutStitchContainer.removeViewAt(mRowNum);
                            boolean result = false;
                            if (mStitchData.size() > 0) {
                                result = true;
                            }
                            resetNextWithComplete(false, result);
                        } else {
                            // Placeholders are stripped with full paths kept and then re-added by
                            // the 102 rules, so the grid reflects the remaining photos.
                            cameraData = convertStitchData(cameraData, false);
                            cameraData = dealStitchDataForAdapter(cameraData,102);
                            mStitchBean = cameraData;
                            adapter.setData(mStitchBean,false);
                            // The layout manager is replaced because the span count may have
                            // changed.
                            RecyclerView rvStitch = (RecyclerView)mRowStitchViews.get(mRowNum).findViewById(R.id.rv_stitch);
                            if (1 == mStitchBean.getOrientation()) {
                                rvStitch.setLayoutManager(new GridLayoutManager(QuestionStitchDetailActivity.this,mStitchBean.getVirtualRows(), GridLayoutManager.HORIZONTAL,false));
                            } else {
                                rvStitch.setLayoutManager(new GridLayoutManager(QuestionStitchDetailActivity.this, mStitchBean.getVirtualRows(), GridLayoutManager.HORIZONTAL,true));
                                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rvStitch.getLayoutParams();
                                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                rvStitch.setLayoutParams(layoutParams1);
                            }
                            rvStitch.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes placeholder items from the bean's image list in place and returns the same bean.
     * With stripPath, each name is cut after its last slash and empty names are dropped; without
     * it, entries are kept as they are. Example: "dir/sub/p.jpg" becomes "p.jpg".
     */
    private StitchImgBean convertStitchData(StitchImgBean stitchData, boolean stripPath) {
        if (stitchData != null) {
            List<StitchImgBean.ImagesBean> images = stitchData.getImages();
            if (images != null) {
                List<StitchImgBean.ImagesBean> data = new ArrayList<>();
                for (int i = 0; i < images.size(); i ++) {
                    StitchImgBean.ImagesBean imageBean = images.get(i);
                    if (imageBean != null) {
                        if (!TextUtils.equals(imageBean.getImage(), "stitch_camera_down") && !TextUtils.equals(imageBean.getImage(), "stitch_camera_left") && !TextUtils.equals(imageBean.getImage(), "stitch_camera_right")) {
                            if (stripPath) {
                                String imageName = imageBean.getImage();
                                if (!TextUtils.isEmpty(imageName)) {
                                    if (imageName.contains("/")) {
                                        imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
                                    }
                                    imageBean.setImage(imageName);
                                    data.add(imageBean);
                                }
                            } else {
                                data.add(imageBean);
                            }
                        }
                    }
                }
                stitchData.setImages(data);
            }
        }
        return stitchData;
    }


    /**
     * The title bar's left action uses the same exit gate as back and complete.
     */
    @Override
    public void onClick() {
        checkAndSaveStitch();
    }

    /**
     * This callback and the view-state callbacks below do nothing on this screen.
     */
    @Override
    public void backLogin() {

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
    public void showError(Throwable e, boolean isApiError, int type) {

    }

    @Override
    public void showLoading() {

    }
}
