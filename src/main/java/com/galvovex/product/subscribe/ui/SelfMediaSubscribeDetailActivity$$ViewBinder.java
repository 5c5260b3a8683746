// Generated code from Butter Knife. Do not modify!
package com.galvovex.product.subscribe.ui;

import android.view.View;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Butter Knife binder for the subscription detail screen. It stores each required view in its
 * field and attaches a debouncing click listener to the back, more, add-subscription and
 * cancel-subscription views. All four listeners call the same OnClick method, so that method must
 * branch on the clicked view's id. Any id missing from the layout fails at bind time, and the
 * quoted field names appear only in that error message. unbind clears the fields but leaves the
 * listeners on the views.
 */
public class SelfMediaSubscribeDetailActivity$$ViewBinder<T extends com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The back view both fills a field and forwards clicks, so it is looked up once and used for
    // both.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_left, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_left, "field 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_more, "field 'more' and method 'OnClick'");
    target.more = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_more, "field 'more'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The pager and header fields below are looked up without listeners; they are filled in only
    // so the activity can set their content.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_vp_news, "field 'detailVp'");
    target.detailVp = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_vp_news, "field 'detailVp'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_header_logo, "field 'headerLogoView'");
    target.headerLogoView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_header_logo, "field 'headerLogoView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_header_title, "field 'headerTitleView'");
    target.headerTitleView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_header_title, "field 'headerTitleView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_header_article_num, "field 'headerArtileNumView'");
    target.headerArtileNumView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_header_article_num, "field 'headerArtileNumView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_header_article_fansnum, "field 'headerArticleFansView'");
    target.headerArticleFansView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_header_article_fansnum, "field 'headerArticleFansView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_header_abstract, "field 'headerAbsView'");
    target.headerAbsView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_header_abstract, "field 'headerAbsView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_header_image, "field 'headerImageView'");
    target.headerImageView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_header_image, "field 'headerImageView'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_tag_layout, "field 'headerTagLayout'");
    target.headerTagLayout = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_tag_layout, "field 'headerTagLayout'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_column, "field 'viewNewsBar'");
    target.viewNewsBar = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_column, "field 'viewNewsBar'");
    // The add and cancel subscription views forward to the same OnClick as back and more, so
    // subscribing and unsubscribing are told apart there by view id.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_addsub, "field 'addSubView' and method 'OnClick'");
    target.addSubView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_addsub, "field 'addSubView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.selfmedia_detail_canclesub, "field 'cancleSubView' and method 'OnClick'");
    target.cancleSubView = finder.castView(view, com.galvovex.product.R.id.selfmedia_detail_canclesub, "field 'cancleSubView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Sets all thirteen fields that bind filled back to null, so the activity no longer reaches
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.more = null;
    target.detailVp = null;
    target.headerLogoView = null;
    target.headerTitleView = null;
    target.headerArtileNumView = null;
    target.headerArticleFansView = null;
    target.headerAbsView = null;
    target.headerImageView = null;
    target.headerTagLayout = null;
    target.viewNewsBar = null;
    target.addSubView = null;
    target.cancleSubView = null;
  }
}
