/*
 * Fills an 80dp-square grid of chosen attachments, one ImageView per AlbumBean in list order. Type
 * 4 always shows the add button, a bean with a thumbnail path loads that local file through Glide,
 * and any other shows the default image.
 */
package com.galvovex.product.reportergang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.home.bean.AlbumBean;
import com.galvovex.product.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 已选的附件：图片、视频、音频显示缩略图，文件显示默认图，type 4 为“添加”格
 */
public class AlbumGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AlbumBean> albumList;

    public AlbumGridAdapter(Context context, ArrayList<AlbumBean> albumList) {
        this.context = context;
        this.albumList = albumList;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of failing.
        return albumList == null ? 0 : albumList.size();
    }

    @Override
    public Object getItem(int position) {
        return albumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; any other view is replaced with
        // a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 80dp is converted to pixels on every bind, so the cell size follows screen density.
        int size = DensityUtil.dip2px(context, 80);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AlbumBean bean = albumList.get(position);
        // The add cell is chosen by type first, whatever thumbnail path it carries.
        if (bean.getType() == 4) {
            imageView.setImageResource(R.mipmap.btn_add_pic);
        } else if (bean.getThumbnailPath() != null) {
            // The thumbnail is read as a local file; the placeholder shows until Glide finishes or
            // if it fails.
            Glide.with(context).load(new File(bean.getThumbnailPath())).centerCrop().placeholder(R.drawable.list_image_default).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.list_image_default);
        }
        return imageView;
    }
}
