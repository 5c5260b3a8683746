// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the collection list, the news list and the empty-state view. It shares the lv_my_collect
 * and tv_no_mycollect ids with the first collection fragment's binder.
 */
public class MyCollectFragmentV2$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.fragments.MyCollectFragmentV2> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_collect, "field 'lvMyCollect'");
    target.lvMyCollect = finder.castView(view, R.id.lv_my_collect, "field 'lvMyCollect'");
    // The view at pro_newslist is cast to the type of proNewslist, which is declared in the
    // fragment.
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
    view = finder.findRequiredView(source, R.id.tv_no_mycollect, "field 'tvNoMycollect'");
    target.tvNoMycollect = finder.castView(view, R.id.tv_no_mycollect, "field 'tvNoMycollect'");
  }

  /**
   * Nulls all three fields when the fragment unbinds.
   */
  @Override public void unbind(T target) {
    target.lvMyCollect = null;
    target.proNewslist = null;
    target.tvNoMycollect = null;
  }
}
