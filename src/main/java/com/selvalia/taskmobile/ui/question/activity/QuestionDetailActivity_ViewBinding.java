/*
 * Butter Knife view binding for QuestionDetailActivity. The constructor looks up nine required
 * views by id in source and writes them straight into the activity's fields, and unbind sets those
 * same fields back to null. The binding holds the activity in target between the two calls, so a
 * binding can be unbound only once.
 */
package com.selvalia.taskmobile.ui.question.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.RecordAudioLayout;
import com.selvalia.taskmobile.widget.SlideValidateViewPager;
import com.selvalia.taskmobile.widget.TitleLayout;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType fails if the id is missing or the view has
   * another type, and it names the quoted field in the error. The activity fields must stay
   * non-private for these direct writes.
   */
  public QuestionDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleNum = finder.findRequiredViewAsType(source, R.id.title_num, "field 'titleNum'", TitleLayout.class);
    target.mFirstGuideLayout = finder.findRequiredViewAsType(source, R.id.activity_question_detail_first_guide, "field 'mFirstGuideLayout'", RelativeLayout.class);
    target.vpQuestion = finder.findRequiredViewAsType(source, R.id.vp_question, "field 'vpQuestion'", SlideValidateViewPager.class);
    target.tvNextOrComplete = finder.findRequiredViewAsType(source, R.id.tv_next_or_complete, "field 'tvNextOrComplete'", TextView.class);
    target.mRecordAudioLayout = finder.findRequiredViewAsType(source, R.id.activity_question_detail_record_popup, "field 'mRecordAudioLayout'", RecordAudioLayout.class);
    target.mLogicWebView = finder.findRequiredViewAsType(source, R.id.activity_question_detail_logice_webview, "field 'mLogicWebView'", WebView.class);
    target.tvSubmitLater = finder.findRequiredViewAsType(source, R.id.tv_submit_later, "field 'tvSubmitLater'", TextView.class);
    target.tvSubmitNow = finder.findRequiredViewAsType(source, R.id.tv_submit_now, "field 'tvSubmitNow'", TextView.class);
    target.layoutSubmit = finder.findRequiredViewAsType(source, R.id.layout_submit, "field 'layoutSubmit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleNum = null;
    target.mFirstGuideLayout = null;
    target.vpQuestion = null;
    target.tvNextOrComplete = null;
    target.mRecordAudioLayout = null;
    target.mLogicWebView = null;
    target.tvSubmitLater = null;
    target.tvSubmitNow = null;
    target.layoutSubmit = null;

    // Dropping the reference releases the activity and marks the binding as cleared for the guard
    // above.
    this.target = null;
  }
}
