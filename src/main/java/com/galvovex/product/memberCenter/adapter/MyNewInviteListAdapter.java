/*
 * Shows a user's invite entries in a ListView. Each row has the user's portrait, name and optional
 * author info, plus a card for the linked report with its picture, title and shortened creation
 * time. getView fills a ViewHolder kept in the row's tag, and a click on the card opens one of two
 * detail screens, chosen by the report's type. setInvites swaps in the list, and getCount treats a
 * null list as empty.
 */
package com.galvovex.product.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.beans.MyNewInvateBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.view.NewUIRoundImageView;

import java.util.ArrayList;

public class MyNewInviteListAdapter extends BaseAdapter {
    private ArrayList<MyNewInvateBean> invites = new ArrayList<>();
    private Context context;
    private Activity activity;
    private ReaderApplication app;
    /**
     * The context must be an Activity, because it is cast here and later passed to
     * UserReportDetailActivity.start.
     */
    public MyNewInviteListAdapter(Context context, ReaderApplication app) {
        this.context = context;
        activity = (Activity) context;
        this.app = app;
    }

    public void setInvites(ArrayList<MyNewInvateBean> invites) {
        this.invites = invites;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for none.
        return (null == invites) ? 0 : invites.size();

    }

    @Override
    public Object getItem(int position) {
        return invites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Inflating with a null parent means the layout params on the XML root are not applied;
        // views without a holder tag are inflated again.
        if (null == convertView || convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.mynewinvite_list, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MyNewInvateBean topic = invites.get(position);
        if (null != topic) {
            String portrait = topic.getMyPortraitUrl();
            if (!StringUtils.isBlank(portrait)) {
                // Glide.clear in the else branch cancels any load still pending for a recycled
                // row, so an earlier item's portrait cannot arrive after the default logo is set;
                // the report picture below works the same way.
                Glide.with(context).load(portrait).asBitmap()
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(vh.userPhotoView);
            } else {
                Glide.clear(vh.userPhotoView);
                vh.userPhotoView.setImageResource(R.drawable.nflogo);
            }
            vh.userNameView.setText("" + topic.getMyName());

            String authorInfo = topic.getAuthorInfo();
            if (!StringUtils.isBlank(authorInfo)) {
                // Visibility is set in both branches because a recycled row may still have the
                // other state.
                vh.tv_info.setVisibility(View.VISIBLE);
                vh.tv_info.setText(authorInfo);
            } else {
                vh.tv_info.setVisibility(View.GONE);
            }

            final ReporterGangListBean tipoff = topic.getTipoffs();
            if (null != tipoff) {
                String listPic = tipoff.getPicTitle();
                if (!StringUtils.isBlank(listPic)) {
                    Glide.with(context).load(listPic)
                            .asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(vh.porterImageView);
                } else {
                    Glide.clear(vh.porterImageView);
                    vh.porterImageView.setImageResource(R.drawable.nflogo);
                }
                vh.porterTitleView.setText("" + tipoff.getTitle());

                String createTime = tipoff.getCreateTime();
                if (!StringUtils.isBlank(createTime)) {
                    // Cutting at the last colon drops the seconds, so "12:30:45" becomes "12:30";
                    // the text must contain a colon.
                    createTime = createTime.substring(0,
                            createTime.lastIndexOf(":"));
                    vh.timeView.setText(createTime);
                } else {
                    vh.timeView.setText("");
                }
            } else {
                // With no linked report, the card is reset to the logo and empty text, so a
                // recycled row keeps nothing from its previous item.
                Glide.clear(vh.porterImageView);
                vh.porterImageView.setImageResource(R.drawable.nflogo);
                vh.porterTitleView.setText("");
                vh.timeView.setText("");
            }

            // The listener is attached again on every bind and captures this row's tipoff, so a
            // click opens the item now shown; with no tipoff the click does nothing.
            vh.porterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != tipoff) {
                        // Type 0 opens UserReportDetailActivity through the activity; any other
                        // type opens ReporterTopicDetailActivity through the context.
                        if (tipoff.getType() == 0) {
                            UserReportDetailActivity.start(MyNewInviteListAdapter.this.activity, tipoff);
                        } else {
                            ReporterTopicDetailActivity.launch(MyNewInviteListAdapter.this.context, tipoff);
                        }
                    }
                }
            });

        }
        return convertView;
    }

    public class ViewHolder {

        @Bind(R.id.mynewinvate_list_userphoto)
        NewUIRoundImageView userPhotoView;
        @Bind(R.id.mynewinvate_list_username)
        TextView userNameView;
        @Bind(R.id.mynewinvate_list_content)
        TextView contentView;
        @Bind(R.id.mynewinvate_list_porter)
        LinearLayout porterLayout;
        @Bind(R.id.mynewinvate_list_porterimage)
        ImageView porterImageView;
        @Bind(R.id.mynewinvate_list_portertitle)
        TextView porterTitleView;
        @Bind(R.id.mynewinvate_list_time)
        TextView timeView;
        @Bind(R.id.tv_baoliao_info)
        TextView tv_info;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
