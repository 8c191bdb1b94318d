/*
 * Attaches an edit field and two image views of a choice-question row holder, found by id in
 * source, and detaches them on unbind. The constructor must have run first. Unbind nulls each
 * field and then the target, so a second call throws instead of clearing twice.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class ChoiceQuestionViewHolder_Unbinder<T extends ChoiceQuestionAdapter.ChoiceQuestionViewHolder>
  implements Unbinder
{
  protected T target;

  public ChoiceQuestionViewHolder_Unbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    // The requested class must match the view under that id, because the lookup returns the view
    // as that type.
    target.etText = finder.findRequiredViewAsType(source, R.id.item_choice_question_adapter_edit, "field 'etText'", EditText.class);
    target.ivChecked = finder.findRequiredViewAsType(source, R.id.item_choice_question_adapter_tag, "field 'ivChecked'", ImageView.class);
    target.ivImage = finder.findRequiredViewAsType(source, R.id.item_choice_question_adapter_img, "field 'ivImage'", ImageView.class);
  }

  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.etText = null;
    target.ivChecked = null;
    target.ivImage = null;
    this.target = null;
  }
}
