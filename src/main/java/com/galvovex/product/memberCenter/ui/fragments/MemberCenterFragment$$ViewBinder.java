/*
 * Binds MemberCenterFragment's views with ButterKnife. bind looks up each view in source by
 * resource id, casts it to the type of the matching field and stores it on the target. For
 * clickable ids, bind also attaches a DebouncingOnClickListener that forwards the tap to the
 * target's one onClick(View). unbind clears the seventeen view fields that bind set. bind can only
 * succeed once the layout holding these ids exists, because every lookup goes through source.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class MemberCenterFragment$$ViewBinder<T extends MemberCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each id that gets both a field and a listener, so the listener is
    // attached to the same view that was stored in the field.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that failure. castView then checks the view against the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.membercenter_login, "field 'loginHeader' and method 'onClick'");
    target.loginHeader = finder.castView(view, R.id.membercenter_login, "field 'loginHeader'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // its re-enable runs on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which tells the views apart by their
        // id.
        target.onClick(p0);
      }
    });
    // This view is bound as a field with no listener, so taps on the title are not forwarded.
    target.membercenter_title = finder.castView(finder.findRequiredView(source, R.id.membercenter_title, "field 'membercenter_title'"), R.id.membercenter_title, "field 'membercenter_title'");
    view = finder.findRequiredView(source, R.id.membercenter_name, "field 'name' and method 'onClick'");
    target.name = finder.castView(view, R.id.membercenter_name, "field 'name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_member, "field 'member' and method 'onClick'");
    target.member = finder.castView(view, R.id.membercenter_member, "field 'member'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_login_text, "field 'loginInfoTextView' and method 'onClick'");
    target.loginInfoTextView = finder.castView(view, R.id.membercenter_login_text, "field 'loginInfoTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five group views are cast to each field's grid or list type: group1 and group3 are
    // grids, and the rest are lists.
    target.vMember_group1 = finder.castView(finder.findRequiredView(source, R.id.membercenter_group1, "field 'vMember_group1'"), R.id.membercenter_group1, "field 'vMember_group1'");
    target.vMember_group2 = finder.castView(finder.findRequiredView(source, R.id.membercenter_group2, "field 'vMember_group2'"), R.id.membercenter_group2, "field 'vMember_group2'");
    target.vMember_group3 = finder.castView(finder.findRequiredView(source, R.id.membercenter_group3, "field 'vMember_group3'"), R.id.membercenter_group3, "field 'vMember_group3'");
    target.vMember_group4 = finder.castView(finder.findRequiredView(source, R.id.membercenter_group4, "field 'vMember_group4'"), R.id.membercenter_group4, "field 'vMember_group4'");
    target.vMember_group5 = finder.castView(finder.findRequiredView(source, R.id.membercenter_group5, "field 'vMember_group5'"), R.id.membercenter_group5, "field 'vMember_group5'");
    target.rootView = finder.castView(finder.findRequiredView(source, R.id.layout_member, "field 'rootView'"), R.id.layout_member, "field 'rootView'");
    // These two fields are declared as plain View, so the found view is stored without castView.
    target.loginLayout = finder.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    target.userInfoLayout = finder.findRequiredView(source, R.id.userinfo_layout, "field 'userInfoLayout'");
    view = finder.findRequiredView(source, R.id.membercenter_mydynamic, "field 'membercenterMydynamic' and method 'onClick'");
    target.membercenterMydynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_identification_request, "field 'idRequest' and method 'onClick'");
    target.idRequest = finder.castView(view, R.id.membercenter_identification_request, "field 'idRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTitle = finder.castView(finder.findRequiredView(source, R.id.membercenter_idtitle, "field 'idTitle'"), R.id.membercenter_idtitle, "field 'idTitle'");
    target.idIntroduce = finder.castView(finder.findRequiredView(source, R.id.membercenter_introduce, "field 'idIntroduce'"), R.id.membercenter_introduce, "field 'idIntroduce'");
    // From here on the ids get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.invite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_mobile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_wb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_follow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.membercenter_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the seventeen fields set in bind. The click listeners stay attached to their
    // views.
    target.loginHeader = null;
    target.membercenter_title = null;
    target.name = null;
    target.member = null;
    target.loginInfoTextView = null;
    target.vMember_group1 = null;
    target.vMember_group2 = null;
    target.vMember_group3 = null;
    target.vMember_group4 = null;
    target.vMember_group5 = null;
    target.rootView = null;
    target.loginLayout = null;
    target.userInfoLayout = null;
    target.membercenterMydynamic = null;
    target.idRequest = null;
    target.idTitle = null;
    target.idIntroduce = null;
  }
}
