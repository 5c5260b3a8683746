/*
 * Binds the views of one invite-list row to the fields of MyNewInviteListAdapter.ViewHolder and
 * clears them again. ButterKnife finds this class by its name when the holder calls
 * ButterKnife.bind, then calls bind with the row view as the source. unbind sets every field back
 * to null. The ids and field names here must stay in step with the @Bind annotations on the
 * holder.
 */
package com.galvovex.product.memberCenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;

public class MyNewInviteListAdapter$ViewHolder$$ViewBinder<T extends MyNewInviteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required: findRequiredView fails with an error naming the field if the id
        // is missing from the row layout, and castView fails if the view does not have the field's
        // type.
        target.userPhotoView = (NewUIRoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.mynewinvate_list_userphoto, "field 'userPhotoView'"), R.id.mynewinvate_list_userphoto, "field 'userPhotoView'");
        target.userNameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mynewinvate_list_username, "field 'userNameView'"), R.id.mynewinvate_list_username, "field 'userNameView'");
        target.contentView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mynewinvate_list_content, "field 'contentView'"), R.id.mynewinvate_list_content, "field 'contentView'");
        target.porterLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mynewinvate_list_porter, "field 'porterLayout'"), R.id.mynewinvate_list_porter, "field 'porterLayout'");
        target.porterImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mynewinvate_list_porterimage, "field 'porterImageView'"), R.id.mynewinvate_list_porterimage, "field 'porterImageView'");
        target.porterTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mynewinvate_list_portertitle, "field 'porterTitleView'"), R.id.mynewinvate_list_portertitle, "field 'porterTitleView'");
        target.timeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mynewinvate_list_time, "field 'timeView'"), R.id.mynewinvate_list_time, "field 'timeView'");
        target.tv_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_baoliao_info, "field 'tv_info'"), R.id.tv_baoliao_info, "field 'tv_info'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the holder's references to the row's views.
        target.userPhotoView = null;
        target.userNameView = null;
        target.contentView = null;
        target.porterLayout = null;
        target.porterImageView = null;
        target.porterTitleView = null;
        target.timeView = null;
        target.tv_info = null;
    }
}
