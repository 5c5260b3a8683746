/*
 * Adapter for a grid of image URLs that produces square ImageViews loaded through Glide. The size
 * of each cell comes from the screen width, the column count and a scale factor, and is recomputed
 * on every getView. setColumnCount changes the divisor and triggers a redraw. A null URL list is
 * treated as empty by getCount.
 */
package com.galvovex.product.newsdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.product.R;

import java.util.ArrayList;

/**
 * 九宫格图片：每格为正方形，边长为屏幕宽度按列数（默认 3 列）均分，再乘以 scale
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> urls;
    /**
     * Multiplier on the per-column width. 1 fills the screen width, and values below 1 shrink
     * every cell.
     */
    private float scale = 1f;
    /**
     * Divisor for the cell size. It must be positive, because 0 makes the integer division in
     * getView throw ArithmeticException.
     */
    private int columnCount = 3;

    public ImageGridAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public ImageGridAdapter(Context context, ArrayList<String> urls, float scale) {
        this(context, urls);
        this.scale = scale;
    }

    /**
     * notifyDataSetChanged makes the grid call getView again, so existing cells pick up the new
     * size.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the grid renders empty instead of failing.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. Only a new view needs its scale type set, because reuse
        // keeps CENTER_CROP.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The division is integer before scaling. For example, width 1081 with 3 columns gives
        // 360, and scale 0.5 gives 180 px. The remainder pixel is lost.
        int size = (int) (context.getResources().getDisplayMetrics().widthPixels / columnCount * scale);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // A recycled ImageView shows the placeholder until the new URL loads. Glide also cancels
        // any pending load on that view, so rows do not flash old images.
        Glide.with(context).load(urls.get(position)).centerCrop().placeholder(R.drawable.list_image_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        return imageView;
    }
}
