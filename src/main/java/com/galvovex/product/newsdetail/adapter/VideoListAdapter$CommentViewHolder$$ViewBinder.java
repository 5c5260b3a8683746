/*
 * Copies the views of one inflated comment row into the fields of a CommentViewHolder, and clears
 * those fields again on unbind. bind looks up each id under the source through the ButterKnife
 * Finder and casts the result to the field's declared type. unbind sets the same fifteen fields
 * back to null, so a holder must be bound again before its views are used.
 */
package com.galvovex.product.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.NonScrollListView;
import com.galvovex.product.widget.TypefaceTextView;

/**
 * T is bounded by CommentViewHolder so bind can assign the holder's package-visible fields
 * directly. ButterKnife finds this binder from the holder's class name plus the $$ViewBinder
 * suffix, so the class name must keep that exact form.
 */
public class VideoListAdapter$CommentViewHolder$$ViewBinder<T extends VideoListAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One scratch variable serves every lookup, and each pair of lines below overwrites it
		// before casting.
		View view;
		// findRequiredView throws, naming the quoted field, when the id is absent under source, so
		// the row layout must contain every id listed here. flCommentHead is declared as a plain
		// View, so it needs no castView step.
		view = (View) finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
		target.flCommentHead = view;
		view = (View) finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
		// castView checks the found view against the field's type and reports a mismatch using the
		// same description string, so a layout that uses another widget class for this id fails at
		// bind time.
		target.commentListHeader = (TextView) finder.castView(view, R.id.comment_list_header, "field 'commentListHeader'");
		view = (View) finder.findRequiredView(source, R.id.newcomment_user_photo, "field 'newcommentUserPhoto'");
		target.newcommentUserPhoto = (NewUIRoundImageView) finder.castView(view, R.id.newcomment_user_photo, "field 'newcommentUserPhoto'");
		view = (View) finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
		target.textNewcommentAuthor = (TypefaceTextView) finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
		view = (View) finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
		target.textNewcommentTime = (TypefaceTextView) finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
		view = (View) finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
		target.newcommentGreatImage = (ImageView) finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
		view = (View) finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
		target.newcommentGreatCancleImage = (ImageView) finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
		view = (View) finder.findRequiredView(source, R.id.comment_prise_fl, "field 'commentPriseFl'");
		target.commentPriseFl = (FrameLayout) finder.castView(view, R.id.comment_prise_fl, "field 'commentPriseFl'");
		view = (View) finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
		target.newcommentGreatCount = (TypefaceTextView) finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
		view = (View) finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
		target.dianzanTv = (TypefaceTextView) finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
		view = (View) finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
		target.textNewcommentContent = (TypefaceTextView) finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
		view = (View) finder.findRequiredView(source, R.id.reply_lv, "field 'replyLv'");
		// In the layout, replyLv and imgGrid must be the app's own NonScrollListView and
		// NoScrollGridView classes, because a plain ListView or GridView would fail these casts.
		target.replyLv = (NonScrollListView) finder.castView(view, R.id.reply_lv, "field 'replyLv'");
		view = (View) finder.findRequiredView(source, R.id.more_reply_text, "field 'moreReplyText'");
		target.moreReplyText = (TypefaceTextView) finder.castView(view, R.id.more_reply_text, "field 'moreReplyText'");
		view = (View) finder.findRequiredView(source, R.id.text_reply, "field 'textReply'");
		target.textReply = (TypefaceTextView) finder.castView(view, R.id.text_reply, "field 'textReply'");
		view = (View) finder.findRequiredView(source, R.id.comment_img_grid, "field 'imgGrid'");
		target.imgGrid = (NoScrollGridView) finder.castView(view, R.id.comment_img_grid, "field 'imgGrid'");
	}

	@Override
	public void unbind(T target) {
		// Nulling releases the holder's references to the row views. The order mirrors bind, but
		// it has no effect on the result.
		target.flCommentHead = null;
		target.commentListHeader = null;
		target.newcommentUserPhoto = null;
		target.textNewcommentAuthor = null;
		target.textNewcommentTime = null;
		target.newcommentGreatImage = null;
		target.newcommentGreatCancleImage = null;
		target.commentPriseFl = null;
		target.newcommentGreatCount = null;
		target.dianzanTv = null;
		target.textNewcommentContent = null;
		target.replyLv = null;
		target.moreReplyText = null;
		target.textReply = null;
		target.imgGrid = null;
	}
}
