/*
 * Lists the user's reading history with one row per ReadRecord, and opens the matching detail
 * screen when a row is tapped. BaseListFragment drives the list and its empty state;
 * createPresenter and createAdapter plug in ReadRecordPresenter3 and a ReadRecordAdapter over the
 * inherited items list. A tap goes to openRecord, which turns the record's stored JSON into a
 * string map and picks one of the open methods by articletype. Each open method copies values from
 * that map into a Bundle and starts an activity. The image, news and live paths also log the read
 * through ReadRecordManager and submit a browse task, and the image and news paths call
 * ActionRecorder as well.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.bean.sugar.ReadRecord;
import com.galvovex.product.home.ui.XHSpecialActivity;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.presenter.ReadRecordPresenter3;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity_pic;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.ActionRecorder;

import java.util.HashMap;
import java.util.List;

public class MyReadRecordListFragment extends BaseListFragment {

    @Override
    protected ListPresenter createPresenter() {
        // The presenter receives this fragment as its view and the application for its data
        // access.
        return new ReadRecordPresenter3(context, this, app);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter keeps the items reference itself, so it shows whatever the base class puts
        // into that list.
        return new ReadRecordAdapter(context, items);
    }

    @Override
    public String getEmptyText() {
        // Empty-state text, meaning "No reading history yet".
        return "暂时无阅读历史";
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_readhistory;
    }

    public class ReadRecordAdapter extends BaseAdapter {
        protected Context context;
        protected List<ReadRecord> records;

        public ReadRecordAdapter(Context context, List<ReadRecord> records) {
            this.context = context;
            this.records = records;
        }

        @Override
        public int getCount() {
            return records != null ? records.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows are reached through records by position, never through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            ReadRecord record = records.get(position);
            // A recycled view with no holder tag is replaced by a freshly inflated row.
            if(convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(context, R.layout.read_record_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(record.title);
            String timeString = DateUtils.formatTime(record.publishtime);
            holder.timeView.setText(timeString);
            // A blank image URL hides both the image and its spacer. Otherwise the image loads
            // unless no-image mode is on and loading is not allowed, in which case the logo
            // placeholder is shown; a failed load also shows the logo.
            if(StringUtils.isBlank(record.imageurl)) {
                holder.image.setVisibility(View.GONE);
                holder.space.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.space.setVisibility(View.VISIBLE);
                if (ReaderApplication.getInstance().dataManager.noImageMode) {
                    if (ReaderApplication.getInstance().dataManager.imageLoadAllowed) {
                        Glide.with(context)
                                .load(record.imageurl)
                                .centerCrop().crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.nflogo)
                                .into(holder.image);
                    } else {
                        holder.image.setImageResource(R.drawable.nflogo);
                    }
                } else {
                    Glide.with(context)
                            .load(record.imageurl)
                            .centerCrop().crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.nflogo)
                            .into(holder.image);
                }
            }

            // The source is cleared when blank so a recycled row never keeps the text of a
            // previous record.
            if(!StringUtils.isBlank(record.source)) {
                holder.source.setText(record.source);
            } else {
                holder.source.setText("");
            }

            // The listener is set again on every bind, so a recycled row opens the record at its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRecord(position);
                }
            });

            return convertView;
        }

        private void openRecord(int position) {
            ReadRecord record = records.get(position);
            // Only records with datatype 100 open anything; a tap on any other datatype does
            // nothing.
            if(record.datatype == 100) {
                HashMap<String, String> maps = MapUtils.parseJson(record.json);
                // Type 1 opens the image viewer, 2 video, 3 a special, 4, 8 and 12 a web page, and
                // 6 a live item; any other value, listed or not, opens the news detail.
                switch(record.articletype) {
                    case 1:
                        openImageDetail(maps);
                        break;
                    case 2:
                        openVideoDetail(maps, record.imageurl);
                        break;
                    case 3:
                        openSpecial(maps, record.imageurl);
                        break;
                    case 4:
                    case 8:
                    case 12:
                        openWebLink(maps);
                        break;
                    case 6:
                        openLivingDetail(maps);
                        break;
                    case 0:
                    case 5:
                    case 7:
                    case 10:
                    case 11:
                    default:
                        openNewsDetail(maps, record.imageurl);
                        break;
                }
            }
        }

        /**
         * Holds the row views that ButterKnife binds by id in the constructor.
         */
        public class ViewHolder {
            @Bind(R.id.news_item_title)
            TextView titleView;
            @Bind(R.id.publish_time)
            TextView timeView;
            @Bind(R.id.source)
            TextView source;
            @Bind(R.id.news_item_image)
            ImageView image;
            @Bind(R.id.news_item_image_title_space)
            View space;
            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    protected void openSpecial(HashMap<String, String> maps, String imageUrl) {
        // A special is opened by its linkID as node id, while fileId goes in as newsid.
        String thisNodeId = MapUtils.getString(maps, "linkID");
        Intent intent = new Intent(activity, XHSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", thisNodeId);
        bundle.putString("title", MapUtils.getString(maps, "title"));
        bundle.putString("attAbstract", MapUtils.getString(maps, "attAbstract"));
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("fullNodeName", "");
        bundle.putInt("newsid", MapUtils.getInt(maps, "fileId"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void openImageDetail(HashMap<String, String> maps) {
        // The read is recorded and a browse task submitted before the viewer starts.
        int thisParentColumnId = MapUtils.getInt(maps, "colID");
        ActionRecorder.getInstance(app).record(MapUtils.getString(maps, "fileId"), "", false);
        ReadRecordManager.getInstance(app).addRecord(MapUtils.getString(maps, "fileId"), "");
        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("shareUrl", MapUtils.getString(maps, "shareUrl"));
        bundle.putString("theContentUrl", MapUtils.getString(maps, "contentUrl"));
        bundle.putBoolean("isCollect", false);
        bundle.putString("fileId", MapUtils.getString(maps, "fileId"));
        // The column id goes in both as a string and as an int, under separate keys.
        bundle.putString("columnId", thisParentColumnId + "");
        bundle.putInt("theParentColumnId", thisParentColumnId);
        bundle.putInt("countPraise", MapUtils.getInt(maps, "countPraise"));
        bundle.putString("version", MapUtils.getString(maps, "version"));
        bundle.putString("title", MapUtils.getString(maps, "title"));
        bundle.putString("articleType", MapUtils.getString(maps, "articleType"));
        bundle.putInt("news_id", MapUtils.getInt(maps, "fileId"));
        bundle.putInt("column_id", thisParentColumnId);
        intent.putExtras(bundle);
        intent.setClass(context, ImageViewActivity.class);
        activity.startActivity(intent);
    }

    private void openVideoDetail(HashMap<String, String> maps, String imageUrl) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The column id is fixed at 2; Integer.parseInt throws NumberFormatException when fileId
        // is not a decimal integer.
        bundle.putInt("column_id", Integer.parseInt("2"));
        bundle.putInt("news_id", Integer.parseInt(MapUtils.getString(maps, "fileId")));
        bundle.putString("fullNodeName", "");
        bundle.putString("leftImageUrl", imageUrl);
        intent.putExtras(bundle);
        intent.setClass(activity, DetailVideoActivity.class);
        activity.startActivity(intent);
    }

    private void openNewsDetail(HashMap<String, String> maps, String imageUrl) {
        int columnId = MapUtils.getInt(maps, "colID");
        // Records the read and submits a browse task in the same way as openImageDetail.
        ActionRecorder.getInstance(app).record(MapUtils.getString(maps, "fileId"), "", false);
        ReadRecordManager.getInstance(app).addRecord(MapUtils.getString(maps, "fileId"), "");
        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("columnId", columnId + "");
        MapUtils.getString(maps, "extproperty");
        bundle.putBoolean("isScore", false);
        bundle.putInt("totalCounter", 0);
        // fileId is passed as an int under both theNewsID and news_id, and the column id under
        // several keys as a string and as an int.
        bundle.putInt("theNewsID", MapUtils.getInt(maps, "fileId"));
        bundle.putInt("thisParentColumnId", columnId);
        bundle.putInt("countPraise", MapUtils.getInt(maps, "countPraise"));
        bundle.putString("thisParentColumnName", columnId + "");
        bundle.putString("fullNodeName", "");
        bundle.putInt("news_id", MapUtils.getInt(maps, "fileId"));
        bundle.putInt("column_id", columnId);
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putString("theTitle", MapUtils.getString(maps, "title"));
        intent.putExtras(bundle);
        intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        activity.startActivity(intent);
    }

    private void openWebLink(HashMap<String, String> maps) {
        String url = MapUtils.getString(maps, "contentUrl");
        if(url.startsWith("HTTP://")) {
            url = "http" + url.substring(4);
        } else if(url.startsWith("HTTPS://")) {
            url = "https" + url.substring(5);
        }
        Intent intentWeb = new Intent(activity, LinkWebViewActivity.class);
        intentWeb.putExtra("URL", url);
        Bundle bundle = new Bundle();
        // For a vote page the text between the last "vType=" and the last "&uid" is the type: in
        // "vote.html?vType=0&uid=5" that is "0". When either marker is missing, or "&uid" comes
        // too early, the type stays null.
        if(url.contains("vote.html?")){
            int typeStart = url.lastIndexOf("vType=");
            int typeEnd = url.lastIndexOf("&uid");
            String type = (typeStart >= 0 && typeEnd >= typeStart + "vType=".length())
                    ? url.substring(typeStart + "vType=".length(), typeEnd) : null;
            // A type-0 vote needs a login. Without one, a toast asks the user to log in before
            // voting, the login screen opens, and the web page is not opened.
            if(type!=null && type.equals("0")){
                if (!ReaderApplication.isLoggedIn) {
                    Toast.makeText(context, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, NewLoginActivity.class));
                    return;
                } else {
                    Account account = ReaderApplication.getInstance().getAccount();
                    if(account!=null && account.getMember()!=null){
                        // When logged in, the member's user id is passed to the page as uid.
                        bundle.putString("uid", account.getMember().getUserid());
                    }
                }
            }
        }
        bundle.putString("shareUrl", MapUtils.getString(maps, "contentUrl"));
        bundle.putInt("theNewsID", MapUtils.getInt(maps, "fileId"));
        bundle.putString("title", MapUtils.getString(maps, "title"));
        bundle.putString("imageUrl", MapUtils.getString(maps, "picSmall"));
        bundle.putString("title", MapUtils.getString(maps, "title"));
        bundle.putString("fullNodeName", "");
        bundle.putString("isHasShare", "true");
        intentWeb.putExtras(bundle);
        // If no activity handles the intent, the exception is caught and nothing opens.
        try {
            activity.startActivity(intentWeb);
        } catch(ActivityNotFoundException e) {
        }
    }

    private void openLivingDetail(HashMap<String, String> maps) {
        // Logs the read and submits a browse task, without an ActionRecorder call.
        ReadRecordManager.getInstance(app).addRecord(MapUtils.getString(maps, "fileId"), "");
        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.countPraise = MapUtils.getInt(maps, "countPraise");
        // The live item's fileId is taken from linkID, while the bundle's newsid comes from
        // fileId.
        seeLiving.fileId = MapUtils.getString(maps, "linkID");
        seeLiving.title = MapUtils.getString(maps, "title");
        seeLiving.publishtime = MapUtils.getString(maps, "publishtime");
        seeLiving.content = MapUtils.getString(maps, "attAbstract");
        seeLiving.url = MapUtils.getString(maps, "url");
        seeLiving.multimediaLink = MapUtils.getString(maps, "multimediaLink");
        Intent intent = null;
        // liveType 0 opens the picture variant of the live detail; any other value opens the
        // standard one.
        if(MapUtils.getInt(maps, "liveType") == 0) {
            intent = new Intent(context, LivingListItemDetailActivity_pic.class);
        } else {
            intent = new Intent(context, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("sourceType", "1");
        // Integer.valueOf throws NumberFormatException when fileId is not a decimal integer.
        bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(maps, "fileId")));
        bundle.putString("fullNodeName", "");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
