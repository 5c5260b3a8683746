/*
 * Feeds a list of YCPMessage objects into a list widget, one row per message. getView inflates
 * msg_list_item only when no recycled row is passed in, and keeps a ViewHolder in the row's tag so
 * later binds skip the view lookups. It then fills the avatar, unread marker, sender name, text
 * and receive time from the message at that position. The constructor keeps the given list without
 * copying it, so count and content follow that list.
 */
package com.dralelix.android.ycpai.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.YCPMessage;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;

import java.util.List;

/**
 * 功能描述：消息列表绑定
 */
public class MeMsgListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<YCPMessage> messages;
    /**
     * Holds the row bound most recently; getView reassigns it on every call, so it only has
     * meaning inside a single getView run.
     */
    private ViewHolder holder = null;

    public MeMsgListAdapter(Context context, List<YCPMessage> messages) {
        this.messages = messages;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (null == messages){
            return convertView;
        }
        YCPMessage message = messages.get(position);
        String url = message.getSendUserHeadImg();
        // An empty URL falls back to the bundled default picture, so a recycled row never keeps
        // the previous sender's avatar.
        if(CommonUtil.isNotEmpty(url)){
            MApplication.getImageLoader().displayImage(url,holder.avatar);
        }else{
            MApplication.getImageLoader().displayImage("assets://pic/pic_userhead_default.png",holder.avatar);
        }
        // INVISIBLE rather than GONE keeps the marker's space, so the rest of the row does not
        // shift between read and unread messages.
        if (message.isHasRead()) {
            holder.redPoint.setVisibility(View.INVISIBLE);
        } else {
            holder.redPoint.setVisibility(View.VISIBLE);
        }
        holder.username.setText(message.getSendUserNickName());
        holder.content.setText(message.getMsgText());
        holder.date.setText(CommonUtil.format(message.getReceiveTime()));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_msg_list_item_userHead)
        CircularImageView avatar;
        @Bind(R.id.tv_msg_list_item_redPoint)
        TextView redPoint;
        @Bind(R.id.tv_msg_list_item_username)
        TextView username;
        @Bind(R.id.tv_msg_list_item_date)
        TextView date;
        @Bind(R.id.tv_msg_list_item_content)
        TextView content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
