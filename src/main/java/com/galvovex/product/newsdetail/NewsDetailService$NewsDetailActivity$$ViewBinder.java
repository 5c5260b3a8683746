/*
 * Looks up the views of a news-detail layout by resource ID, stores them in fields of the
 * activity, and sends clicks on many of them to the activity's single onClick method. bind
 * searches source through the ButterKnife Finder and casts each view where the field needs a
 * specific widget type. For clickable views it also attaches a debouncing listener that forwards
 * to target.onClick. unbind sets the same fields back to null, so the fields are only usable
 * between a bind against a view tree that holds every ID and the matching unbind.
 */
package com.galvovex.product.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.widget.MyAudioPlayerView;
import com.galvovex.product.widget.TypefaceTextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Typed on T so one binder serves NewsDetailActivity or any subclass of it; ButterKnife locates
 * this class by the activity's name plus the $$ViewBinder suffix and calls bind and unbind on it.
 */
public class NewsDetailService$NewsDetailActivity$$ViewBinder<T extends NewsDetailService.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an ID is missing under source, and castView throws if the view
   * found is another class; the quoted descriptions only feed those error messages. A failure
   * stops binding partway, so fields bound before it stay set and later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the current view whenever one lookup must both fill a field and receive a listener, so
    // the stored reference and the wired view are the same instance.
    View view;
    // The type argument on findRequiredView is only an unchecked hint; castView does the real cast
    // and reports mLayoutNewDetal by name if the view at layout_newdetail is not a FrameLayout.
    target.mLayoutNewDetal = finder.castView(finder.<FrameLayout>findRequiredView(source, com.galvovex.product.R.id.layout_newdetail, "field 'mLayoutNewDetal'"), com.galvovex.product.R.id.layout_newdetail, "field 'mLayoutNewDetal'");
    target.nfProgressBar = finder.castView(finder.<MaterialProgressBar>findRequiredView(source, com.galvovex.product.R.id.content_init_progressbar, "field 'nfProgressBar'"), com.galvovex.product.R.id.content_init_progressbar, "field 'nfProgressBar'");
    // The description names both the field and onClick, so a missing layout_error ID reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, com.galvovex.product.R.id.layout_error, "field 'layoutError'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // through a post to the main thread. A second click on any debounced view before that post
    // runs is dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // Every listener in this method calls the same onClick, so the activity must tell the
        // buttons apart by clickedView.getId().
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, com.galvovex.product.R.id.lldetail_back, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.lldetail_more, "field 'rightMore' and method 'onClick'");
    target.rightMore = finder.castView(view, com.galvovex.product.R.id.lldetail_more, "field 'rightMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Assigned without castView, so the field takes the plain View that findRequiredView returns;
    // shareBtn, collectBtn, praiseBtn and the other fields set straight from view follow the same
    // rule.
    target.collectLayout = finder.findRequiredView(source, com.galvovex.product.R.id.collect_layout, "field 'collectLayout'");
    target.linearLayout = finder.castView(finder.<LinearLayout>findRequiredView(source, com.galvovex.product.R.id.prise_bottom, "field 'linearLayout'"), com.galvovex.product.R.id.prise_bottom, "field 'linearLayout'");
    view = finder.findRequiredView(source, com.galvovex.product.R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Collect and collect-cancel are two separate views with their own IDs, and onClick gets them
    // under different IDs; the praise and praise-cancel pair further down are handled the same
    // way.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.img_btn_detail_speak, "field 'speakCommontBtn' and method 'onClick'");
    target.speakCommontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // TypefaceTextView is a project widget; castView checks the found view against it the same way
    // as for platform widgets.
    target.praiseNumTV = finder.castView(finder.<TypefaceTextView>findRequiredView(source, com.galvovex.product.R.id.tv_detail_praise_num, "field 'praiseNumTV'"), com.galvovex.product.R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    target.layoutBottom = finder.castView(finder.<RelativeLayout>findRequiredView(source, com.galvovex.product.R.id.layout_detail_bottom, "field 'layoutBottom'"), com.galvovex.product.R.id.layout_detail_bottom, "field 'layoutBottom'");
    target.frame_audio = finder.castView(finder.<FrameLayout>findRequiredView(source, com.galvovex.product.R.id.content_view_audio, "field 'frame_audio'"), com.galvovex.product.R.id.content_view_audio, "field 'frame_audio'");
    target.commentListLayout = finder.castView(finder.<LinearLayout>findRequiredView(source, com.galvovex.product.R.id.comment_list_layout, "field 'commentListLayout'"), com.galvovex.product.R.id.comment_list_layout, "field 'commentListLayout'");
    // audioBtn and cancleAudioBtn are each both stored and wired to onClick, so removing either ID
    // from the layout breaks the field and the click together.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.view_btn_audio, "field 'audioBtn' and method 'onClick'");
    target.audioBtn = finder.castView(view, com.galvovex.product.R.id.view_btn_audio, "field 'audioBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.view_btn_audio_cancle, "field 'cancleAudioBtn' and method 'onClick'");
    target.cancleAudioBtn = finder.castView(view, com.galvovex.product.R.id.view_btn_audio_cancle, "field 'cancleAudioBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commentNumText = finder.castView(finder.<TextView>findRequiredView(source, com.galvovex.product.R.id.tv_detailed_comment_num, "field 'commentNumText'"), com.galvovex.product.R.id.tv_detailed_comment_num, "field 'commentNumText'");
    target.tv_commentnum = finder.castView(finder.<TextView>findRequiredView(source, com.galvovex.product.R.id.tv_detailed_comment_num_qa_report, "field 'tv_commentnum'"), com.galvovex.product.R.id.tv_detailed_comment_num_qa_report, "field 'tv_commentnum'");
    // Binding the video and audio player views only stores the references; nothing here starts or
    // configures playback.
    target.vVideoView = finder.castView(finder.<JCVideoPlayerStandard>findRequiredView(source, com.galvovex.product.R.id.video_videoview, "field 'vVideoView'"), com.galvovex.product.R.id.video_videoview, "field 'vVideoView'");
    target.vAudioView = finder.castView(finder.<MyAudioPlayerView>findRequiredView(source, com.galvovex.product.R.id.video_audioview, "field 'vAudioView'"), com.galvovex.product.R.id.video_audioview, "field 'vAudioView'");
    target.audioLayout = finder.castView(finder.<RelativeLayout>findRequiredView(source, com.galvovex.product.R.id.ll_detail_audio, "field 'audioLayout'"), com.galvovex.product.R.id.ll_detail_audio, "field 'audioLayout'");
    // Resume, pause and cancel each get their own listener instance, but all three land in onClick
    // and are separated there only by view ID.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.news_detail_audio_resume, "field 'audioResume' and method 'onClick'");
    target.audioResume = finder.castView(view, com.galvovex.product.R.id.news_detail_audio_resume, "field 'audioResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.news_detail_audio_pause, "field 'audioPause' and method 'onClick'");
    target.audioPause = finder.castView(view, com.galvovex.product.R.id.news_detail_audio_pause, "field 'audioPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.news_detail_audio_cancel, "field 'audioCancel' and method 'onClick'");
    target.audioCancel = finder.castView(view, com.galvovex.product.R.id.news_detail_audio_cancel, "field 'audioCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.autioTitle = finder.castView(finder.<TextView>findRequiredView(source, com.galvovex.product.R.id.news_detail_audio_title, "field 'autioTitle'"), com.galvovex.product.R.id.news_detail_audio_title, "field 'autioTitle'");
    target.audioContentTitle = finder.castView(finder.<TextView>findRequiredView(source, com.galvovex.product.R.id.news_detail_audio_content, "field 'audioContentTitle'"), com.galvovex.product.R.id.news_detail_audio_content, "field 'audioContentTitle'");
    // bar is stored uncast, like collectLayout, so it is handled only through the View API unless
    // the activity casts it.
    target.bar = finder.findRequiredView(source, com.galvovex.product.R.id.newsdetail_bar, "field 'bar'");
    target.qaBtn = finder.castView(finder.<TextView>findRequiredView(source, com.galvovex.product.R.id.qa_btn, "field 'qaBtn'"), com.galvovex.product.R.id.qa_btn, "field 'qaBtn'");
    target.iv_less = finder.castView(finder.<ImageView>findRequiredView(source, com.galvovex.product.R.id.iv_less_ten, "field 'iv_less'"), com.galvovex.product.R.id.iv_less_ten, "field 'iv_less'");
    target.iv_less_qa = finder.castView(finder.<ImageView>findRequiredView(source, com.galvovex.product.R.id.iv_less_ten_qa, "field 'iv_less_qa'"), com.galvovex.product.R.id.iv_less_ten_qa, "field 'iv_less_qa'");
    target.helpImageView = finder.castView(finder.<ImageView>findRequiredView(source, com.galvovex.product.R.id.newsdetail_help_image, "field 'helpImageView'"), com.galvovex.product.R.id.newsdetail_help_image, "field 'helpImageView'");
    // The user photo is both an ImageView-style field set through castView and a click target, so
    // its ID must map to a view of the field's type.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.newsdetail_user_photo, "field 'newsdetail_user_photo' and method 'onClick'");
    target.newsdetail_user_photo = finder.castView(view, com.galvovex.product.R.id.newsdetail_user_photo, "field 'newsdetail_user_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.newsdetail_user_photo_v = finder.castView(finder.<ImageView>findRequiredView(source, com.galvovex.product.R.id.newsdetail_user_photo_v, "field 'newsdetail_user_photo_v'"), com.galvovex.product.R.id.newsdetail_user_photo_v, "field 'newsdetail_user_photo_v'");
    target.newsdetail_user_name = finder.castView(finder.<TextView>findRequiredView(source, com.galvovex.product.R.id.newsdetail_user_name, "field 'newsdetail_user_name'"), com.galvovex.product.R.id.newsdetail_user_name, "field 'newsdetail_user_name'");
    // The add and cancel views use IDs named for a recommendation item, so the layout under source
    // must contain those item IDs alongside the detail IDs.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.recommend_xyselfmedia_item_add, "field 'newsdetail_add' and method 'onClick'");
    target.newsdetail_add = finder.castView(view, com.galvovex.product.R.id.recommend_xyselfmedia_item_add, "field 'newsdetail_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.galvovex.product.R.id.recommend_xyselfmedia_item_cancel, "field 'newsdetail_cancle' and method 'onClick'");
    target.newsdetail_cancle = finder.castView(view, com.galvovex.product.R.id.recommend_xyselfmedia_item_cancel, "field 'newsdetail_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.newsdetail_focus = finder.castView(finder.<LinearLayout>findRequiredView(source, com.galvovex.product.R.id.newsdetail_focus, "field 'newsdetail_focus'"), com.galvovex.product.R.id.newsdetail_focus, "field 'newsdetail_focus'");
    target.touxiang = finder.castView(finder.<LinearLayout>findRequiredView(source, com.galvovex.product.R.id.touxiang, "field 'touxiang'"), com.galvovex.product.R.id.touxiang, "field 'touxiang'");
    // Last lookup in bind; newsdetail_more is stored uncast and is also sent to onClick.
    view = finder.findRequiredView(source, com.galvovex.product.R.id.recommend_xyselfmedia_more, "field 'newsdetail_more' and method 'onClick'");
    target.newsdetail_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears every field that bind sets, in the same order, so the activity keeps no view references
   * after teardown. The listeners attached in bind stay on the views and still capture target. A
   * later bind sets every field again from the new source.
   */
  @Override public void unbind(T target) {
    target.mLayoutNewDetal = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.backBtn = null;
    target.rightMore = null;
    target.collectLayout = null;
    target.linearLayout = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.speakCommontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.frame_audio = null;
    target.commentListLayout = null;
    target.audioBtn = null;
    target.cancleAudioBtn = null;
    target.commentNumText = null;
    target.tv_commentnum = null;
    target.vVideoView = null;
    target.vAudioView = null;
    target.audioLayout = null;
    target.audioResume = null;
    target.audioPause = null;
    target.audioCancel = null;
    target.autioTitle = null;
    target.audioContentTitle = null;
    target.bar = null;
    target.qaBtn = null;
    target.iv_less = null;
    target.iv_less_qa = null;
    target.helpImageView = null;
    target.newsdetail_user_photo = null;
    target.newsdetail_user_photo_v = null;
    target.newsdetail_user_name = null;
    target.newsdetail_add = null;
    target.newsdetail_cancle = null;
    target.newsdetail_focus = null;
    target.touxiang = null;
    target.newsdetail_more = null;
  }
}
