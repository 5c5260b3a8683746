/*
 * Connects the fields of ImageViewActivity to the views in its inflated layout, and later releases
 * them. bind looks up each field's view id through the ButterKnife finder and casts the view to
 * the field's type where that type is narrower than View. It also gives every clickable view a
 * debouncing listener, and each of those listeners calls the activity's single onClick. unbind
 * sets the same set of fields back to null. bind has to run after the layout is inflated and
 * before any bound field is read; unbind belongs after bind, when the views are no longer needed.
 */
package com.galvovex.product.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.HackyViewPager;
import com.galvovex.product.widget.SlidingUpPanelLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * T is bounded by ImageViewActivity, so this binder also serves subclasses, whose inherited fields
 * it fills the same way.
 */
public class ImageViewActivity$$ViewBinder<T extends ImageViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for ids. findRequiredView fails with the given
   * description when an id is missing from the layout, so every field bound here must exist in the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each assignment replaces the previous view, so a
    // listener must be attached before the next findRequiredView call.
    View view;
    view = finder.findRequiredView(source, R.id.imageview_contair, "field 'contair'");
    // castView converts the found view to the field's declared type, here a FrameLayout. A layout
    // element of another type fails at this point with the description string instead of later at
    // first use.
    target.contair = finder.castView(view, R.id.imageview_contair, "field 'contair'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    // layoutError is declared as plain View, so the found view is stored without castView. The
    // same holds for every other View-typed field below.
    target.layoutError = view;
    // A debouncing listener ignores a click while an earlier debounced click is still waiting for
    // the main thread to reset it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every click listener in bind forwards the view to the same target.onClick, which tells
        // the buttons apart by their view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_viewpager, "field 'imageViewpager'");
    target.imageViewpager = finder.castView(view, R.id.image_viewpager, "field 'imageViewpager'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_page_header, "field 'tvPageHeade'");
    target.tvPageHeade = finder.castView(view, R.id.tv_page_header, "field 'tvPageHeade'");
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'upPanelLayout'");
    target.upPanelLayout = finder.castView(view, R.id.sliding_layout, "field 'upPanelLayout'");
    view = finder.findRequiredView(source, R.id.image_view_bottom2, "field 'bottomLinearLayout2'");
    target.bottomLinearLayout2 = finder.castView(view, R.id.image_view_bottom2, "field 'bottomLinearLayout2'");
    view = finder.findRequiredView(source, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'");
    target.tvImgDetailTitle = finder.castView(view, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_img_detail_content, "field 'tvImgDetailContent'");
    target.tvImgDetailContent = finder.castView(view, R.id.tv_img_detail_content, "field 'tvImgDetailContent'");
    // The layout id dragView fills the field view_intro. Searching for either name alone will not
    // find the other.
    view = finder.findRequiredView(source, R.id.dragView, "field 'view_intro'");
    target.view_intro = view;
    // linear_image_abstract is kept as a plain View; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.linear_image_abstract, "field 'linear_image_abstract'");
    target.linear_image_abstract = view;
    view = finder.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
    target.llDetailBottom = finder.castView(view, R.id.ll_detail_bottom, "field 'llDetailBottom'");
    // The description names both the field and the onClick method, because this view serves as a
    // field and as a click source.
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack' and method 'onClick'");
    // The cast comes before the listener is attached. Both use the same local view, which is still
    // the one found on the previous line.
    target.llDetailBack = finder.castView(view, R.id.lldetail_back, "field 'llDetailBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, each of these bottom-bar views is stored as plain View and also receives the
    // shared click listener.
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onClick'");
    target.imgBtnCommentPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_speak, "field 'imgBtnCommentSpeak' and method 'onClick'");
    target.imgBtnCommentSpeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'imgDetailPraise' and method 'onClick'");
    target.imgDetailPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle' and method 'onClick'");
    target.imgDetailPraiseCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The praise count label is bound without a listener; only the praise icons next to it react
    // to taps.
    view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'");
    target.tvDetailPraiseNum = finder.castView(view, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onClick'");
    target.imgBtnDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onClick'");
    target.imgBtnDetailCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onClick'");
    target.imgBtnDetailCollectCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The layout id lldetail_more fills the field topMore, which the activity uses to open the
    // share menu.
    view = finder.findRequiredView(source, R.id.lldetail_more, "field 'topMore' and method 'onClick'");
    target.topMore = finder.castView(view, R.id.lldetail_more, "field 'topMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The four page-counter labels come in two pairs: firstNum/secondNum and firstNum2/secondNum2.
    // The activity writes the same position text into both pairs.
    view = finder.findRequiredView(source, R.id.imageview_chose_firstnum, "field 'firstNum'");
    target.firstNum = finder.castView(view, R.id.imageview_chose_firstnum, "field 'firstNum'");
    view = finder.findRequiredView(source, R.id.imageview_chose_secondtnum, "field 'secondNum'");
    target.secondNum = finder.castView(view, R.id.imageview_chose_secondtnum, "field 'secondNum'");
    view = finder.findRequiredView(source, R.id.imageview_chose_firstnum2, "field 'firstNum2'");
    target.firstNum2 = finder.castView(view, R.id.imageview_chose_firstnum2, "field 'firstNum2'");
    view = finder.findRequiredView(source, R.id.imageview_chose_secondtnum2, "field 'secondNum2'");
    target.secondNum2 = finder.castView(view, R.id.imageview_chose_secondtnum2, "field 'secondNum2'");
    // The save button is cast to TextView and also forwards its taps to onClick.
    view = finder.findRequiredView(source, R.id.save_img_btn, "field 'saveImgBtn' and method 'onClick'");
    target.saveImgBtn = finder.castView(view, R.id.save_img_btn, "field 'saveImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'commentNumText'");
    target.commentNumText = finder.castView(view, R.id.tv_detailed_comment_num, "field 'commentNumText'");
    view = finder.findRequiredView(source, R.id.comment_list_layout, "field 'comment_list_layout'");
    target.comment_list_layout = view;
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collect_layout'");
    target.collect_layout = view;
    // The layout id iv_less_ten fills the field iv_less, the icon shown in place of the comment
    // count.
    view = finder.findRequiredView(source, R.id.iv_less_ten, "field 'iv_less'");
    target.iv_less = finder.castView(view, R.id.iv_less_ten, "field 'iv_less'");
    // The scroll view sc is later handed to the sliding panel as its scrollable view.
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    // The layout id bottom fills the field bottom_layout.
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.bottom, "field 'bottom_layout'");
    // The layout id touxiang_personal_item fills the field touxiang, the round image that receives
    // the author icon.
    view = finder.findRequiredView(source, R.id.touxiang_personal_item, "field 'touxiang'");
    target.touxiang = finder.castView(view, R.id.touxiang_personal_item, "field 'touxiang'");
    view = finder.findRequiredView(source, R.id.iv_detail_user_photo_v, "field 'iv_detail_user_photo_v'");
    target.iv_detail_user_photo_v = finder.castView(view, R.id.iv_detail_user_photo_v, "field 'iv_detail_user_photo_v'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    // The follow and unfollow icons (add and cancle) come from layout ids that differ from the
    // field names, and both forward taps to onClick.
    view = finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.recommend_xyselfmedia_item_add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_cancel, "field 'cancle' and method 'onClick'");
    target.cancle = finder.castView(view, R.id.recommend_xyselfmedia_item_cancel, "field 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // iv_more is a LinearLayout that is also clickable; the activity shows it instead of the
    // follow icons when there are several authors.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_cancel_iv, "field 'add_cancel_iv'");
    target.add_cancel_iv = finder.castView(view, R.id.add_cancel_iv, "field 'add_cancel_iv'");
    // lldetail_user is the last binding; tapping it opens the author page through onClick.
    view = finder.findRequiredView(source, R.id.lldetail_user, "field 'lldetail_user' and method 'onClick'");
    target.lldetail_user = finder.castView(view, R.id.lldetail_user, "field 'lldetail_user'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind only clears the fields. The listeners attached in bind stay on the views, and those
   * listeners still hold the target.
   */
  @Override public void unbind(T target) {
    // The fields are nulled in the same order bind assigned them, so adding a binding means adding
    // a matching line here.
    target.contair = null;
    target.layoutError = null;
    target.imageViewpager = null;
    target.contentInitProgressbar = null;
    target.tvPageHeade = null;
    target.upPanelLayout = null;
    target.bottomLinearLayout2 = null;
    target.tvImgDetailTitle = null;
    target.tvImgDetailContent = null;
    target.view_intro = null;
    target.linear_image_abstract = null;
    target.llDetailBottom = null;
    target.llDetailBack = null;
    target.imgBtnCommentPublish = null;
    target.imgBtnCommentSpeak = null;
    target.imgBtnCommontViewer = null;
    target.imgDetailPraise = null;
    target.imgDetailPraiseCancle = null;
    target.tvDetailPraiseNum = null;
    target.imgBtnDetailShare = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.topMore = null;
    target.firstNum = null;
    target.secondNum = null;
    target.firstNum2 = null;
    target.secondNum2 = null;
    target.saveImgBtn = null;
    target.commentNumText = null;
    target.comment_list_layout = null;
    target.collect_layout = null;
    target.iv_less = null;
    target.sc = null;
    target.bottom_layout = null;
    target.touxiang = null;
    target.iv_detail_user_photo_v = null;
    target.username = null;
    target.add = null;
    target.cancle = null;
    target.iv_more = null;
    target.add_cancel_iv = null;
    target.lldetail_user = null;
  }
}
