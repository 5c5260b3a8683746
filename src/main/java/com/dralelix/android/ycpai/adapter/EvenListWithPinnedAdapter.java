/*
 * Binds event entries to rows that show a title, a large cover image, a status tag, a formatted
 * publish time and a comment count. Each row view is inflated only when there is no recycled view,
 * and its child views are cached in a ViewHolder tag. Every call rebinds all five views from the
 * entry at that position and uses the first title image as the cover.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.ReporterEventList;
import com.dralelix.android.ycpai.model.ReporterEventList.DataEntity.EventListEntity;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.List;

public class EvenListWithPinnedAdapter extends BaseAdapter  {
    /**
     * Holds the list passed to the constructor by reference. getCount and getView read it
     * directly, so it must be non-null.
     */
    private List<EventListEntity> reporterEventList;
    private Context context;
    private LayoutInflater mLayoutInflater;

    public EvenListWithPinnedAdapter(Context context,List<EventListEntity> mhelpList) {
        this.reporterEventList = mhelpList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
            return reporterEventList.size();
    }

    @Override
    public Object getItem(int postion) {
        return reporterEventList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A local holder, so each call works only on its own row's views.
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.even_list_adapter_item,parent,false);
            vh = new ViewHolder();
            vh.titleTv = (TextView) convertView.findViewById(R.id.tv_even_list_title);
            vh.bigPicImageView = (ImageView) convertView.findViewById(R.id.iv_even_list_bigpic);
            vh.tagTv = (TextView) convertView.findViewById(R.id.tv_even_list_tag);
            vh.timeTv = (TextView) convertView.findViewById(R.id.tv_even_list_time);
            vh.commentsTv = (TextView) convertView.findViewById(R.id.tv_even_list_comments);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        ReporterEventList.DataEntity.EventListEntity even = reporterEventList.get(position);
        String title = even.getEventTitle();
        List<EventListEntity.TitleImgEntity> titleImgEntity = even.getTitleImg();
        // Reads the first title image with no checks. Each entry needs a non-null title image list
        // with at least one element, or this line throws.
        String titleImg = titleImgEntity.get(0).getBigFormatUrl();
        int status = even.getStatus();
        String publishTime = CommonUtil.format(even.getPublishTime());
        int comments = even.getComments();

        vh.titleTv.setText(title);
        // The cover is loaded on every bind, including for recycled rows, through the
        // application's shared loader.
        MApplication.getImageLoader().displayImage(titleImg, vh.bigPicImageView);
        // Status 1 shows the in-progress label in orange and 2 the done label in green. Any other
        // value clears the tag view's label and border.
        if(status == 1){
            vh.tagTv.setText(context.getResources().getString(R.string.reporter_even_list_following));
            vh.tagTv.setTextColor(context.getResources().getColor(R.color.orange));
            vh.tagTv.setBackgroundResource(R.drawable.textview_border_orange);
        }else if(status == 2){
            vh.tagTv.setText(context.getResources().getString(R.string.reporter_even_list_evendone));
            vh.tagTv.setTextColor(context.getResources().getColor(R.color.green));
            vh.tagTv.setBackgroundResource(R.drawable.textview_border_green);
        }else{
            // Passing 0 removes the border drawable. The text color set by an earlier status on a
            // recycled row stays as it was.
            vh.tagTv.setText("");
            vh.tagTv.setBackgroundResource(0);
        }
        vh.timeTv.setText(publishTime);
        // Zero comments shows an empty label instead of 0, which also clears a count left on a
        // recycled row.
        if(comments == 0){
            vh.commentsTv.setText("");
        }else{
            vh.commentsTv.setText(comments+"");
        }
        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. One holder is
     * stored as each row's tag.
     */
    class ViewHolder{
        TextView titleTv;
        ImageView bigPicImageView;
        TextView tagTv;
        TextView timeTv;
        TextView commentsTv;
    }
}
