/*
 * Feeds a grid with one image per URL from a string array, loading each image through the
 * application's shared image loader. Row views are reused through a holder stored as the view tag.
 * A null array gives an empty grid.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;

public class AlbumSmallAdapter extends BaseAdapter {

    private Context context;
    private String[] picAlbumUrls = null;
    private LayoutInflater mLayoutInflater;

    public AlbumSmallAdapter(Context context, String[] picAlbumUrls ) {
        this.context = context;
        this.picAlbumUrls = picAlbumUrls;
        Log.v("hjb","AlbumSmallAdapter-"+(picAlbumUrls == null?0:picAlbumUrls.length));
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null array counts as zero items, so the grid asks getView for no positions in that
        // case.
        return picAlbumUrls == null?0:picAlbumUrls.length;
    }

    @Override
    public String getItem(int position) {
        // There is no bounds or null check, so positions must be below getCount.
        return  picAlbumUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGridViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new MyGridViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.album_small_adapter_item,parent,false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (MyGridViewHolder) convertView.getTag();
        }
        Log.v("hjb","getView-"+picAlbumUrls.length);
        // A null entry skips the load, and a recycled view then keeps the image it showed before.
        if(getItem(position) != null){
            MApplication.getImageLoader().displayImage(getItem(position),viewHolder.imageView);
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. One instance is stored as each row view's
     * tag.
     */
    private static class MyGridViewHolder{
        ImageView imageView;
    }
}
