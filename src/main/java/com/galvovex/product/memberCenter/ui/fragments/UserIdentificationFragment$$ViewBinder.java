/*
 * Connects the identification fragment's fields to the views of its inflated layout and sends
 * their clicks back into the fragment. bind looks up eleven views by id and casts each into the
 * matching field on the target. It attaches debounced click listeners to eight of them: seven
 * forward to onViewClicked and the submit button forwards to onClick. unbind clears the same
 * eleven fields, so bind must run once the layout exists and before any field is read.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class UserIdentificationFragment$$ViewBinder<T extends UserIdentificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing
    // from source. A layout that drops one of these ids therefore breaks at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.et_identi_username, "field 'etUsername' and method 'onViewClicked'");
    target.etUsername = finder.castView(view, R.id.et_identi_username, "field 'etUsername'");
    // DebouncingOnClickListener swallows taps that arrive before the previous click has been
    // handled, so a quick double tap opens one screen rather than two. The clicked view is passed
    // on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_identi_phone, "field 'etPhone' and method 'onViewClicked'");
    target.etPhone = finder.castView(view, R.id.et_identi_phone, "field 'etPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_identi_introduce, "field 'etIntroduce' and method 'onViewClicked'");
    target.etIntroduce = finder.castView(view, R.id.et_identi_introduce, "field 'etIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The organisation field, the title field and the picture list get no click listener here; the
    // fragment wires the list's item clicks itself.
    view = finder.findRequiredView(source, R.id.et_identi_org, "field 'etOrg'");
    target.etOrg = finder.castView(view, R.id.et_identi_org, "field 'etOrg'");
    view = finder.findRequiredView(source, R.id.et_identi_professional_title, "field 'etProTitle'");
    target.etProTitle = finder.castView(view, R.id.et_identi_professional_title, "field 'etProTitle'");
    view = finder.findRequiredView(source, R.id.lv_identi_pic, "field 'picsListView'");
    target.picsListView = finder.castView(view, R.id.lv_identi_pic, "field 'picsListView'");
    // The submit button alone forwards to onClick, which runs validation and submission rather
    // than the view-click switch.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_head, "field 'personalInfoHead' and method 'onViewClicked'");
    target.personalInfoHead = finder.castView(view, R.id.personal_info_head, "field 'personalInfoHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onViewClicked'");
    target.personalInfoChangeHead = finder.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_et_username, "field 'personalInfoEtUsername' and method 'onViewClicked'");
    target.personalInfoEtUsername = finder.castView(view, R.id.personal_info_et_username, "field 'personalInfoEtUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind set. The listeners stay on the old views and are dropped with
   * them.
   */
  @Override public void unbind(T target) {
    target.etUsername = null;
    target.etPhone = null;
    target.etIntroduce = null;
    target.etOrg = null;
    target.etProTitle = null;
    target.picsListView = null;
    target.btnSubmit = null;
    target.personalInfoHead = null;
    target.rightImg = null;
    target.personalInfoChangeHead = null;
    target.personalInfoEtUsername = null;
  }
}
