/*
 * Connects the seven view fields of HuoDongPaiCommentListAdapter.ViewHolder to a comment row by
 * id. bind runs when the holder's constructor calls ButterKnife.bind. Each lookup fails if its id
 * is missing, and castView fails if the view is not of the field's declared type, such as
 * CircularImageView for the head image or NoScrollGridView for the picture grid. unbind sets all
 * seven fields back to null.
 */
package com.dralelix.android.ycpai.adapter.huodongpai;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HuoDongPaiCommentListAdapter$ViewHolder$$ViewBinder<T extends HuoDongPaiCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder,target,source);
    
  }

  @Override public void unbind(T target) {
   unbindViews(target);
    
  }

  public void bindViews(final ButterKnife.Finder finder,final T target, Object source){
	    View view;
	    // Each quoted label appears only in the failure message for that lookup or cast.
	    view = finder.findRequiredView(source, R.id.iv_comment_userHead, "field 'ivCommentUserhead'");
	    target.userHeadImage = finder.castView(view, R.id.iv_comment_userHead, "field 'ivCommentUserhead'");
	    view = finder.findRequiredView(source, R.id.tv_comment_username, "field 'tvCommentUsername'");
	    target.usernameText = finder.castView(view, R.id.tv_comment_username, "field 'tvCommentUsername'");
	    view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'tvCommentDate'");
	    target.dateText = finder.castView(view, R.id.tv_comment_date, "field 'tvCommentDate'");
	    view = finder.findRequiredView(source, R.id.tv_comment_tag, "field 'tvCommentTag'");
	    target.tagText = finder.castView(view, R.id.tv_comment_tag, "field 'tvCommentTag'");
	    view = finder.findRequiredView(source, R.id.ll_comment_user, "field 'llHelpDetailCommentUser'");
	    target.userLayout = finder.castView(view, R.id.ll_comment_user, "field 'llHelpDetailCommentUser'");
	    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
	    target.contentText = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
	    view = finder.findRequiredView(source, R.id.gv_comment_pic, "field 'gvCommentPic'");
	    target.picGrid = finder.castView(view, R.id.gv_comment_pic, "field 'gvCommentPic'");
  }
  
  /**
   * After this the holder's fields are null, so getView must not use a holder that has been
   * unbound.
   */
  public void unbindViews(final T target){ 
    target.userHeadImage = null;
    target.usernameText = null;
    target.dateText = null;
    target.tagText = null;
    target.userLayout = null;
    target.contentText = null;
    target.picGrid = null;
    
  }
}
