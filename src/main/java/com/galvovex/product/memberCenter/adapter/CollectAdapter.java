/*
 * Adapts a list of string maps into ListView rows, each with a title and an optional icon. getView
 * reads the "theTitle" and "theIcon" keys from the map at the given position and reuses row views
 * through a ViewHolder kept in each view's tag. Icon loading goes through Glide and depends on the
 * image-mode flags of the shared data manager. A list passed to setItems shows up only after the
 * caller asks the list to redraw.
 */
package com.galvovex.product.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectAdapter extends BaseAdapter {
    private Activity activity;
    private Context appContext;
    // 列表集合（每个都是一个HashMap）
    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    //logCat标记
    private String logTag = "CollectAdapterV1";

    public CollectAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        // Glide loads use the application context, so they follow the application's lifetime
        // rather than this activity's.
        this.appContext = activity.getApplicationContext();
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled view without a tag is handled like a new one and re-inflated, so the cast in
        // the else branch only sees holders set here.
        if (null == convertView || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mycollent_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Viewholder已存在
            holder = (ViewHolder) convertView.getTag();
        }


        HashMap<String, String> item = items.get(position);
        String theTitle = MapUtils.getString(item, "theTitle");
        // A blank title leaves the TextView's current text unchanged.
        if (!StringUtils2.isEmpty(theTitle.trim())) {
            holder.tvMycollentItemTitle.setText(theTitle);
        }
        String theIcon = MapUtils.getString(item, "theIcon");
        if (!StringUtils2.isEmpty(theIcon)) {
            holder.imgMycollentItemIcon.setVisibility(View.VISIBLE);
            // when image loading is restricted, load only if currently allowed
            if (ReaderApplication.getInstance().dataManager.noImageMode) {
                if (ReaderApplication.getInstance().dataManager.imageLoadAllowed) {
                    Glide.with(appContext).load(theIcon)
                            .crossFade()
                            .centerCrop()
                            .into(holder.imgMycollentItemIcon);
                }
            } else {
                Glide.with(appContext).load(theIcon)
                        .crossFade()
                        .centerCrop()
                        .into(holder.imgMycollentItemIcon);
            }
        } else {
            Log.i(logTag, "稿件中没有图片");
            // GONE takes the icon out of the layout, so a row without an image closes up instead
            // of keeping an empty slot.
            holder.imgMycollentItemIcon.setVisibility(View.GONE);

        }


        return convertView;
    }

    /**
     * Only the reference is swapped; BaseAdapter redraws after notifyDataSetChanged is called.
     */
    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;

    }


    public class ViewHolder {


        @Bind(R.id.tv_mycollent_item_title)
        TextView tvMycollentItemTitle;
        @Bind(R.id.img_mycollent_item_icon)
        SelfadaptionImageView imgMycollentItemIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
