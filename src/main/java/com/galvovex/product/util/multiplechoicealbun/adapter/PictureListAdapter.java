package com.galvovex.product.util.multiplechoicealbun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;

import java.io.File;
import java.util.List;

/**
 * 已选图片的列表：每项为本地图片路径，"camera_default" 为添加图片的按钮；图片边长为屏宽除以 itemScale
 */
public class PictureListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> paths;
    private float itemScale = 1;

    public PictureListAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setItemScale(float itemScale) {
        this.itemScale = itemScale;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            int size = (int) (context.getResources().getDisplayMetrics().widthPixels / itemScale);
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String path = paths.get(position);
        if (path.contains("camera_default")) {
            Glide.clear(image);
            image.setImageResource(R.drawable.camera_default);
        } else {
            Glide.with(context).load(new File(path)).centerCrop().into(image);
        }
        return image;
    }
}
