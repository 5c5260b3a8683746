/*
 * Shows a rolling banner of news items for one column, sized as its width divided by ratio, with
 * dot indicators and, for column style 205, a city-switch button. setHeaderInfo hands a list of
 * string maps to both this view and its pager adapter, which builds one page per item with image,
 * tag, title, time and read count. Page selection updates currentPosition and the dots. A tap on a
 * page reads the item at currentPosition and routes it by "articleType" to one of the open
 * methods, each of which records the read, submits a task, fills a Bundle and starts an activity.
 */
package com.galvovex.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.SwitchLocationActivity2;
import com.galvovex.product.home.ui.XHSpecialActivity;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity_pic;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.view.DynamicHeightImageView;
import com.galvovex.product.widget.RollViewPager.LoopPagerAdapter;
import com.galvovex.product.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * NewHeaderViewForNew 可以用RollViewPager，配置对象
 */
public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {

    LayoutInflater inflater;

    /**
     * Public so owners can reach the pager; initViews sets its ratio, adapter and page listener.
     */
    public RollPagerView viewPager;

    /**
     * The adapter keeps its own reference to the item list, so setHeaderInfo must update both it
     * and the field.
     */
    private HeaderPagerAdapter pagerAdapter;

    private View headerView;

    /**
     * Header height is width / ratio, so 384/200 = 1.92 gives 1080 px wide → 562 px tall. setRatio
     * changes this field along with the pager.
     */
    private double ratio = (float) 384 / 200;

    /**
     * The view itself, passed as the inflation root so the header layout is attached under this
     * LinearLayout.
     */
    private NewHeaderView host = null;

    private Context context = null;

    public Activity activity = null;
    /**
     * Overlay over the pager; its height ratio is kept at 1 / ratio so it matches the pager's
     * height.
     */
    private DynamicHeightImageView vignetteImage;// 遮罩图片
    private LinearLayout dotsLayout;// 存放焦点
    private TypefaceTextView firstNumText;
    private TypefaceTextView secondNumText;
    private ImageView changeCityView;

    /**
     * Number of dots and the modulus used to map pager positions to dots; it is set once in the
     * constructor, and setHeaderInfo does not change it.
     */
    private int pageCount = 0;
    /**
     * Items keyed by strings such as "articleType", "fileId", "picBig" and "title"; the click
     * listener indexes it by currentPosition.
     */
    private ArrayList<HashMap<String, String>> headerList = new ArrayList<HashMap<String, String>>();// 头数据集

    // 点击TOP对象打开新闻详情时的相关参数
    private int columnId = 0;
    private String parentColumnName = "";// thisParentColumnName//父栏目名称
    /**
     * Holds the column's id as text and is sent as the "columnId" extra when a video is opened.
     */
    private String columnIdText = "";// columnId

    /**
     * One view per page, in page order, so an index from onPageSelected addresses the matching
     * dot.
     */
    private ArrayList<View> dotViews = null;// 焦点
    /**
     * Starts at 0, so a tap before any page change opens the first item.
     */
    private int currentPosition = 0;
    // 记录上一次点的位置
    private int lastPosition = 0;
    private Column column;

    /**
     * column must not be null, because its id is read here. Fields are assigned before initViews,
     * which reads pageCount and column, and initViews must run before initDots, which looks up the
     * dots layout inside headerView.
     */
    public NewHeaderView(Context context, int columnId,
                         String parentColumnName, String columnIdText, int pageCount, Column column) {
        super(context);
        this.columnId = columnId;
        this.parentColumnName = parentColumnName;
        // The field starts as "", so this yields the id as text: an id of 12 gives "12".
        this.columnIdText = this.columnIdText + column.getColumnId();
        this.pageCount = pageCount;
        this.column = column;
        initViews(context);
        initDots();
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initViews(Context context) {
        host = this;
        this.context = context;
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
        inflater = LayoutInflater.from(this.context);
        // With a non-null root, inflate attaches the layout to host and returns host, so
        // headerView is this view and later lookups search the inflated children.
        headerView = inflater.inflate(R.layout.new_headerview, host);

        viewPager = (RollPagerView) headerView.findViewById(R.id.viewpager);
        viewPager.setRatio(ratio);
        // The adapter shares the current list, which is still empty until setHeaderInfo is called.
        pagerAdapter = new HeaderPagerAdapter(viewPager, headerList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.getViewPager().addOnPageChangeListener(this);

        vignetteImage = (DynamicHeightImageView) headerView.findViewById(R.id.vignetting);
        // With the default ratio of 1.92, the overlay's height ratio is about 0.52 of its width,
        // the same shape as the pager.
        vignetteImage.setHeightRatio(1 / viewPager.getRatio());

        changeCityView = (ImageView) headerView.findViewById(R.id.header_changecity);
        firstNumText = (TypefaceTextView) headerView.findViewById(R.id.header_chosetag_firstnum);
        secondNumText = (TypefaceTextView) headerView.findViewById(R.id.header_chosetag_secondtnum);

        // Presets the counter to the first page: with 5 pages the texts are "1" and "/5".
        if (pageCount > 0) {
            firstNumText.setVisibility(GONE);
            secondNumText.setVisibility(GONE);

            //初始化选择数字
            firstNumText.setText("1");
            secondNumText.setText("/" + pageCount);
        }

        // This reads the column field, already set by the constructor; only style index 205 shows
        // the button that opens SwitchLocationActivity2.
        if (column != null && column.getColumnStyleIndex() == 205) {
            changeCityView.setVisibility(VISIBLE);
            changeCityView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SwitchLocationActivity2.class);
                    activity.startActivity(intent);
                }
            });
        } else {
            changeCityView.setVisibility(GONE);
        }
    }

    /**
     * 设置图片的长宽比例
     *
     * @param ratio
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        if (viewPager != null) {
            viewPager.setRatio(ratio);
        }

        if (vignetteImage != null) {
            vignetteImage.setHeightRatio(1 / ratio);
        }
    }

    /***
     * 设置遮罩的图片资源
     *
     * @param imgId
     */
    public void setVignetResource(int imgId) {
        vignetteImage.setBackgroundResource(imgId);
    }

    /***
     * 初始化焦点布局
     */
    private void initDots() {

        // A fresh list each time, filled by addDots in the same order as the dots are added to the
        // layout.
        dotViews = new ArrayList<>();

        dotsLayout = (LinearLayout) headerView.findViewById(R.id.header_ll_dots);
        dotsLayout.setVisibility(View.VISIBLE);
        addDots();
    }

    /***
     * 增加焦点
     */
    private void addDots() {
        // Adds one dot per page, each a 5 dp square; the margins below are 4 raw pixels, not dp.
        for (int i = 0; i < pageCount; i++) {
            View mView = new View(context);
            int px = DensityUtil.dip2px(context, 5);

            LayoutParams params = new LayoutParams(px, px);
            params.setMargins(4, 4, 4, 4);

            // The first dot starts focused to match currentPosition 0.
            if (i == 0) {
                mView.setBackgroundResource(R.drawable.focused);
            } else {
                mView.setBackgroundResource(R.drawable.normal);
            }

            dotsLayout.addView(mView, params);
            dotViews.add(mView);
        }
        // A single dot is hidden but keeps its space; with zero pages the empty layout stays
        // visible.
        if (dotViews.size() == 1) {
            dotsLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化Header信息
     *
     * @param headerList
     */
    public void setHeaderInfo(ArrayList<HashMap<String, String>> headerList) {
        // headerList must not be null, since it is turned into a string for the log before
        // anything else.
        Log.i("NewHeaderViewForNew", "NewHeaderViewForNew-initHeaderInfo-" + headerList.toString());
        // The caller's list is stored by reference, so later changes to it show through here and
        // in the adapter.
        this.headerList = headerList;
        if (pagerAdapter != null) {
            pagerAdapter.setHeaderList(headerList);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

        int newPosition = position % pageCount;
        currentPosition = newPosition;

        // The previous dot is reset first, then the new one is focused, so a selection that maps
        // to the focused dot keeps it focused.
        //把之前的断点设置为false；
        dotViews.get(lastPosition).setBackgroundResource(R.drawable.normal);
        dotViews.get(newPosition).setBackgroundResource(R.drawable.focused);

        if (firstNumText != null) {
            // Turns the zero-based index into the one-based number shown to the user.
            firstNumText.setText(String.valueOf(newPosition + 1));
        }

        // Remembered so the next selection can reset this dot before focusing the new one.
        lastPosition = newPosition;

        // column must not be null here; its style index is read on every selection.
        if (column.getColumnStyleIndex() == 205 && position == pageCount) {
            firstNumText.setVisibility(GONE);
            secondNumText.setVisibility(GONE);
        } else {
            firstNumText.setVisibility(GONE);
            secondNumText.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        // 图片宽度的测量规格
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 图片的高度，根据宽度的比例设定
        int height = (int) (width / ratio);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        MeasureSpec.toString(height);
        // 设置组合控件的宽高
        setMeasuredDimension(width, height);
        // Children are measured at exactly this size, so the pager and overlay fill the header.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Uses currentPosition rather than the tapped view's own index, so the opened item is the
     * selected page's item. articleType "1", "2", "3", "6" and "8" each pick a dedicated opener;
     * any other value falls through to the contentUrl check.
     */
    private class ItemClickListener implements OnClickListener {
        public void onClick(View view) {
            HashMap<String, String> item = headerList.get(currentPosition);
            ActiveClickTracker.track(item);
            LogUtils.d("NewHeaderViewForNew", "NewHeaderViewForNewonClick: " + item.toString());
            String articleType = MapUtils.getString(item, "articleType");

            if (articleType.equalsIgnoreCase("1")) {//图片
                openImageDetail(item);
            } else if (articleType.equalsIgnoreCase("2")) {//视频
                openVideo(item);
            } else if (articleType.equalsIgnoreCase("3")) {//专栏列表 专题列表
                openSpecial(item);
            } else if (articleType.equalsIgnoreCase("6")) {//直播

                openLiving(item);
            } else if (articleType.equalsIgnoreCase("8")) {//外部链接
                openLinkPage(item);
            } else {
                // 更多稿件非正常情况处理
                String contentUrl = MapUtils.getString(item, "contentUrl");
                // Any other type opens the native detail screen only when contentUrl contains
                // "getArticleContent", and otherwise opens it as a web link.
                if (contentUrl.contains("getArticleContent")) {// 更多稿件
                    openNewsDetail(item);
                } else {
                    openLinkPage(item);
                }
            }
        }
    }

    /**
     * 新闻类型
     *
     * @param item
     */
    private void openNewsDetail(HashMap<String, String> item) {
        // 前台统计
        ActionRecorder.getInstance(ReaderApplication.getInstance()).record(
                MapUtils.getString(item, "fileId"), column.getFullNodeName(),
                false);
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).addRecord(
                MapUtils.getString(item, "fileId"), column.getFullNodeName());
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).keepNews(item);
        ReaderApplication.getInstance().taskSubmitter
                .submitTask(context,
                        TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        // 文章Id
        Intent intent = new Intent();
        Bundle news = new Bundle();
        news.putInt("countPraise", MapUtils.getInt(item, "countPraise"));
        news.putInt("news_id", MapUtils.getInt(item, "fileId"));
        news.putInt("column_id", columnId);
        String kanke_url = getImageUrl(item);
        news.putString("leftImageUrl", kanke_url);
        news.putString("theTitle", MapUtils.getString(item, "title"));
        news.putString("articleType", MapUtils.getString(item, "articleType"));
        intent.putExtras(news);
        intent.setClass(activity,
                NewsDetailService.NewsDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 视频类型
     *
     * @param item
     */
    protected void openVideo(HashMap<String, String> item) {
        // 前台统计
        ActionRecorder.getInstance(ReaderApplication.getInstance()).record(
                MapUtils.getString(item, "fileId"), column.getFullNodeName(),
                false);
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).addRecord(
                MapUtils.getString(item, "fileId"), column.getFullNodeName());
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).keepNews(item);
        ReaderApplication.getInstance().taskSubmitter
                .submitTask(context,
                        TaskSubmitUtil.TaskType.PLAYAVIDEO);
        Intent intent = new Intent();
        Bundle videoBundle = new Bundle();
        videoBundle.putString("imageUrl",
                MapUtils.getString(item, "picSmall"));
        // The text form of the column id built in the constructor, while "column_id" below carries
        // the numeric columnId.
        videoBundle.putString("columnId", columnIdText);


        MapUtils.getString(item, "extproperty");
        videoBundle.putInt("theNewsID",
                MapUtils.getInt(item, "fileId"));
        videoBundle.putInt("thisParentColumnId", columnId);
        videoBundle.putInt("countPraise", MapUtils.getInt(item, "countPraise"));
        videoBundle.putString("thisParentColumnName",
                parentColumnName); // 父栏目名称
        videoBundle.putString("fullNodeName", column.getFullNodeName());
        videoBundle.putInt("news_id", MapUtils.getInt(item, "fileId"));
        videoBundle.putInt("column_id", columnId);
        videoBundle.putString("leftImageUrl", MapUtils.getString(item, "picSmall"));
        intent.putExtras(videoBundle);
        intent.setClass(activity,
                DetailVideoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 图片类型的详情页面
     *
     * @param item
     */
    private void openImageDetail(HashMap<String, String> item) {

        // 前台统计
        ActionRecorder.getInstance(ReaderApplication.getInstance()).record(
                MapUtils.getString(item, "fileId"), column.getFullNodeName(),
                false);
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).addRecord(
                MapUtils.getString(item, "fileId"), column.getFullNodeName());
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).keepNews(item);
        ReaderApplication.getInstance().taskSubmitter
                .submitTask(context,
                        TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        // 文章Id
        Intent intent = new Intent();
        Bundle news = new Bundle();
        news.putInt("news_id", MapUtils.getInt(item, "fileId"));
        news.putInt("column_id", columnId);
        news.putInt("countPraise", MapUtils.getInt(item, "countPraise"));
        intent.putExtras(news);
        intent.setClass(activity,
                ImageViewActivity.class);
        activity.startActivity(intent);
    }

    /***
     * 外-链-接-型
     *
     * @param item
     */
    private void openLinkPage(HashMap<String, String> item) {
        // 前台统计
        ActionRecorder.getInstance(ReaderApplication.getInstance()).record(MapUtils.getString(item, "fileId"), column.getFullNodeName(), false);
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).addRecord(MapUtils.getString(item, "fileId"), column.getFullNodeName());
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).keepNews(item);
        ReaderApplication.getInstance().taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        String url = MapUtils.getString(item, "contentUrl");
        Intent intent = new Intent();
        Bundle linkBundle = new Bundle();
        linkBundle.putString("URL", url);
        // Vote pages carry vType between the last "vType=" and the last "&uid". For
        // "vote.html?vType=0&uid=" this gives "0". Without both markers in that order vType is
        // null.
        String symbol = "vote.html?";
        // Only URLs containing "vote.html?" get the vType check; all others go straight to the
        // common extras.
        if (url.contains(symbol)) {
            String symbol1 = "vType=";
            String symbol2 = "&uid";
            int typeStart = url.lastIndexOf(symbol1);
            int typeEnd = url.lastIndexOf(symbol2);
            String vType = (typeStart >= 0 && typeEnd >= typeStart + symbol1.length())
                    ? url.substring(typeStart + symbol1.length(), typeEnd) : null;

            Log.i("NewHeaderViewForNew", "NewHeaderViewForNew--vType--" + vType);

            // A user vote ("0") needs a logged-in user: without login a toast is shown, the login
            // screen opens, and the method returns without opening the link.
            boolean isUserVote = "0".equals(vType);

            if (isUserVote)//0：用户投票
            {
                if (!ReaderApplication.isLoggedIn) {
                    Toast.makeText(context, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, NewLoginActivity.class));
                    return;
                } else {
                    // The uid extra is added only when both the account and its member exist;
                    // otherwise the page opens without it.
                    Account acc = ReaderApplication.getInstance().getAccount();
                    if (acc != null && acc.getMember() != null) {
                        String uid = acc.getMember().getUserid();
                        linkBundle.putString("uid", uid);
                    }
                }
            }
        }

        // The share URL is the same contentUrl that is loaded as "URL".
        linkBundle.putString("shareUrl", MapUtils.getString(item, "contentUrl"));
        linkBundle.putInt("fileId", MapUtils.getInt(item, "fileId"));
        linkBundle.putInt("theNewsID", MapUtils.getInt(item, "fileId"));
        linkBundle.putString("title", MapUtils.getString(item, "title"));
        linkBundle.putString("imageUrl", MapUtils.getString(item, "picSmall"));
        linkBundle.putString("title", MapUtils.getString(item, "title"));
        linkBundle.putString("fullNodeName", column.getFullNodeName());
        // Sharing is flagged twice: as the text "true" under "isHasShare" and as a boolean under
        // "isShowShare".
        linkBundle.putString("isHasShare","true");//判断是不是带分享
        linkBundle.putBoolean("isShowShare",true);
        intent.putExtras(linkBundle);
        intent.setClass(activity, LinkWebViewActivity.class);
        activity.startActivity(intent);
    }

    /***
     * 打开专题页面
     *
     * @param item
     */
    private void openSpecial(HashMap<String, String> item) {

        // 前台统计
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).addRecord(
                MapUtils.getString(item, "fileId"), column.getFullNodeName());
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).keepNews(item);
        ReaderApplication.getInstance().taskSubmitter
                .submitTask(context,
                        TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        String specialnodeid = MapUtils.getString(item, "linkID");
        Intent intent_special = new Intent(activity, XHSpecialActivity.class);

        Bundle videoBundle = new Bundle();
        videoBundle.putString("specialnodeid", specialnodeid);
        videoBundle.putString("title", MapUtils.getString(item, "title"));//专题名称
        videoBundle.putString("attAbstract", MapUtils.getString(item, "attAbstract")); //专题简介
        videoBundle.putString("imageUrl", getImageUrl(item)); //栏目LOGO地址
        videoBundle.putString("fullNodeName", column.getFullNodeName());
        videoBundle.putInt("newsid",
                MapUtils.getInt(item, "fileId"));
        intent_special.putExtras(videoBundle);
        activity.startActivity(intent_special);
    }

    /***
     * 获取图片的url
     *
     * @param item
     * @return
     */
    String getImageUrl(HashMap<String, String> item) {
        String kanke_url = MapUtils.getString(item, "picSmall");
        if (StringUtils.isBlank(kanke_url)) {
            kanke_url = MapUtils.getString(item, "picMiddle");
        }
        if (StringUtils.isBlank(kanke_url)) {
            kanke_url = MapUtils.getString(item, "picBig");
        }

        return kanke_url;
    }

    /**
     * 直播类型
     *
     * @param item
     */
    private void openLiving(HashMap<String, String> item) {
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).addRecord(
                MapUtils.getString(item, "fileId"), column.getFullNodeName());
        ReadRecordManager.getInstance(ReaderApplication.getInstance()).keepNews(item);
        ReaderApplication.getInstance().taskSubmitter
                .submitTask(context,
                        TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        /** 直播详情  **/
        SeeLiving See_item = new SeeLiving();

        See_item.countPraise = MapUtils.getInt(item, "countPraise");
        See_item.fileId = MapUtils.getString(item, "linkID");
        See_item.title = MapUtils.getString(item, "title");
        See_item.publishtime = MapUtils.getString(item, "publishtime");
        See_item.url = MapUtils.getString(item, "url");
        See_item.multimediaLink = MapUtils.getString(item, "multimediaLink");

        Intent intent;
        // A liveType of 0 opens the picture live screen; any other value opens the standard live
        // detail screen.
        if (MapUtils.getInt(item, "liveType") == 0) {
            intent = new Intent(context, LivingListItemDetailActivity_pic.class);
        } else {
            intent = new Intent(context, LivingListItemDetailActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", See_item);
        bundle.putInt("newsid",
                Integer.valueOf(MapUtils.getString(item, "fileId")));
        bundle.putString("sourceType", "1");
        String kanke_url = getImageUrl(item);
        bundle.putString("titleImageUrl", kanke_url);
        // The whole column is passed as a Serializable extra.
        bundle.putSerializable("currentColumn",column );
        bundle.putInt("liveStatus", MapUtils.getInt(item, "liveStatus"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 使用指定的适配器
     */
    private class HeaderPagerAdapter extends LoopPagerAdapter {
        ArrayList<HashMap<String, String>> headerList = new ArrayList<HashMap<String, String>>();

        public HeaderPagerAdapter(RollPagerView viewPager, ArrayList<HashMap<String, String>> homeHeaderList) {
            super(viewPager);
            // Keeps the caller's list by reference, as setHeaderList does later.
            this.headerList = homeHeaderList;
        }

        public void setHeaderList(ArrayList<HashMap<String, String>> headerList) {
            this.headerList = headerList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages instead of failing.
            if (headerList == null) {
                return 0;
            }

            return headerList.size();
        }


        @Override
        public View createItemView(ViewGroup container, int position) {

            // A new view and holder are inflated for every call; the holder is stored as the
            // view's tag.
            View view = LayoutInflater.from(context).inflate(R.layout.top_new_viewpager_item, container, false);
            ViewHolder tag = new ViewHolder(view);
            view.setTag(tag);

            /***
             * 每一张轮显图片，替换一下数据
             */
            if (headerList != null && headerList.size() > 0) {
                // A position at or beyond the list size returns the inflated layout unfilled and
                // without a click listener.
                if (position < headerList.size()) {
                    HashMap<String, String> itemMap = headerList.get(position);

                    // The banner prefers the big picture, falling back to middle and then small,
                    // the reverse of getImageUrl's order.
                    String imageUrl = MapUtils.getString(itemMap, "picBig");
                    if (StringUtils.isBlank(imageUrl)) {
                        imageUrl = MapUtils.getString(itemMap, "picMiddle");
                    }
                    if (StringUtils.isBlank(imageUrl)) {
                        imageUrl = MapUtils.getString(itemMap, "picSmall");
                    }
                    String formatTimeString = DateUtils.formatTime(MapUtils.getString(itemMap, "publishtime"));

                    // A non-blank "isRel" must be an integer; any other text throws
                    // NumberFormatException while the page is built.
                    int isRel = 0;
                    if (!StringUtils.isBlank(MapUtils.getString(itemMap, "isRel"))) {
                        isRel = Integer.parseInt(MapUtils.getString(itemMap, "isRel"));
                    }

                    //TagText
                    String tagName = null;
                    // isRel 0 uses "mark" as the tag. isRel 1 uses the last "~"-separated part of
                    // "colName": "News~Local" gives "Local", and a name with no "~" is used whole.
                    // Any other value leaves no tag.
                    if (isRel == 0) {
                        tagName = MapUtils.getString(itemMap, "mark");
                    } else if (isRel == 1) {
                        String allName = MapUtils.getString(itemMap, "colName");
                        tagName = allName.substring(allName.lastIndexOf("~") + 1);
                    }

                    if (StringUtils.isBlank(tagName)) {
                        tag.tagView.setVisibility(INVISIBLE);
                    } else {
                        tag.tagView.setVisibility(INVISIBLE);
                        tag.tagView.setText(tagName);
                    }

                    // The default picture is shown without loading only when no-image mode is on
                    // and image loading is not allowed; otherwise Glide loads the URL, with the
                    // default as its error image.
                    if (ReaderApplication.getInstance().dataManager.noImageMode) {
                        if (ReaderApplication.getInstance().dataManager.imageLoadAllowed) {
                            Glide.with(context).load(imageUrl).centerCrop().error(R.drawable.list_image_default_big).crossFade().into(tag.imageView);
                        } else {
                            tag.imageView.setImageResource(R.drawable.list_image_default_big);
                        }
                    } else {
                        Glide.with(context).load(imageUrl).centerCrop().error(R.drawable.list_image_default_big).crossFade().into(tag.imageView);
                    }
                    tag.titleView.setText(itemMap.get("title"));
                    tag.timeView.setText(formatTimeString);
                    // A "countClick" of "120" shows "120人阅读"; a missing key shows "null人阅读", since
                    // string concatenation turns null into "null".
                    tag.readCountView.setText(itemMap.get("countClick") + "人阅读");

                    // Each page gets its own listener, but every listener opens the item at
                    // currentPosition.
                    view.setOnClickListener(new ItemClickListener());
                }
            }

            return view;
        }

        @Override
        public int getRealCount() {
            // column must not be null; style 205 reports one page more than there are items.
            return column.getColumnStyleIndex() == 205 ? headerList.size() + 1 : headerList.size();
        }
    }

    /**
     * Holds the page's child views so createItemView can fill them. The casts require the layout
     * to use these custom text view types, though the fields are typed as plain TextView and
     * ImageView.
     */
    static class ViewHolder {
        TextView timeView;
        TextView titleView;
        TextView readCountView;
        ImageView imageView;
        TextView tagView;

        ViewHolder(View view) {

            this.titleView = (TextView) view.findViewById(R.id.title);
            this.imageView = (ImageView) view.findViewById(R.id.img_top_news_image);
            this.tagView = (TypefaceTextViewInCircle) view.findViewById(R.id.header_tag);
            this.readCountView = (TypefaceTextView) view.findViewById(R.id.read_count);
            this.timeView = (TypefaceTextView) view.findViewById(R.id.time);
        }
    }
}
