/*
 * Feeds a ListView with interview entries, where each row shows the host's avatar, name and
 * summary, a topic image, the subject, a question count and an introduction, and a tap on the card
 * opens the detail screen for that entry. getView inflates the row layout and binds a ViewHolder
 * only when no recycled view is passed in, and it keeps the holder in the view's tag; otherwise it
 * reuses the tagged holder. The adapter indexes straight into the list reference it was given.
 */
package com.dralelix.android.ycpai.adapter.wentaba;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.WenTaBaListForV20200;
import com.dralelix.android.ycpai.view.CircularImageView;

import java.util.List;

public class WenTaBaForListV20200Adapter extends BaseAdapter {
    /**
     * This is the caller's list, not a copy, so positions run from 0 to size minus 1 of whatever
     * it holds at call time.
     */
    private List<WenTaBaListForV20200.InterviewListEntity> interviews;
    Context context;

    public WenTaBaForListV20200Adapter(Context context, List<WenTaBaListForV20200.InterviewListEntity> interviews) {
        this.context = context;
        this.interviews = interviews;
    }

    @Override
    public int getCount() {
        return interviews.size();
    }

    @Override
    public Object getItem(int position) {
        return interviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an entry's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wentaba_list_adapter_item_for20200, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // interview is final so the click listener below can capture the entry shown in this row
        // at this call.
        final WenTaBaListForV20200.InterviewListEntity interview = (WenTaBaListForV20200.InterviewListEntity) getItem(position);
        // The border is set on every bind, whether the row is new or recycled.
        holder.userHead.setBorderWidth(4);
        holder.userHead.setBorderColor(Color.WHITE);
        // 加载头像
        MApplication.getImageLoader().displayImage(interview.getPersonage().getHeadImg(), holder.userHead);
        // 话题大图
        MApplication.getImageLoader().displayImage(interview.getTitleImg().getBigUrl(), holder.titleImg);
        // 话题
        holder.theme.setText(interview.getSubject());
        // 提问数
        holder.askCount.setText(String.valueOf(interview.getComments()));
        // 主持人名称
        holder.userName.setText(interview.getPersonage().getName());
        // 主持人简介
        holder.summary.setText(interview.getPersonage().getSummary());
        holder.introduction.setText(interview.getIntro());

        // 卡片点击事件
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on each bind and replaces the one from the row's previous
                // entry, so a tap always opens the entry now shown; the detail screen receives the
                // entry's id under the extra key "interviewId".
                Intent intent = new Intent(context, WenTaBaDetailActivity.class);
                intent.putExtra("interviewId", interview.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The constructor fills the annotated fields through ButterKnife.bind, so they are ready
     * before getView reads them.
     */
    static class ViewHolder {
        @Bind(R.id.iv_wentaba_list_userhead)
        CircularImageView userHead; //主持人头像
        @Bind(R.id.tv_wentaba_list_username)
        TextView userName;            //主持人名称
        @Bind(R.id.tv_wentaba_summary)
        TextView summary;             //主持人简介
        @Bind(R.id.tv_wentaba_theme)
        TextView theme;               //话题主题
        @Bind(R.id.tv_wentaba_askcount)
        TextView askCount;              //提问数量
        @Bind(R.id.tv_wentaba_introduction)
        TextView introduction;     //话题简介
        @Bind(R.id.iv_wentaba_list_titleImg)
        ImageView titleImg;            //话题大图
        @Bind(R.id.cv_wenTaBa_card)
        CardView card;                //卡片

        public ViewHolder(View convertView) {
            //初始化View
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Does the same work as the anonymous listener in getView, but holds the adapter and the entry
     * explicitly and reaches the context through the adapter.
     */
    static class CardClickListener implements View.OnClickListener {
        final WenTaBaForListV20200Adapter adapter;
        final WenTaBaListForV20200.InterviewListEntity interview;

        CardClickListener(WenTaBaForListV20200Adapter adapter, WenTaBaListForV20200.InterviewListEntity interview) {
            this.adapter = adapter;
            this.interview = interview;
        }

        public void onClick(View v) {
            Intent intent = new Intent(adapter.context, WenTaBaDetailActivity.class);
            intent.putExtra("interviewId", interview.getId());
            adapter.context.startActivity(intent);
        }
    }
}
