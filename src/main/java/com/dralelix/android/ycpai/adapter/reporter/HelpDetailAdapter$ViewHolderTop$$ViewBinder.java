/*
 * Fills the eight view fields of a ViewHolderTop from the top-row layout of the help detail list,
 * and clears them on unbind. Each field is found by id in source through the finder, which fails
 * on an id missing from the layout and reports the quoted field name; the found view is then cast
 * to the field's declared type.
 */
package com.dralelix.android.ycpai.adapter.reporter;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HelpDetailAdapter$ViewHolderTop$$ViewBinder<T extends HelpDetailAdapter.ViewHolderTop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_help_detail_content, "field 'tvHelpDetailContent'");
    target.content = finder.castView(view, R.id.tv_help_detail_content, "field 'tvHelpDetailContent'");
    view = finder.findRequiredView(source, R.id.tv_help_detail_expand, "field 'tvHelpDetailExpand'");
    target.expand = finder.castView(view, R.id.tv_help_detail_expand, "field 'tvHelpDetailExpand'");
    view = finder.findRequiredView(source, R.id.rl_help_detail_content, "field 'rlHelpDetailContent'");
    target.contentLayout = finder.castView(view, R.id.rl_help_detail_content, "field 'rlHelpDetailContent'");
    view = finder.findRequiredView(source, R.id.gv_help_detail, "field 'gvHelpDetail'");
    target.picGrid = finder.castView(view, R.id.gv_help_detail, "field 'gvHelpDetail'");
    view = finder.findRequiredView(source, R.id.rl_help_detail_pic, "field 'rlHelpDetailPic'");
    target.picLayout = finder.castView(view, R.id.rl_help_detail_pic, "field 'rlHelpDetailPic'");
    view = finder.findRequiredView(source, R.id.view_help_detail_top_line, "field 'viewHelpDetailTopLine'");
    // topLine is declared as a plain View, so the found view is stored without a cast.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.tv_help_detail_send, "field 'tvHelpDetailSend'");
    target.send = finder.castView(view, R.id.tv_help_detail_send, "field 'tvHelpDetailSend'");
    view = finder.findRequiredView(source, R.id.rl_help_detail_send, "field 'rlHelpDetailSend'");
    target.sendLayout = finder.castView(view, R.id.rl_help_detail_send, "field 'rlHelpDetailSend'");
  }

  /**
   * Nulls exactly the set of fields that bind assigned, so adding a field means adding it in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.expand = null;
    target.contentLayout = null;
    target.picGrid = null;
    target.picLayout = null;
    target.topLine = null;
    target.send = null;
    target.sendLayout = null;
  }
}
