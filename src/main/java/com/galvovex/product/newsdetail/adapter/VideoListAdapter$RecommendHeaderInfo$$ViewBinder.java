/*
 * Copies the views of the video detail header row into the fields of a RecommendHeaderInfo holder,
 * and nulls them again on unbind. Each field is found by id under the source through the
 * ButterKnife Finder, then cast to the field's declared type, so a missing id or a wrong widget
 * class stops binding with an error that names the field. unbind clears the same twenty-two
 * fields, so the holder must not be used after unbinding until it is bound again.
 */
package com.galvovex.product.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;

/**
 * T is bounded by RecommendHeaderInfo so the holder's package-visible fields can be assigned here.
 * ButterKnife finds this binder from the holder's class name plus the $$ViewBinder suffix.
 */
public class VideoListAdapter$RecommendHeaderInfo$$ViewBinder<T extends VideoListAdapter.RecommendHeaderInfo> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single scratch variable is overwritten by each lookup before that lookup's cast.
		View view;
		// The quoted description appears only in error messages, and it names the holder field
		// rather than the id.
		view = (View) finder.findRequiredView(source, R.id.video_detail_time, "field 'time'");
		target.time = (TextView) finder.castView(view, R.id.video_detail_time, "field 'time'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.video_detail_title, "field 'title'");
		// The field named readCount is bound to video_detail_read, and the adapter writes the
		// article's source line into it.
		view = (View) finder.findRequiredView(source, R.id.video_detail_read, "field 'readCount'");
		target.readCount = (TextView) finder.castView(view, R.id.video_detail_read, "field 'readCount'");
		// Two separate follow containers are bound: followLL to video_detail_followlayout as a
		// LinearLayout, and followLayout to video_detail_follow as a FrameLayout. Their ids must
		// not be swapped in the layout, or the casts fail.
		view = (View) finder.findRequiredView(source, R.id.video_detail_followlayout, "field 'followLL'");
		target.followLL = (LinearLayout) finder.castView(view, R.id.video_detail_followlayout, "field 'followLL'");
		view = (View) finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
		target.userPhoto = (NewUIRoundImageView) finder.castView(view, R.id.user_photo, "field 'userPhoto'");
		// Both flag images are required, even though the adapter shows at most one of them at a
		// time.
		view = (View) finder.findRequiredView(source, R.id.item_video_image_v, "field 'falgV'");
		target.falgV = (ImageView) finder.castView(view, R.id.item_video_image_v, "field 'falgV'");
		view = (View) finder.findRequiredView(source, R.id.item_video_image_a, "field 'falgA'");
		target.falgA = (ImageView) finder.castView(view, R.id.item_video_image_a, "field 'falgA'");
		view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userNameView'");
		target.userNameView = (TextView) finder.castView(view, R.id.user_name, "field 'userNameView'");
		// The arrow image and its layout are separate views: the adapter rotates the first and
		// shows or hides the second.
		view = (View) finder.findRequiredView(source, R.id.video_detail_up, "field 'arrowUImageView'");
		target.arrowUImageView = (ImageView) finder.castView(view, R.id.video_detail_up, "field 'arrowUImageView'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_upLayout, "field 'arrowLayout'");
		target.arrowLayout = (LinearLayout) finder.castView(view, R.id.video_detail_upLayout, "field 'arrowLayout'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_follow, "field 'followLayout'");
		target.followLayout = (FrameLayout) finder.castView(view, R.id.video_detail_follow, "field 'followLayout'");
		// The add and cancel images are both bound, and the adapter switches their visibility to
		// show the follow state.
		view = (View) finder.findRequiredView(source, R.id.video_detail_follow_add, "field 'addView'");
		target.addView = (ImageView) finder.castView(view, R.id.video_detail_follow_add, "field 'addView'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_follow_cancel, "field 'cancelView'");
		target.cancelView = (ImageView) finder.castView(view, R.id.video_detail_follow_cancel, "field 'cancelView'");
		// The abstract and info text views are required here. The adapter still checks them for
		// null before writing to them.
		view = (View) finder.findRequiredView(source, R.id.video_detail_abstract, "field 'abstractTextView'");
		target.abstractTextView = (TextView) finder.castView(view, R.id.video_detail_abstract, "field 'abstractTextView'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_info, "field 'infoTextView'");
		target.infoTextView = (TextView) finder.castView(view, R.id.video_detail_info, "field 'infoTextView'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_abstract_bg, "field 'abstractTextBg'");
		target.abstractTextBg = (LinearLayout) finder.castView(view, R.id.video_detail_abstract_bg, "field 'abstractTextBg'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_prise_layout, "field 'pariseLayout'");
		target.pariseLayout = (LinearLayout) finder.castView(view, R.id.video_detail_prise_layout, "field 'pariseLayout'");
		// The praise icon and its cancelled variant are two views, and the adapter keeps exactly
		// one of them visible.
		view = (View) finder.findRequiredView(source, R.id.video_detail_prise, "field 'priseView'");
		target.priseView = (ImageView) finder.castView(view, R.id.video_detail_prise, "field 'priseView'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_cancel_prise, "field 'cancelPriseView'");
		target.cancelPriseView = (ImageView) finder.castView(view, R.id.video_detail_cancel_prise, "field 'cancelPriseView'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_prise_num, "field 'priseNumView'");
		target.priseNumView = (TextView) finder.castView(view, R.id.video_detail_prise_num, "field 'priseNumView'");
		view = (View) finder.findRequiredView(source, R.id.video_detail_share, "field 'shareView'");
		target.shareView = (LinearLayout) finder.castView(view, R.id.video_detail_share, "field 'shareView'");
		// sourceView is bound last, and its id must also be present in the header layout.
		view = (View) finder.findRequiredView(source, R.id.video_detail_source, "field 'sourceView'");
		target.sourceView = (TextView) finder.castView(view, R.id.video_detail_source, "field 'sourceView'");
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind assigned, releasing the holder's references to the header
		// views.
		target.time = null;
		target.title = null;
		target.readCount = null;
		target.followLL = null;
		target.userPhoto = null;
		target.falgV = null;
		target.falgA = null;
		target.userNameView = null;
		target.arrowUImageView = null;
		target.arrowLayout = null;
		target.followLayout = null;
		target.addView = null;
		target.cancelView = null;
		target.abstractTextView = null;
		target.infoTextView = null;
		target.abstractTextBg = null;
		target.pariseLayout = null;
		target.priseView = null;
		target.cancelPriseView = null;
		target.priseNumView = null;
		target.shareView = null;
		target.sourceView = null;
	}
}
