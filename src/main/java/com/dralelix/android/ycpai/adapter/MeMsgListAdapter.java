/*
 * Binds a list of Message objects to rows that show the sender's avatar, sender nickname, message
 * text, formatted receive time and an unread marker. getView inflates the row layout and looks up
 * its views once, stores them in a ViewHolder set as the view's tag, and reads that holder back
 * from the tag when ListView passes a recycled view.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.Message;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;

import java.util.List;

public class MeMsgListAdapter extends BaseAdapter {

    private List<Message> messageList;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Overwritten at the start of every getView call, so it only ever holds the holder of the row
     * being bound.
     */
    private ViewHolder vh = null;

    public MeMsgListAdapter(Context context, List<Message> messageList) {
        this.messageList = messageList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int postion) {
        return messageList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        // The id is simply the row position.
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout params are not applied.
            convertView = mLayoutInflater.inflate(R.layout.me_msg_list_adapter_item, null);
            vh = new ViewHolder();
            vh.userheadIv = (CircularImageView) convertView.findViewById(R.id.iv_msg_userhead);
            vh.redPhontTv = (TextView) convertView.findViewById(R.id.tv_msg_redpoint);
            vh.usetName = (TextView) convertView.findViewById(R.id.tv_msg_username);
            vh.dateTv = (TextView) convertView.findViewById(R.id.tv_msg_date);
            vh.contentTv = (TextView) convertView.findViewById(R.id.tv_msg_content);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (messageList != null) {
            Message message = messageList.get(postion);
            String filePath = message.getSendUserHeadImg();
            // A null or blank sender avatar falls back to the default head image bundled in
            // assets.
            if (CommonUtil.isNoBlankAndNoNull(filePath)) {
                MApplication.getImageLoader().displayImage(filePath, vh.userheadIv);
            } else {
                MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", vh.userheadIv);
            }
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between read and unread messages.
            if (message.isHasRead()) {
                vh.redPhontTv.setVisibility(View.INVISIBLE);
            } else {
                vh.redPhontTv.setVisibility(View.VISIBLE);
            }
            vh.usetName.setText(message.getSendUserNickName());
            vh.contentTv.setText(message.getMsgText());
            // The receive time is shown through CommonUtil.format, the same formatter the other
            // list adapters use for their times.
            vh.dateTv.setText(CommonUtil.format(message.getReceiveTime()));
        }
        return convertView;

    }

    class ViewHolder {
        CircularImageView userheadIv;
        TextView redPhontTv;
        TextView usetName;
        TextView dateTv;
        TextView contentTv;
    }

}
