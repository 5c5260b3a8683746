/*
 * Connects the AlbumAdapter.ViewHolder fields to views in an album item: ButterKnife.bind in the
 * holder's constructor reaches bind, which finds each id under source and casts it to the field's
 * type, and unbind nulls the same three fields.
 */
package com.dralelix.android.ycpai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class AlbumAdapter$ViewHolder$$ViewBinder<T extends AlbumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder,target,source);
    
  }

  @Override public void unbind(T target) {
   unbindViews(target);
    
  }

  public void bindViews(final ButterKnife.Finder finder,final T target, Object source){
	    View view;
	    // findRequiredView fails rather than returning null when the id is absent from the layout;
	    // the quoted text only labels the field in that failure message.
	    view = finder.findRequiredView(source, R.id.iv_album_image, "field 'ivAlbumImage'");
	    target.albumImage = finder.castView(view, R.id.iv_album_image, "field 'ivAlbumImage'");
	    view = finder.findRequiredView(source, R.id.tv_album_picCount, "field 'tvAlbumPicCount'");
	    target.picCountText = finder.castView(view, R.id.tv_album_picCount, "field 'tvAlbumPicCount'");
	    view = finder.findRequiredView(source, R.id.iv_third_newspic_big, "field 'ivBigVideo'");
	    target.bigVideoImage = finder.castView(view, R.id.iv_third_newspic_big, "field 'ivBigVideo'");
  }
  
  public void unbindViews(final T target){ 
    target.albumImage = null;
    target.picCountText = null;
    target.bigVideoImage = null;
    
  }
}
