/*
 * Builds the Android view for one task question, picking a layout and its wiring from the
 * question's type code, and lets the owner refresh that view later. getQuestionTypeView must run
 * first: it inflates the layout, wires the type-specific controls, fills the shared header (type
 * label, must-answer icon, title, reason, demo image), and keeps the result in mView. Each notify*
 * and add* method looks up children of that stored view and does nothing while it is still null.
 * User actions go out through the optional QuestionEditListener, tagged with the position given to
 * getQuestionTypeView. In preview mode the controls are left unwired.
 */
package com.selvalia.taskmobile.widget.question;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.adapter.CategoryQuestionAdapter;
import com.selvalia.taskmobile.adapter.CheckBoxAdapter;
import com.selvalia.taskmobile.adapter.ChoiceQuestionAdapter;
import com.selvalia.taskmobile.integrate.listener.QuestionEditListener;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.QuestionDetailBean;
import com.selvalia.taskmobile.service.AudioRecorder;
import com.selvalia.taskmobile.utils.AppUtils;
import com.selvalia.taskmobile.utils.AudioPartFiles;
import com.selvalia.taskmobile.utils.ClickThrottle;
import com.selvalia.taskmobile.utils.DecimalInputFilter;
import com.selvalia.taskmobile.utils.DensityUtils;
import com.selvalia.taskmobile.utils.ImageLoader;
import com.selvalia.taskmobile.widget.PPZDividerItemDecoration;
import com.selvalia.taskmobile.widget.EmojiInputFilter;
import com.selvalia.taskmobile.widget.RecyclerItemClickSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 任务题目显示器
 */
public class QuestionViewBuilder {
    private Context mContext;
    private QuestionDetailBean.QuestionListBean mQuestionListBean;
    private boolean mIsOperaPerform;                //  是否是操作 执行页面or预览页面
    private boolean mIsModify;                      //  是否是修改数据
    /**
     * Last view returned by getQuestionTypeView; every later update method finds its children
     * here, so a second build call redirects them to the new view.
     */
    private View mView;
    /**
     * Optional callback target; every handler checks it for null at click time, so it can be set
     * before or after the view is built.
     */
    private QuestionEditListener mListener;

    /**
     * Only stores the arguments; nothing is inflated until getQuestionTypeView is called.
     */
    public QuestionViewBuilder(Context mContext, QuestionDetailBean.QuestionListBean mQuestionListBean,
                               boolean mIsOperaPerform, boolean mIsModify) {
        this.mContext = mContext;
        this.mIsOperaPerform = mIsOperaPerform;
        this.mIsModify = mIsModify;
        this.mQuestionListBean = mQuestionListBean;
    }

    public void setQuestionControlListener(QuestionEditListener listener) {
        this.mListener = listener;
    }

    /**
     * Switches on the question type to inflate and wire a layout, then runs one shared header pass
     * over whatever was inflated. Any type not handled gets the unsupported layout. The position
     * argument is never used to index data here; it is captured by the click handlers and passed
     * back to the listener so the caller knows which question fired.
     */
    public View getQuestionTypeView(final int position) {
        View quesView = null;
        TextView tvQuestionTypeTv = null;
        ImageView ivMustAnswer = null;
        TextView tvTitleTv = null;
        TextView tvReasonTv = null;
        ImageView ivDemoIv = null;
        TextView tvQuestionWholeRecord = null;

        switch (mQuestionListBean.getType()) {
            case 1:
            case 2:
                quesView = LayoutInflater.from(mContext).inflate(R.layout.item_choice_question, null);

                RecyclerView recyclerView = quesView.findViewById(R.id.item_choice_question_recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                PPZDividerItemDecoration itemDecoration = new PPZDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
                recyclerView.addItemDecoration(itemDecoration);
                // The adapter starts without data; the choices are loaded later by
                // notifyChoiceQuestionView.
                ChoiceQuestionAdapter mAdapter = new ChoiceQuestionAdapter(mContext);
                if (mIsOperaPerform) {
                    //  如果是执行操作，
                    if (mQuestionListBean.getType() == 1) {
                        //  单选题
                        mAdapter.setMode(CheckBoxAdapter.MODE_SINGLE);
                    } else {
                        //  多选题
                        mAdapter.setMode(CheckBoxAdapter.MODE_MULTI);
                    }

                    // Forwards only the full list of selected choices with this question's
                    // position; the tapped item's index and the all-selected flag are dropped.
                    mAdapter.setOnCheckedListener(new CheckBoxAdapter.OnCheckedListener<
                            QuestionDetailBean.QuestionListBean.ChoiceListBean>() {
                        @Override
                        public void onChecked(boolean isAllSelect, int itemPosition,
                                              List<QuestionDetailBean.QuestionListBean.ChoiceListBean> items,
                                              List<QuestionDetailBean.QuestionListBean.ChoiceListBean> selectedData) {
                            if (mListener != null) {
                                mListener.onChoicesChecked(position, selectedData);
                            }
                        }
                    });
                } else {
                    //  如果不是执行，
                    mAdapter.setMode(CheckBoxAdapter.MODE_NONE);
                }

                recyclerView.setAdapter(mAdapter);
                break;
            // Types 7 and 9 only inflate their layout; all their content comes from the shared
            // header pass below.
            case 7:
                quesView = LayoutInflater.from(mContext).inflate(R.layout.item_text_desc, null);
                break;
            case 9:
                quesView = LayoutInflater.from(mContext).inflate(R.layout.item_page_question, null);
                break;
            case 8:
                quesView = LayoutInflater.from(mContext).inflate(R.layout.item_category_question, null);

                RecyclerView categoryRecycler = quesView.findViewById(R.id.item_category_question_recycler);
                categoryRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                // This divider uses the constructor that also takes a 10 dp value converted to
                // pixels and the main background colour, unlike the plain divider used for choice
                // lists.
                PPZDividerItemDecoration itemDecor = new PPZDividerItemDecoration(mContext,
                        LinearLayoutManager.VERTICAL,
                        DensityUtils.dp2px(mContext, 10f), R.color.color_bg_main);
                categoryRecycler.addItemDecoration(itemDecor);
                // The adapter is empty here and is filled by notifyCategoryView.
                categoryRecycler.setAdapter(new CategoryQuestionAdapter(mContext));
                // Item clicks forward the adapter position; unlike most controls, this one is
                // wired in preview mode too.
                RecyclerItemClickSupport.addTo(categoryRecycler).setOnItemClickListener(
                        new RecyclerItemClickSupport.OnItemClickListener() {
                            @Override
                            public void onItemClicked(RecyclerView recyclerView, int i, View view) {
                                if (mListener != null) {
                                    mListener.onCategoryClick(i);
                                }
                            }
                        });
                break;
            case 0:
                quesView = LayoutInflater.from(mContext).inflate(R.layout.item_text_question, null);
                final EditText etEdit = quesView.findViewById(R.id.item_text_question_edit);
                // Tapping anywhere on the question card opens the soft keyboard for the text
                // field.
                quesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.showSoftInput(mContext, etEdit);
                    }
                });
                // Clears focus so a freshly built field does not take input focus on its own.
                etEdit.clearFocus();
                // Generic hint, replaced below when the input code selects a more specific one.
                String hintStr = mContext.getString(R.string.string_text_hint_input_click);
                etEdit.setHint(hintStr);
                // Long text gets a 200 dp tall box and only the emoji filter. Short text is forced
                // to one line and then shaped by its input code.
                if (mQuestionListBean.isMultiText()) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) etEdit.getLayoutParams();
                    params.height = DensityUtils.dp2px(mContext, 200f);
                    etEdit.setLayoutParams(params);
                    // 长文本不需要设置输入限制
                    etEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
                } else {
                    etEdit.setSingleLine();
                    etEdit.setMaxLines(1);

                    // Decimal precision code handed to DecimalInputFilter: 0 for "90", 1 for "91",
                    // 2 for "92".
                    int type = 0;
                    // 短文本输入限制需要设置
                    String inputNum = mQuestionListBean.getInputNum();
                    // The numeric codes are applied only when max >= min. For example, min 5 and
                    // max 1 skips this whole block, so the field keeps the generic hint and gets
                    // no filter from it.
                    if (TextUtils.equals(inputNum, "90") ||
                            TextUtils.equals(inputNum, "91") ||
                            TextUtils.equals(inputNum, "92")) {
                        double maxValue = mQuestionListBean.getMaxValue();
                        double minValue = mQuestionListBean.getMinValue();

                        if (maxValue >= minValue) {

                            switch (inputNum) {
                                case "90":
                                    etEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    etEdit.setHint(mContext.getString(R.string.string_text_hint_input_int));
                                    type = 0;
                                    break;
                                case "91":
                                    etEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    etEdit.setHint(mContext.getString(R.string.string_text_hint_input_one));
                                    type = 1;
                                    break;
                                case "92":
                                    etEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    etEdit.setHint(mContext.getString(R.string.string_text_hint_input_two));
                                    type = 2;
                                    break;
                            }

                            etEdit.setInputType(InputType.TYPE_CLASS_PHONE);

                            // A range of 0 to 0 means no bounds, so only the emoji filter is set.
                            // For example, code "91" with min 0 and max 100 installs
                            // DecimalInputFilter(1, 0.0, 100.0) in place of the emoji filter.
                            if (maxValue == 0 && minValue == 0) {
                                etEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
                            } else {
                                etEdit.setFilters(new InputFilter[]{
                                        new DecimalInputFilter(type, minValue, maxValue)});
                            }

                        }
                    }

                    // Code "2" replaces all filters with an 11-character length limit. Code "3"
                    // sets an empty filter array, so no emoji filter applies either.
                    if (TextUtils.equals(inputNum, "2")) {
                        etEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                        etEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        etEdit.setHint(mContext.getString(R.string.string_text_hint_input_phone));
                    } else if (TextUtils.equals(inputNum, "3")) {
                        etEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        etEdit.setFilters(new InputFilter[]{});
                        etEdit.setHint(mContext.getString(R.string.string_text_hint_input_email));
                    }

                    // Date codes turn the field into a picker. Making it non-focusable blocks
                    // typing, so the only way to fill it is the dialog opened on click, which
                    // writes the formatted date back.
                    if (TextUtils.equals(mQuestionListBean.getInputNum(), "10") ||
                            TextUtils.equals(mQuestionListBean.getInputNum(), "11")
                            || TextUtils.equals(mQuestionListBean.getInputNum(), "12")) {

                        //  修改提示
                        switch (inputNum) {
                            case "10": //  输入年月日
                                etEdit.setHint(mContext.getString(R.string.string_text_hint_input_year_month_day));
                                break;
                            case "11": //  输入年月
                                etEdit.setHint(mContext.getString(R.string.string_text_hint_input_year_month));
                                break;
                            case "12": //  输入月日
                                etEdit.setHint(mContext.getString(R.string.string_text_hint_input_month_day));
                                break;
                        }


                        etEdit.setFocusableInTouchMode(false);
                        etEdit.setFocusable(false);

                        // One Calendar, shared by the set listener and the click handler, so the
                        // picker reopens on the last chosen date. It starts at the current date.
                        final Calendar calendar = Calendar.getInstance();
                        final DatePickerDialog.OnDateSetListener DateSet = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                // DatePicker months are zero-based, hence the +1. With year Y,
                                // month index 2 and day 5: code "10" gives "Y/3/5", "11" gives
                                // "Y/3", "12" gives "3/5". The last branch only repeats the "10"
                                // format.
                                String date = TextUtils.equals(mQuestionListBean.getInputNum(), "10") ?
                                        year + "/" + (month + 1) + "/" + day : (TextUtils.equals(mQuestionListBean.getInputNum(),
                                        "11")) ? year + "/" + (month + 1) :
                                        (TextUtils.equals(mQuestionListBean.getInputNum(),
                                                "12")) ?
                                                (month + 1) + "/" + day : year + "/" + (month + 1) + "/" + day;
                                etEdit.setText(date);
                            }
                        };
                        etEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new DatePickerDialog(mContext, 5, DateSet, calendar
                                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.DAY_OF_MONTH))
                                        .show();
                            }
                        });
                    }
                }

                // In preview the field cannot be focused or clicked, and removing its click
                // listener also stops a date picker from opening.
                if (!mIsOperaPerform) {
                    etEdit.setFocusable(false);
                    etEdit.setClickable(false);
                    etEdit.setOnClickListener(null);
                }
                break;
            case 3:
                quesView = LayoutInflater.from(mContext).inflate(R.layout.item_image_question, null);

                ImageView ivCameraTakeBut = quesView.findViewById(R.id.iv_camera);
                ImageView ivTakePhotoBut = quesView.findViewById(R.id.iv_picture);
                TextView tvUploadTips = quesView.findViewById(R.id.tv_upload);
                LinearLayout layout_only_photo_tips = quesView.findViewById(R.id.layout_only_photo_tips);

                //  图片题目属性，2 时不限上传数量，8 时显示拼接图标
                int optionValue = mQuestionListBean.getOptionValue();

                if (optionValue == 2) {
                    // Writes the large maximum into the shared bean itself, so every later read of
                    // getUploadNumMax for this question sees it.
                    mQuestionListBean.setUploadNumMax(10000);
                    // The tip starts at a count of 0; notifyChangePhoto updates it with the real
                    // count.
                    String containText = mContext.getString(R.string.string_camera_img_num, 0);
                    tvUploadTips.setText(containText);
                    layout_only_photo_tips.setVisibility(View.VISIBLE);
                } else {
                    // Other option values show the tip filled with the bean's upload count and
                    // maximum.
                    String tips = mContext.getString(R.string.string_max_upload_img_tips_empty,
                            mQuestionListBean.getUploadNum(), mQuestionListBean.getUploadNumMax());
                    tvUploadTips.setText(tips);
                }

                // This check is separate from the one above, so option 8 also set the tip text in
                // the else branch, and that text is then hidden here along with swapping the
                // camera icon.
                if (optionValue == 8) {
                    ivCameraTakeBut.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.pic_stitch_task_icon));
                    tvUploadTips.setVisibility(View.GONE);
                }

                // Only perform mode wires the camera and picture buttons; in preview they do
                // nothing.
                if (mIsOperaPerform) {
                    ivCameraTakeBut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Throttling is keyed by view id, so each button has its own
                            // fast-click window. The camera callback also carries the option value
                            // so the handler can tell the stitching mode apart.
                            if (!ClickThrottle.isFastClick(R.id.iv_camera)) {
                                if (mListener != null) {
                                    mListener.onCameraClick(position, optionValue);
                                }
                            }
                        }
                    });

                    ivTakePhotoBut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ClickThrottle.isFastClick(R.id.iv_picture)) {
                                if (mListener != null) {
                                    mListener.onPhotoPreviewClick(position);
                                }
                            }
                        }
                    });
                }
                break;
            case 5:
                quesView = LayoutInflater.from(mContext).inflate(R.layout.item_record_audio_question, null);

                ImageView item_record_audio_question_record_layout = quesView.findViewById(R.id.item_record_audio_question_record_layout);
                LinearLayout item_record_audio_question_play_layout = quesView.findViewById(R.id.item_record_audio_question_play_layout);


                if (mIsOperaPerform) {
                    item_record_audio_question_record_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ClickThrottle.isFastClick(R.id.item_record_audio_question_record_layout)) {
                                // Reads the option value at click time, so a change to the bean
                                // after the view is built still takes effect.
                                int optionValue = mQuestionListBean.getOptionValue();
                                // Option 0 lets the user choose: the positive button picks an
                                // audio file, the negative one records. Option 1 records directly
                                // and option 2 picks a file directly; any other value does
                                // nothing.
                                if (optionValue == 0) {
                                    new AlertDialog.Builder(mContext)
                                            .setTitle(mContext.getString(R.string.string_suggestion))
                                            .setPositiveButton(mContext.getString(R.string.string_record_upload_text), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (mListener != null) {
                                                        mListener.onAudioFileClick(position);
                                                    }
                                                }
                                            })
                                            .setNegativeButton(mContext.getString(R.string.string_record_record_idle), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (mListener != null) {
                                                        mListener.onRecordClick(position);
                                                    }
                                                }
                                            })
                                            .setCancelable(true)
                                            .show();
                                } else if (optionValue == 1) {
                                    if (mListener != null) {
                                        mListener.onRecordClick(position);
                                    }
                                } else if (optionValue == 2) {
                                    if (mListener != null) {
                                        mListener.onAudioFileClick(position);
                                    }
                                }


                            }
                        }
                    });

                    // Playback of the recorded audio is forwarded, throttled like the record
                    // button.
                    item_record_audio_question_play_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ClickThrottle.isFastClick(R.id.item_record_audio_question_play_layout)) {
                                if (mListener != null) {
                                    mListener.onPlayRecordClick(position);
                                }
                            }
                        }
                    });
                }
                break;

            default:
                quesView = LayoutInflater.from(mContext).inflate(R.layout.item_unsupport_question, null);
        }

        // Shared header pass for every inflated layout; each layout is expected to contain these
        // header ids.
        if (quesView != null) {
            tvQuestionTypeTv = quesView.findViewById(R.id.tv_question_type);
            ivMustAnswer = quesView.findViewById(R.id.iv_perform_type);
            tvTitleTv = quesView.findViewById(R.id.tv_title);
            //展示修改原因
            tvReasonTv = quesView.findViewById(R.id.tv_reason);
            // The failed reason appears only when editing and when it is non-empty; otherwise the
            // reason view keeps the visibility its layout gives it.
            if (mIsModify) {
                String failReason = mQuestionListBean.getFailedReason();
                if (!TextUtils.isEmpty(failReason)) {
                    if (mContext != null) {
                        tvReasonTv.setText(mContext.getString(R.string.string_modify_reason, failReason));
                        tvReasonTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            ivDemoIv = quesView.findViewById(R.id.iv_demo);
            tvQuestionWholeRecord = quesView.findViewById(R.id.tv_question_whole_record);

            // The whole-recording label is clickable only in perform mode, with no throttle.
            if (mIsOperaPerform) {
                tvQuestionWholeRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onWholeRecordClick();
                        }
                    }
                });
            }

            // 必答状态
            final int type = mQuestionListBean.getType();
            boolean mustAnswer = mQuestionListBean.isMustAnswer();
            String title = mQuestionListBean.getTitle();
            final String mediaPath = mQuestionListBean.getTitleMedia();
            String typeLabel = "UNSUPPORT QUESTION";
            switch (type) {
                case 1:
                    typeLabel = "单选题";
                    break;
                case 2:
                    typeLabel = "多选题";
                    break;
                case 7:
                    typeLabel = "描述题";
                    break;
                case 0:
                    typeLabel = "填空题";
                    break;
                case 3:
                    typeLabel = "图片题";
                    break;
                case 5:
                    typeLabel = "音频题";
                    break;
                case 9:
                    typeLabel = "分页题";
                    break;
                case 8:
                    typeLabel = "品类题";
                    break;
            }
            tvQuestionTypeTv.setText(typeLabel);
            ivMustAnswer.setVisibility(mustAnswer ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(title)) {
                // Titles are parsed as HTML; an empty title hides the title view instead.
                tvTitleTv.setText(Html.fromHtml(title));
            } else {
                tvTitleTv.setVisibility(View.GONE);
            }

            // No media path hides the demo image. Otherwise the same placeholder is shown while
            // loading and on error, and in perform mode a tap passes the path to the listener.
            if (TextUtils.isEmpty(mediaPath)) {
                ivDemoIv.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(mContext, mediaPath, ivDemoIv,R.drawable.pic_demo_loading, R.drawable.pic_demo_loading);
                if (mIsOperaPerform) {
                    ivDemoIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ClickThrottle.isFastClick(R.id.iv_demo)) {
                                if (mListener != null) {
                                    mListener.onDemoImageClick(mediaPath);
                                }
                            }
                        }
                    });
                }
            }

        }
        mView = quesView;
        return quesView;
    }

    /**
     * Reloads the whole choice list from the bean into the adapter built in getQuestionTypeView,
     * then restores the given selection when it is not null, and redraws.
     */
    public void notifyChoiceQuestionView(List<AnswerDetailBean.AnswerListBean.ChoiceListBean> selectedList) {
        if (mView != null) {
            RecyclerView recyclerView = mView.findViewById(R.id.item_choice_question_recycler);
            ChoiceQuestionAdapter adapter = (ChoiceQuestionAdapter) recyclerView.getAdapter();
            List<QuestionDetailBean.QuestionListBean.ChoiceListBean> choiceListBeanList = mQuestionListBean.getChoiceList();

            if (adapter != null) {
                adapter.setData(choiceListBeanList);
                if (selectedList != null) adapter.restoreSelection(selectedList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the bean's category list into the adapter built for the category layout and redraws
     * the whole list.
     */
    public void notifyCategoryView() {
        if (mView != null) {
            RecyclerView recyclerView = mView.findViewById(R.id.item_category_question_recycler);
            CategoryQuestionAdapter adapter = (CategoryQuestionAdapter) recyclerView.getAdapter();
            List<QuestionDetailBean.QuestionListBean.CategoryListBean> categoryListBeans = mQuestionListBean.getCategoryQuestionList();
            if (adapter != null) {
                adapter.setData(categoryListBeans);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null text leaves the field as it is; any other value replaces its content.
     */
    public void notifyTextQuestionView(String text) {
        if (mView != null) {
            EditText editText = mView.findViewById(R.id.item_text_question_edit);
            if (text != null) {
                editText.removeTextChangedListener(null);
                editText.setText(text);
            }
        }
    }

    /**
     * Attaches the watcher to the text field of the stored view; before getQuestionTypeView has
     * run this does nothing.
     */
    public void addEditTextListener(TextWatcher watcher) {
        if (mView != null) {
            EditText editText = mView.findViewById(R.id.item_text_question_edit);
            editText.removeTextChangedListener(null);
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * 设置单个录音界面信息
     */
    public void notifyPlayRecordAudioView(String audioPath) {
        // The duration is treated as milliseconds: 125000 gives 2 minutes and 5 seconds for the
        // template. A zero duration hides the play row, but its text is still set.
        if (mView != null) {
            LinearLayout item_record_audio_question_play_layout = mView.findViewById(R.id.item_record_audio_question_play_layout);
            TextView item_record_audio_question_play_text = mView.findViewById(R.id.item_record_audio_question_play_text);
            //设置计时信息
            String durationTemplate = mContext.getResources().getString(R.string.string_record_timer_format1);
            int duration = AudioPartFiles.getAudioDuration(mContext, audioPath);
            if (duration == 0) {
                item_record_audio_question_play_layout.setVisibility(View.GONE);
            } else {
                item_record_audio_question_play_layout.setVisibility(View.VISIBLE);
            }
            item_record_audio_question_play_text.setText(String.format(durationTemplate, (duration / 1000) / 60, (duration / 1000) % 60));
        }
    }

    /**
     * 设置整个音频的信息
     */
    public void notifyWholeRecordAudioView(int state, long time) {
        // The time is treated as whole seconds: 125 gives 2 and 5 for the template. Recording and
        // paused states show their label plus the time, while the playing-paused state shows only
        // the completed label. Any other state leaves the label unchanged.
        if (mView != null) {
            TextView tv_question_whole_record = mView.findViewById(R.id.tv_question_whole_record);
            String durationTemplate = mContext.getResources().getString(R.string.string_record_timer_format);
            String recordingLabel = mContext.getResources().getString(R.string.string_record_recording);
            String pausedLabel = mContext.getResources().getString(R.string.string_record_recording_pause);
            String completedLabel = mContext.getResources().getString(R.string.string_record_complete_record1);
            String durationStr = String.format(durationTemplate, time / 60, time % 60);

            switch (state) {
                case AudioRecorder.RECORDING_STATE:
                    tv_question_whole_record.setVisibility(View.VISIBLE);
                    tv_question_whole_record.setText(recordingLabel + durationStr);
                    tv_question_whole_record.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_rounded_fill_1));
                    break;
                case AudioRecorder.IDLE_STATE:
                    tv_question_whole_record.setVisibility(View.VISIBLE);
                    tv_question_whole_record.setText(pausedLabel + durationStr);
                    tv_question_whole_record.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_rounded_fill_3));
                    break;
                case AudioRecorder.PLAYING_PAUSED_STATE:
                    tv_question_whole_record.setVisibility(View.VISIBLE);
                    tv_question_whole_record.setText(completedLabel);
                    tv_question_whole_record.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_rounded_fill_3));
                    break;
            }
        }
    }


    /**
     * @return ImageQuestion's ImageView
     */
    private ImageView getImageQuestionView() {
        // Returns null before a view has been built; callers treat null as "nothing to update".
        if (mView != null) {
            return mView.findViewById(R.id.iv_picture);
        }
        return null;
    }

    /**
     * @return ImageQuestion's TextView
     */
    private TextView getImageDesQuestionView() {
        if (mView != null) {
            return mView.findViewById(R.id.tv_upload);
        }
        return null;
    }

    /**
     * Hides the thumbnail and resets the tip: a count of 0 for option 2, otherwise the upload
     * count and maximum. It returns silently if either view or the context is missing.
     */
    public void notifyHidePhoto() {
        ImageView ivTakePhoto = getImageQuestionView();
        TextView tvImageDesc = getImageDesQuestionView();

        if (ivTakePhoto == null || tvImageDesc == null || mContext == null) return;

        ivTakePhoto.setVisibility(View.GONE);
        if (mQuestionListBean.getOptionValue() == 2) {
            tvImageDesc.setText(mContext.getString(R.string.string_camera_img_num, 0));
        } else {
            tvImageDesc.setText(mContext.getString(R.string.string_max_upload_img_tips_empty,
                    mQuestionListBean.getUploadNum(), mQuestionListBean.getUploadNumMax()));
        }
    }

    /**
     * A null or empty list changes nothing. Otherwise the first path becomes the thumbnail, the
     * thumbnail is made visible, and the tip shows the list size. For example, with 3 images
     * option 2 shows a count of 3, and other options show 3 with the bean's upload count and
     * maximum.
     */
    public void notifyChangePhoto(ArrayList<String> imgList) {

        ImageView ivTakePhoto = getImageQuestionView();
        TextView tvImageDesc = getImageDesQuestionView();

        if (ivTakePhoto == null || imgList == null || tvImageDesc == null || mContext == null) return;

        if (imgList.size() > 0) {
            ImageLoader.loadPhoto(mContext, imgList.get(0), ivTakePhoto,R.drawable.image_loading_gray,R.drawable.image_failure_gray);
            if (ivTakePhoto.getVisibility() == View.GONE) {
                ivTakePhoto.setVisibility(View.VISIBLE);
            }
            if (mQuestionListBean.getOptionValue() == 2) {
                tvImageDesc.setText(mContext.getString(R.string.string_camera_img_num, imgList.size()));
            } else {
                tvImageDesc.setText(mContext.getString(R.string.string_max_upload_img,
                        imgList.size(), mQuestionListBean.getUploadNum(), mQuestionListBean.getUploadNumMax()));
            }
        }
    }

}
