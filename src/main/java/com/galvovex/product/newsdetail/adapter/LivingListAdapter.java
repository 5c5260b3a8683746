/*
 * List adapter for live-broadcast posts. Each row shows the publisher's name, a formatted publish
 * time, the text and an avatar. Rows are inflated once and reused. A click on a row passes its
 * position to the registered listener, and nothing happens when no listener is set.
 */
package com.galvovex.product.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.newsdetail.bean.LivingResponse;
import com.galvovex.product.util.DateUtils;

import java.util.ArrayList;

/**
 * 直播内容列表：发布人头像、名字、时间和内容，点一行交给 OnItemClickListener
 */
public class LivingListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LivingResponse.MainEntity> list;
    /**
     * Optional. It may be set after the adapter is attached, because each click reads the current
     * value of this field.
     */
    private OnItemClickListener listener;

    public LivingListAdapter(Context context, ArrayList<LivingResponse.MainEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing false attaches the row to the parent later, so the parent's layout params
            // apply without adding it twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.detaillivinginfo, parent, false);
        }
        LivingResponse.MainEntity item = list.get(position);
        ((TextView) convertView.findViewById(R.id.see_detail_living_info_item_name2)).setText(item.getUser());
        ((TextView) convertView.findViewById(R.id.see_detail_living_info_item_time)).setText(DateUtils.formatTime(item.getPublishtime()));
        ((TextView) convertView.findViewById(R.id.see_detail_living_info_item_content)).setText(item.getContent());
        Glide.with(context).load(item.getUserIcon()).placeholder(R.drawable.nflogo)
                .into((ImageView) convertView.findViewById(R.id.see_detail_living_info_item_head));
        // A new listener is set on every bind, so a recycled row reports the position it currently
        // shows instead of the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setOnItemClickListener, or after setting it to null, are ignored.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the adapter position of a clicked row. The caller maps it back to the list it
     * passed in.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
