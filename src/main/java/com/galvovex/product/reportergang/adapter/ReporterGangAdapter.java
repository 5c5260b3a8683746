/*
 * Feeds a ListView from displayItems, a list of maps each holding a "report" bean or a "module"
 * entry, with an optional header row placed first. The header exists only when showHeader is on,
 * topOffset is positive and reporterList has at least topOffset items; every position is then
 * shifted by one. getView picks one of three view types: a freshly built header over the first
 * topOffset reports, an inflated module row with a horizontal recycler, or a report row that
 * reuses convertView. The setters only store references and do not refresh the list.
 */
package com.galvovex.product.reportergang.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.ReporterGangFragment;
import com.galvovex.product.reportergang.ui.ReporterTopicDetailActivity;
import com.galvovex.product.reportergang.ui.UserReportDetailActivity;
import com.galvovex.product.reportergang.view.ReporterGangHeaderView;
import com.galvovex.product.subscribe.adapter.RecommendXYSelfMediaAdapter;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.util.HighlightUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 记者帮列表：可选的头部轮播（前 topOffset 条推荐），之后每行是一条报料（"report"）或一个推荐自媒体模块（"module"）；
 * 点报料按类型进入上报详情（0）或话题详情；搜索时标题里的关键词高亮
 */
public class ReporterGangAdapter extends BaseAdapter {

    private Context context;
    private ReaderApplication app;
    /**
     * Each map is read by key: one containing "module" is a module row, any other is treated as a
     * report and read from "report".
     */
    private ArrayList<HashMap<String, Object>> displayItems = new ArrayList<>();
    private ArrayList<ReporterGangListBean> reporterList = new ArrayList<>();
    private ArrayList<InsertModuleBean> moduleList;
    private List<String> keywords;
    private boolean showHeader;
    private boolean editMode;
    private int topOffset;
    private ReporterGangFragment fragment;

    public ReporterGangAdapter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void setDisplayItems(ArrayList<HashMap<String, Object>> displayItems) {
        this.displayItems = displayItems;
    }

    public void setReporterList(ArrayList<ReporterGangListBean> reporterList) {
        this.reporterList = reporterList;
    }

    public void setModuleList(ArrayList<InsertModuleBean> moduleList) {
        this.moduleList = moduleList;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setFragment(ReporterGangFragment fragment) {
        this.fragment = fragment;
    }

    private boolean hasHeader() {
        // Example: topOffset 3 with only 2 reports gives no header, and positions are then used
        // unshifted.
        return showHeader && topOffset > 0 && reporterList != null && reporterList.size() >= topOffset;
    }

    @Override
    public int getCount() {
        // Example: 10 items plus a header gives 11 rows.
        return (displayItems == null ? 0 : displayItems.size()) + (hasHeader() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and has no item; position 1 then maps to displayItems index 0.
        return hasHeader() && position == 0 ? null : displayItems.get(position - (hasHeader() ? 1 : 0));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Types are 0 header, 1 report, 2 module; the list only passes convertView from a row of
        // the same type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return 0;
        }
        return ((HashMap<?, ?>) getItem(position)).containsKey("module") ? 2 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                // A new header is built on each call and convertView is ignored, so its content is
                // rebuilt every time the row is drawn.
                ReporterGangHeaderView header = new ReporterGangHeaderView(context, topOffset);
                // Copies the first topOffset reports into a new list, so the header holds no
                // subList view tied to reporterList.
                header.setHeaderInfo(new ArrayList<>(reporterList.subList(0, topOffset)));
                return header;
            case 2:
                return moduleView((InsertModuleBean) ((HashMap<?, ?>) getItem(position)).get("module"));
            default:
                return reportView((ReporterGangListBean) ((HashMap<?, ?>) getItem(position)).get("report"), convertView);
        }
    }

    private View reportView(final ReporterGangListBean bean, View convertView) {
        // Only report rows reuse convertView; every field and the click listener are set again
        // below so a recycled row shows the current bean.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.reporter_gang_list_item, null);
        // Title, content, time and status are filled in turn; markStatus 2 shows the handled label
        // and any other value the in-progress one.
        TextView title = (TextView) view.findViewById(R.id.reporter_gang_item_title);
        if (keywords != null && keywords.size() > 0) {
            // With keywords, the title is marked up by HighlightUtils and rendered as HTML;
            // without them it is shown as plain text.
            title.setText(Html.fromHtml(HighlightUtils.highlight(keywords, bean.getTitle())));
        } else {
            title.setText(bean.getTitle());
        }
        ((TextView) view.findViewById(R.id.reporter_gang_item_content)).setText(bean.getContent());
        ((TextView) view.findViewById(R.id.reporter_gang_item_time)).setText(bean.getCreateTime());
        ((TextView) view.findViewById(R.id.reporter_gang_item_status)).setText(bean.getMarkStatus() == 2 ? "已处理" : "处理中");
        // If the picture cannot be loaded, the default list image is shown instead.
        Glide.with(context).load(bean.getPicTitle()).centerCrop().error(R.drawable.list_image_default)
                .into((ImageView) view.findViewById(R.id.reporter_gang_item_image));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the user report detail, any other type the topic detail; the cast
                // means the adapter needs an Activity context, or the click throws
                // ClassCastException.
                if (bean.getType() == 0) {
                    UserReportDetailActivity.start((Activity) context, bean);
                } else {
                    ReporterTopicDetailActivity.launch(context, bean);
                }
            }
        });
        return view;
    }

    private View moduleView(InsertModuleBean module) {
        // Module rows are inflated anew every time, never recycled.
        View view = View.inflate(context, R.layout.modulexyselfmedia, null);
        ((TextView) view.findViewById(R.id.module_xyselfmedia_text)).setText(module.name);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.module_xyselfmedia_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<XYSelfMediaBean.XYEntity> entities = new ArrayList<>();
        // When the module has no data or no list, the recycler gets an empty list instead of
        // parsing.
        if (module.data != null && module.data.list != null) {
            entities = new Gson().fromJson(module.data.list, new TypeToken<ArrayList<XYSelfMediaBean.XYEntity>>() {
            }.getType());
        }
        recyclerView.setAdapter(new RecommendXYSelfMediaAdapter(context, app, entities));
        return view;
    }

    /**
     * 停止列表里正在播放的视频
     */
    public void releasePlayers() {
        // Both this and release make the static JCVideoPlayer.releaseAllVideos call, which is not
        // limited to this adapter's rows.
        JCVideoPlayer.releaseAllVideos();
    }

    public void release() {
        JCVideoPlayer.releaseAllVideos();
    }
}
