/*
 * Connects a DetailVideoActivity to its inflated layout. bind looks up each view by resource id in
 * the source, casts it where the field has a narrower type than View, and stores it in the
 * matching field. Six of those fields, plus one back view that is never stored, get a debouncing
 * listener that forwards every tap to the target's single onClick. unbind reverses the field
 * assignments by nulling every field that bind set, but it leaves the click listeners attached to
 * their views.
 */
package com.galvovex.product.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TypefaceTextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DetailVideoActivity$$ViewBinder<T extends DetailVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id or a view of the wrong class stops binding with an
   * error. The quoted description names the field in that error. Fields assigned before the
   * failing lookup stay set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused so one lookup can both fill a field and receive a listener.
    View view;
    // castView checks the found view against JCVideoPlayerStandard; the description string is only
    // used if that check or the lookup fails.
    target.vVideoView = (JCVideoPlayerStandard) finder.castView((View) finder.findRequiredView(source, R.id.video_videoview, "field 'vVideoView'"), R.id.video_videoview, "field 'vVideoView'");
    target.mProgressView = (View) finder.findRequiredView(source, R.id.video_progress, "field 'mProgressView'");
    target.mListView = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.video_list, "field 'mListView'"), R.id.video_list, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = view;
    // The wrapper forwards to the shared target.onClick, which tells the buttons apart by view id,
    // and it drops rapid repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_btn_detail_speak, "field 'speakCommontBtn' and method 'onClick'");
    target.speakCommontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The praise views are only stored; no listener is set on them here.
    target.praiseBtn = (View) finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn'");
    target.praiseCancleBtn = (View) finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
    target.iv_less = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_less_ten, "field 'iv_less'"), R.id.iv_less_ten, "field 'iv_less'");
    target.praiseNumTV = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'"), R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    target.layoutBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'"), R.id.layout_detail_bottom, "field 'layoutBottom'");
    target.frame_audio = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_view_audio, "field 'frame_audio'"), R.id.content_view_audio, "field 'frame_audio'");
    target.commentNumText = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'commentNumText'"), R.id.tv_detailed_comment_num, "field 'commentNumText'");
    target.commentListLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_list_layout, "field 'commentListLayout'"), R.id.comment_list_layout, "field 'commentListLayout'");
    // back gets no listener here; the activity attaches its own plain listener in initViews.
    target.back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.video_detail_back, "field 'back'"), R.id.video_detail_back, "field 'back'");
    // This view is looked up only to receive a listener, and no field keeps it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all eighteen fields set in bind. The listeners stay on the views and still hold the
   * target, so the views keep forwarding taps to it.
   */
  @Override public void unbind(T target) {
    target.vVideoView = null;
    target.mProgressView = null;
    target.mListView = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.speakCommontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.iv_less = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.frame_audio = null;
    target.commentNumText = null;
    target.commentListLayout = null;
    target.back = null;
  }
}
