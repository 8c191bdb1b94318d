/*
 * Binds the description and status text views of a category-question row holder by id and releases
 * them on unbind. Every lookup is required, and unbind throws if it is called again after the
 * target has been cleared.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class CategoryViewHolder_Unbinder<T extends CategoryQuestionAdapter.CategoryViewHolder>
  implements Unbinder
{
  /**
   * Set by the constructor; null marks the bindings as cleared.
   */
  protected T target;

  public CategoryViewHolder_Unbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.item_category_question_adapter_desc, "field 'tvDesc'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.item_category_question_adapter_status, "field 'tvStatus'", TextView.class);
  }

  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvDesc = null;
    target.tvStatus = null;
    this.target = null;
  }
}
