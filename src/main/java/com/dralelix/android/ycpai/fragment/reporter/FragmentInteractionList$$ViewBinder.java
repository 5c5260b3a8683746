/*
 * Connects a FragmentInteractionList to the six views of its inflated layout and disconnects them
 * later. bindViews looks up each view by id in the source, casts it to the field's type and stores
 * it on the target. unbindViews sets the same fields back to null. ButterKnife.bind and
 * ButterKnife.unbind in the fragment drive these calls.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class FragmentInteractionList$$ViewBinder<T extends FragmentInteractionList> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder,
      final T target, Object source) {
    bindViews(finder, target, source);
  }

  @Override
  public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the layout,
    // so the layout must contain all six views.
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.loadingBar = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.loadingLayout = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.reloadText = finder.castView(view, R.id.tv_reload, "field 'tvReload'");
    view = finder.findRequiredView(source, R.id.lv_interaction_list, "field 'lvInteractionList'");
    target.interactionListView = finder.castView(view, R.id.lv_interaction_list, "field 'lvInteractionList'");
    view = finder.findRequiredView(source, R.id.iv_interaction_list_empty, "field 'ivInteractionListEmpty'");
    target.emptyImage = finder.castView(view, R.id.iv_interaction_list_empty, "field 'ivInteractionListEmpty'");
    view = finder.findRequiredView(source, R.id.iv_interaction_add, "field 'ivInteractionAdd'");
    target.addButton = finder.castView(view, R.id.iv_interaction_add, "field 'ivInteractionAdd'");
  }

  /**
   * Clears exactly the fields that bindViews fills, so a field added there must also be nulled
   * here.
   */
  public void unbindViews(T target) {
    target.loadingBar = null;
    target.loadingLayout = null;
    target.reloadText = null;
    target.interactionListView = null;
    target.emptyImage = null;
    target.addButton = null;
  }
}
