/*
 * Shows one channel's news as a list, with an optional carousel header built from pinned entries,
 * plus pull-to-refresh and load-more. Once the activity is created, it shows the channel's copy
 * from the database and goes to the network only when that copy is empty. Network calls carry this
 * instance's tag and the handler, and the handler makes the screen changes: code 10 replaces the
 * whole list, code 11 reports a failure and code 12 appends a page. When the fragment becomes
 * visible more than three hours after its last read, it clears the app data cache and refreshes
 * two seconds later. onDestroyView cancels this instance's requests, stops the carousel, unbinds
 * the views and drops queued messages.
 */
package com.dralelix.android.ycpai.fragment.newhot;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiActivity;
import com.dralelix.android.ycpai.activity.live.LiveDetailActivity;
import com.dralelix.android.ycpai.activity.news.AlbumNewsDetailActivity;
import com.dralelix.android.ycpai.activity.news.CommonNewsActivity;
import com.dralelix.android.ycpai.activity.news.HTMLNewsDetailActivity;
import com.dralelix.android.ycpai.activity.news.TopicsActivity;
import com.dralelix.android.ycpai.activity.reporter.EventDetailForV030000Activity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity;
import com.dralelix.android.ycpai.adapter.newhot.NewHotListContentAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.database.Database;
import com.dralelix.android.ycpai.model.NewHotList;
import com.dralelix.android.ycpai.model.SlideContent;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;
import com.dralelix.android.ycpai.view.HeaderPinnedView;
import com.dralelix.android.ycpai.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道新闻列表Fragment，包含轮播图和内容列表
 */
public class FragmentNewHotList extends Fragment {

    /**
     * Read from the "channelId" argument in onCreate, or 0 when there are no arguments. It keys
     * the database rows, the stored read time and every list request.
     */
    int channelId;

    final Object listApiMethod = new Object(); //请求标签（每个实例一个），销毁时用于取消本实例的请求

    /**
     * Set in onAttach and used as the context for the adapter, the carousel header and every
     * intent. It is null until the fragment is attached.
     */
    Activity activity;
    @Bind(R.id.pb_loading)
    ProgressBar loadingBar;
    @Bind(R.id.rl_loading)
    RelativeLayout loadingLayout;
    @Bind(R.id.tv_reload)
    TextView reloadView;

    @Bind(R.id.lv_news)
    SmoothListView newsListView;
    @Bind(R.id.tv_news_empty)
    TextView emptyView;

    /**
     * Rebuilt on every code 10 message. Code 12 and updateCommentCount only notify it after
     * changing contentList.
     */
    NewHotListContentAdapter contentAdapter;

    /**
     * Both lists are replaced by each code 10 message. The item click listener reads them when the
     * click happens, not when the listener is created.
     */
    List<NewHotList.PinnedListEntity> pinnedList;
    /**
     * Code 12 appends to this list in place, and onLoadMore takes the score of its last entry as
     * the paging cursor.
     */
    List<NewHotList.ContentListEntity> contentList;

    /**
     * Created by the first code 10 message that has pinned entries, updated by later ones and
     * detached when a reply has none.
     */
    HeaderPinnedView pinnedView;

    /**
     * Also stored in preferences under "firstReadTime" plus the channel id, so each channel keeps
     * its own time.
     */
    private long lastReadTime = 0;  //整个列表上次读取的时间
    /**
     * Cleared when a load-more request goes out and set again by code 12, so a second trigger
     * before the page arrives is refused.
     */
    boolean canLoadMore = true;     //默认可加载更多
    /**
     * The adjusted index of the last clicked item. Code 10 scrolls back to it after rebuilding the
     * adapter.
     */
    int scrollPosition = 0;
    boolean restoreScroll = false;  //用于评论后返回，滚动到之前点击过的位置
    boolean firstRequest = true;    //第一次请求数据，用这个判断是否初次加载了轮播图

    /**
     * The channel id goes into the arguments bundle rather than a field, so onCreate can read it
     * back when the framework recreates the fragment.
     */
    public static FragmentNewHotList newInstance(int channelId) {
        FragmentNewHotList fragment = new FragmentNewHotList();
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        CommonLog.logDebug(FragmentNewHotList.class, "newInstance:channelId " + channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonLog.logDebug(getClass(), "onCreate:channelId " + channelId);
        channelId = getArguments() != null ? getArguments().getInt("channelId") : 0;
    }

    public int getChannelId2() {
        CommonLog.logDebug(getClass(), "getChannelId():" + channelId);
        return channelId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        CommonLog.logDebug(getClass(), "onCreateView:channelId " + channelId);
        View rootView = inflater.inflate(R.layout.fragment_newhot_list, container, false);
        // Fills the five @Bind fields. onViewCreated runs after this, so initView can use them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        CommonLog.logDebug(getClass(), "onAttach:channelId " + channelId);
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonLog.logDebug(getClass(), "onViewCreated:channelId " + channelId);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommonLog.logDebug(getClass(), "onActivityCreated:channelId " + channelId);
        // Runs after onViewCreated, so the views exist when the handler gets code 10.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        CommonLog.logDebug(getClass(), "setUserVisibleHint:channelId " + channelId + " isVisibleToUser " + isVisibleToUser);
        if (isVisibleToUser) {
            String preferenceTimeKey = "firstReadTime" + channelId;

            // The pager marks its first page visible before attaching it, while activity is
            // still null, so the preferences are read through the application.
            lastReadTime = SharedPreferencesUtils.getLong2(MApplication.getAppContext(), "last_Read_NewsList",
                    preferenceTimeKey, 0l);
            long currentTime = System.currentTimeMillis();
            // The limit is 1000*60*60*3 = 10,800,000 ms. With no stored time, lastReadTime is 0,
            // so the first visit to a channel always passes this test.
            if (currentTime - lastReadTime > 1000 * 60 * 60 * 3) {
                //距离上次读取已经超过3小时
                MApplication.getDataCache().clear();

                // The new time is saved at once, so another visible call within three hours does
                // not schedule a second refresh, even before the delayed one runs.
                lastReadTime = currentTime;                //修改上次刷新时间
                // refreshRunnable runs on the handler's thread. onDestroyView removes it if the
                // view goes first.
                handler.postDelayed(refreshRunnable, 2000); //延迟两秒刷新
                SharedPreferencesUtils.putLong(MApplication.getAppContext(), "last_Read_NewsList",
                        preferenceTimeKey, lastReadTime);
            }
        }
    }

    private void initView(View view) {

        newsListView.setRefreshEnable(true);  //启用刷新功能
        newsListView.setLoadMoreEnable(true); //启用加载功能
        newsListView.setRefreshTime("" + channelId);

        newsListView.setSmoothListViewListener(new SmoothListView.ISmoothListViewListener() {
            @Override
            public void onRefresh() {
                // 刷新
                NewHotNetUtil.loadChannelNewsList(listApiMethod, channelId, null, handler);
            }

            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    // With no entries there is no score to page from, so nothing is requested and
                    // canLoadMore stays true.
                    if (contentList == null || contentList.size() == 0) {
                        return;
                    }                                                              //获取最后一条分数为参数请求更多新闻
                    // Cleared before the request, so repeated triggers hit the else branch until
                    // code 12 sets it again.
                    canLoadMore = false;
                    NewHotList.ContentListEntity lastEntity = contentList.get(contentList.size() - 1);
                    String score = lastEntity.getScore();
                    CommonLog.logDebug(getClass(), "最后一条标题：" + lastEntity.getTitle() + " score:" + score);
                    NewHotNetUtil.loadChannelNewsList(listApiMethod, channelId, score, handler);
                } else {
                    AlertUtil.showShortToast("您的操作太频繁啦");
                    canLoadMore = true;
                    newsListView.stopLoadMore(); //隐藏加载动画
                }
            }
        });


        // Only the loading layout shows at first. Code 10 reveals the list, and code 11 swaps in
        // the reload text.
        loadingLayout.setVisibility(View.VISIBLE);
        newsListView.setVisibility(View.GONE);
        reloadView.setVisibility(View.GONE);

        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the loading state so that a second failure shows the reload text
                // again through code 11.
                loadingLayout.setVisibility(View.VISIBLE);
                reloadView.setVisibility(View.GONE);
                NewHotNetUtil.loadChannelNewsList(listApiMethod, channelId, null, handler);
            }
        });

    }

    private void loadData() {
        //先读取数据库内容显示，如果返回无内容时再访问网络获取
        NewHotList list = Database.getNewHotList("" + channelId);

        // A stored copy counts as content when either list is non-empty. For example, a carousel
        // alone with an empty content list is still shown from the database.
        List<NewHotList.PinnedListEntity> localPinnedList = list.getPinnedList();
        List<NewHotList.ContentListEntity> localContentList = list.getContentList();
        if ((localPinnedList != null && localPinnedList.size() != 0) || (localContentList != null && localContentList.size() != 0)) {
            // The stored copy goes through the handler as code 10, the same path as a network
            // reply. That path deletes and saves the same list again.
            Message message = new Message();
            message.what = 10;
            message.obj = list;
            handler.sendMessage(message);
        } else {
            NewHotNetUtil.loadChannelNewsList(listApiMethod, channelId, null, handler);
        }
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * fragment. Codes 10, 11 and 12 are handled, and other codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //数据加载成功
                case 10: {
                    newsListView.stopRefresh(); //刷新完成
                    loadingLayout.setVisibility(View.GONE);
                    newsListView.setVisibility(View.VISIBLE);

                    NewHotList newhotList = (NewHotList) msg.obj;
                    //处理数据库数据
                    Database.deleteNewHotListByChannel(channelId);
                    Database.saveNewHotList(newhotList, channelId);

                    //显示轮播图和列表
                    pinnedList = newhotList.getPinnedList();
                    contentList = newhotList.getContentList();

                    //处理轮播图
                    if (pinnedList != null && pinnedList.size() != 0) {
                        List<SlideContent> slideContents = new ArrayList<SlideContent>();
                        for (NewHotList.PinnedListEntity entity : pinnedList) {
                            slideContents.add(new SlideContent(entity.getBoardId(), entity.getContentId(), entity.getTypeId(), entity.getTitle(), entity.getImg()));
                        }
                        // firstRequest decides between creating the header and updating it.
                        // onDestroyView sets it back to true, so a recreated view gets a new
                        // header for its new list view.
                        if (firstRequest) {
                            CommonLog.logDebug(getClass(), "第一次请求，初始化数据和界面:channelId " + channelId);
                            firstRequest = false;
                            pinnedView = new HeaderPinnedView(activity);
                            pinnedView.setData(slideContents, newsListView);
                        } else {
                            CommonLog.logDebug(getClass(), "非第一次请求，刷新数据:channelId " + channelId);
                            pinnedView.updateData(slideContents);
                        }
                    } else if (pinnedView != null) {
                        CommonLog.logDebug(getClass(), "移除轮播图");
                        pinnedView.detachHeader(newsListView);
                    }

                    //处理普通条目
                    contentAdapter = new NewHotListContentAdapter(activity, contentList);
                    newsListView.setAdapter(contentAdapter);

                    // restoreScroll is set only by updateCommentCount, so the position is restored
                    // once, on the first list rebuild after a comment.
                    if (scrollPosition != 0 && restoreScroll) {
                        newsListView.setSelection(scrollPosition);
                        restoreScroll = false;
                    }

                    newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //根据是否有轮播图计算条目位置，并根据boardId跳转到不同界面
                            int realPosi;
                            NewHotList.ContentListEntity entity;
                            // The list header takes position 0, so the entity index is position -
                            // 1. Without a carousel, a click at position 3 reads
                            // contentList.get(2).
                            if (pinnedList == null || pinnedList.size() == 0) {
                                realPosi = position;  //列表头部占一个位置
                                scrollPosition = realPosi;
                                entity = contentList.get(realPosi - 1);
                            } else {
                                // The carousel takes one more slot. A click at position 3 gives
                                // realPosi 2 and reads contentList.get(1).
                                realPosi = position - 1;  //有轮播图时再多占一个位置
                                scrollPosition = realPosi;
                                entity = contentList.get(realPosi - 1);
                            }

                            int boardId = entity.getBoardId();
                            int listStyle = entity.getListStyle();
                            int typeId = entity.getTypeId();
                            int contentId = entity.getContentId();
                            String title = entity.getTitle();

                            int comments = entity.getComments();
                            CommonLog.logDebug(getClass(), "boardId：" + boardId + "contentId:" + contentId + " title：" + title + " listStyle:" + listStyle + " typeId:" + typeId);
                            // Routes by boardId and then typeId. Board 1 opens plain, album or
                            // HTML news. Board 2 opens help or event details. Boards 3 to 6 each
                            // open one screen with contentId. Anything else gets the need-update
                            // toast.
                            switch (boardId) {
                                case 1:
                                    if (typeId == 1 || typeId == 3) {
                                        //跳转新闻详情界面
                                        Intent intent = new Intent(activity, CommonNewsActivity.class);
                                        intent.putExtra("contentId", contentId);
                                        intent.putExtra("comments", comments);
                                        startActivity(intent);
                                    } else if (typeId == 2) {
                                        List<NewHotList.ContentListEntity.ImgListEntity> imgList = entity.getImgList();
                                        // An album with no images shows a toast instead of opening
                                        // an empty album.
                                        if (imgList != null && imgList.size() != 0) {
                                            //跳转图集新闻界面
                                            AlbumNewsDetailActivity.start(activity, 0, contentId, comments, false);
                                        } else {
                                            AlertUtil.showShortToast("该新闻没有图片");
                                        }
                                    } else if (typeId == 4) {
                                        //跳转H5新闻详情界面
                                        Intent intent = new Intent(activity, HTMLNewsDetailActivity.class);
                                        intent.putExtra("contentId", contentId);
                                        startActivity(intent);
                                    } else {
                                        AlertUtil.showShortToast(getString(R.string.trip_need_update));
                                    }
                                    break;
                                case 2:
                                    if (typeId == 1) {
                                        //跳转求助详情界面
                                        Intent intent = new Intent(activity, ReporterHelpDetailActivity.class);
                                        intent.putExtra("fromId", 1);
                                        intent.putExtra("helpId", contentId);
                                        startActivity(intent);
                                    } else if (typeId == 2) {
                                        //跳转爆料内容界面
                                        Intent intent = new Intent(activity, EventDetailForV030000Activity.class);
                                        intent.putExtra(EventDetailForV030000Activity.EVENT_ID_KEY, contentId);
                                        startActivity(intent);

                                    } else {
                                        AlertUtil.showShortToast(getString(R.string.trip_need_update));
                                    }
                                    break;
                                case 3:
                                    //跳转到活动界面
                                    Intent intent = new Intent(activity, HuoDongPaiActivity.class);
                                    intent.putExtra("activityId", contentId);
                                    startActivity(intent);
                                    break;
                                case 4:
                                    //跳转到问他吧界面
                                    Intent intent2 = new Intent(activity, WenTaBaDetailActivity.class);
                                    intent2.putExtra("interviewId", contentId);
                                    startActivity(intent2);
                                    break;
                                case 5:
                                    //跳转到直播界面
                                    Intent intent3 = new Intent(activity, LiveDetailActivity.class);
                                    intent3.putExtra("liveId", contentId);
                                    startActivity(intent3);
                                    break;
                                case 6:
                                    //跳转到专题
                                    Intent intent4 = new Intent(activity, TopicsActivity.class);
                                    intent4.putExtra(TopicsActivity.extraTopicId, contentId);
                                    startActivity(intent4);
                                    break;
                                default:
                                    AlertUtil.showShortToast(getString(R.string.trip_need_update));
                            }
                        }
                    });

                    break;
                }
                //网络请求错误
                case 11: {
                    String content = (String) msg.obj;
                    // A non-empty string in obj picks the no-more-content toast, while null or
                    // empty picks the network-check message.
                    if (CommonUtil.isNotEmpty(content)) {
                        AlertUtil.showShortToast("暂无更多内容");
                    } else {
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }

                    // Both animations are stopped because the message does not say whether a
                    // refresh or a load-more failed.
                    newsListView.stopRefresh();
                    //加载更多取消了加载动画
                    newsListView.stopLoadMore();

                    // The reload text replaces only the initial loading state. A failure after
                    // content is shown keeps the current list.
                    if (loadingLayout.getVisibility() == View.VISIBLE) {
                        loadingLayout.setVisibility(View.GONE);
                        reloadView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                //加载更多成功
                case 12: {
                    newsListView.stopLoadMore();
                    // Re-enabled only here on success. A failed load-more leaves canLoadMore
                    // false, so the next trigger is refused once and turns it back on.
                    canLoadMore = true;

                    int oldNewListSize = contentList.size();
                    // Inserting at the old size appends the page's content entries after the
                    // current last entry. The page's pinned list is ignored.
                    contentList.addAll(oldNewListSize, ((NewHotList) msg.obj).getContentList());
                    contentAdapter.notifyDataSetChanged();

                    //使ListView向下滚动一点
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        newsListView.scrollListBy(6);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Requests the same first page as pull-to-refresh. It is posted two seconds late by
     * setUserVisibleHint.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            NewHotNetUtil.loadChannelNewsList(listApiMethod, channelId, null, handler);
        }
    };

    public void updateCommentCount(int contentId) {
        // The flag is set even when no entry matches, so the next code 10 still restores
        // scrollPosition.
        restoreScroll = true;
        // Only the first entry with a matching contentId gains one comment, and the adapter is
        // redrawn only then.
        for (NewHotList.ContentListEntity entity : contentList) {
            if (entity.getContentId() == contentId) {
                entity.setComments(entity.getComments() + 1);
                contentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void scrollToTop() {
        newsListView.setSelection(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonLog.logDebug(getClass(), "onDestroyView:channelId " + channelId);
        if (pinnedView != null) {
            // Stops the carousel's auto-scroll before its list view is unbound.
            pinnedView.stopAutoScroll();
        }
        // listApiMethod is this instance's own tag, so other channels' pending requests go on.
        MApplication.getInstance().cancelPendingRequests(listApiMethod);
        firstRequest = true;
        // Nulls the bound views through the generated binder. Anything that posts to the handler
        // after this point would meet null views.
        ButterKnife.unbind(this);
        // A null token removes every queued message and runnable, including refreshRunnable, so
        // nothing reaches the views unbound just above.
        handler.removeCallbacksAndMessages(null);
    }

}
