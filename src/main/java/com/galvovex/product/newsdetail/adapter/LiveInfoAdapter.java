/*
 * Shows a single row describing a live stream's main entry: the author's name, avatar, formatted
 * publish time and content. The caller builds the adapter with only a context, then calls
 * setLivingInfo, which stores the entry and asks the list to redraw. getCount is fixed at 1, so
 * the row is inflated even before any data arrives, and it stays unfilled while livingInfo is
 * null.
 */
package com.galvovex.product.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.newsdetail.bean.LivingResponse;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.NewUIRoundImageView;

public class LiveInfoAdapter extends BaseAdapter {

    private Context context;
    private LivingResponse.MainEntity livingInfo;


    public LiveInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the entry and triggers a redraw. If livingInfo is null, getView skips all binding
     * and the row keeps whatever it already displayed.
     */
    public void setLivingInfo(LivingResponse.MainEntity livingInfo) {
        this.livingInfo = livingInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view with no tag is treated like no view and a fresh row is inflated, so the
        // cast in the else branch never receives a null tag.
        if (convertView == null||convertView.getTag()==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detaillivinginfo, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (livingInfo!=null){

            if (holder.seeDetailLivingInfoItemName2 != null) {
                holder.seeDetailLivingInfoItemName2.setText(livingInfo.getUser());
            }
            // The avatar loads only when the icon URL is non-empty, with nflogo shown until the
            // image arrives; an empty URL leaves the view as it was.
            if(!StringUtils2.isEmpty(livingInfo.getUserIcon())){
                Glide.with(context)
                        .load(livingInfo.getUserIcon())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.nflogo)
                        .into(holder.seeDetailLivingInfoItemHead);
            }
            // Time and content are written only when non-empty, so an entry missing either leaves
            // that text view unchanged; the publish time is formatted through
            // DateUtils.formatTime.
            if (holder.seeDetailLivingInfoItemTime != null&&!StringUtils2.isEmpty(livingInfo.getPublishtime())) {
                holder.seeDetailLivingInfoItemTime.setText(DateUtils.formatTime(livingInfo.getPublishtime()));
            }
            if (holder.seeDetailLivingInfoItemContent != null&&!StringUtils2.isEmpty(livingInfo.getContent())) {
                holder.seeDetailLivingInfoItemContent.setText(livingInfo.getContent());
            }
        }


        return convertView;
    }

    /**
     * Holds the single row's four views, filled by ButterKnife.bind in the constructor and kept as
     * the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.see_detail_living_info_item_head)
        NewUIRoundImageView seeDetailLivingInfoItemHead;
        @Bind(R.id.see_detail_living_info_item_name2)
        TextView seeDetailLivingInfoItemName2;
        @Bind(R.id.see_detail_living_info_item_time)
        TextView seeDetailLivingInfoItemTime;
        @Bind(R.id.see_detail_living_info_item_content)
        TextView seeDetailLivingInfoItemContent;


    ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}

}
