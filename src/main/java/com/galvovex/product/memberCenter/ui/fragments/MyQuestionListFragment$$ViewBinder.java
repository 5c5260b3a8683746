// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import com.galvovex.product.R;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the question list, the empty-state text and the initial loading indicator. The ids use
 * mycomment names while the fields use question names, so search by id when editing the layout.
 */
public class MyQuestionListFragment$$ViewBinder<T extends com.galvovex.product.memberCenter.ui.fragments.MyQuestionListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMyQuestion'");
    target.lvMemberCenterMyQuestion = finder.castView(view, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMyQuestion'");
    view = finder.findRequiredView(source, R.id.tv_mycomment_no, "field 'tvMycommentNo'");
    target.tvMycommentNo = finder.castView(view, R.id.tv_mycomment_no, "field 'tvMycommentNo'");
    // The progress bar is cast to contentInitProgressbar's declared type. Any mismatch throws at
    // bind time.
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
  }

  /**
   * Nulls all three fields so no view reference remains after unbind.
   */
  @Override public void unbind(T target) {
    target.lvMemberCenterMyQuestion = null;
    target.tvMycommentNo = null;
    target.contentInitProgressbar = null;
  }
}
