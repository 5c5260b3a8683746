/*
 * Shows one topic as a single scrolling list. initData reads the topic id from the intent and
 * starts a load through NewHotNetUtil, and the reply reaches processMessage through a Handler that
 * holds the activity only weakly. processMessage turns the topic's content groups into one flat
 * items list of group headers, entries and a "查看更多" row. It hands that list to a multi-type
 * RecyclerView adapter and wires up the clicks: the category grid jumps the list to a header, the
 * more row pages in further entries of the first group, and an entry opens a detail screen chosen
 * by its board and type ids. processMessage uses typeItemFactory and layoutManager, so it relies
 * on initView having created both.
 */
package com.dralelix.android.ycpai.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiActivity;
import com.dralelix.android.ycpai.activity.live.LiveDetailActivity;
import com.dralelix.android.ycpai.activity.reporter.EventDetailForV030000Activity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity;
import com.dralelix.android.ycpai.adapter.MutiTypeTopicsAdapter;
import com.dralelix.android.ycpai.adapter.newhot.TopicsCtagAdapter;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.CatgItemContent;
import com.dralelix.android.ycpai.model.CatgItemViewProvider;
import com.dralelix.android.ycpai.model.ImgListEntity;
import com.dralelix.android.ycpai.model.MoreItemContent;
import com.dralelix.android.ycpai.model.MoreItemViewProvider;
import com.dralelix.android.ycpai.model.NewHotItemContent0;
import com.dralelix.android.ycpai.model.NewHotItemContent1;
import com.dralelix.android.ycpai.model.NewHotItemContent2;
import com.dralelix.android.ycpai.model.NewHotItemContent3;
import com.dralelix.android.ycpai.model.NewHotItemContentLive;
import com.dralelix.android.ycpai.model.NewHotItemContentVideo;
import com.dralelix.android.ycpai.model.NewHotItemViewProvider0;
import com.dralelix.android.ycpai.model.NewHotItemViewProvider1;
import com.dralelix.android.ycpai.model.NewHotItemViewProvider2;
import com.dralelix.android.ycpai.model.NewHotItemViewProvider3;
import com.dralelix.android.ycpai.model.NewHotItemViewProviderLive;
import com.dralelix.android.ycpai.model.NewHotItemViewProviderVideo;
import com.dralelix.android.ycpai.model.TopicsData;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;
import android.support.v7.widget.DividerItemDecoration;
import com.dralelix.android.ycpai.view.RecyclerViewHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemTypePool;
import me.drakeet.multitype.MutiTypeItem;
import me.drakeet.multitype.TypeItemFactory;

public class TopicsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only when the 128 reply arrives, so it stays null until then; the share button checks
     * for that.
     */
    private TopicsData.TopicEntity topic;
    /** 专题标签的集合 */
    List<TopicsData.TopicEntity.CatgsEntity> catgs;
    /** 专题内容的列表 */
    List<TopicsData.TopicEntity.ContentsEntity> contents;
    /** 当前点击的‘更多’条目的位置 */
    int moreItemPosition;
    /**
     * Obtained in initData and released in initOthers.
     */
    private CommonUsePopupWindow sharePopup;
    /** 标签对应条目将要滚动到的位置 */
    int scrollTargetPosition;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rl_topics_title)
    RelativeLayout rlTopicsTitle;
    @Bind(R.id.gv_topics_catg)
    GridView gvTopicsCatg;
    @Bind(R.id.rv_topics)
    RecyclerView rvTopics;
    @Bind(R.id.rvh_topics)
    RecyclerViewHeader rvHeaderTopics;
    @Bind(R.id.iv_topics_img)
    ImageView ivTopicImg;

    /**
     * Created in initView; scrollToPosition and the scroll listener read the visible position
     * range from it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Built by the 128 reply over the items list itself, which is why the 130 reply only has to
     * change items and then notify it.
     */
    private MutiTypeTopicsAdapter adapter;
    /**
     * Wraps each content object into the MutiTypeItem that the adapter holds. It is built in
     * initView and must exist before any reply is processed.
     */
    private TypeItemFactory typeItemFactory;
    /**
     * Set when a grid click targets a row below the visible range; the scroll listener uses it
     * once to finish aligning that row.
     */
    private boolean scrollPending = false;
    /** 指定该专题在服务器端的topicId */
    int topicId;
    /**
     * Read from an intent extra; when true, initOthers also starts MainActivity.
     */
    private boolean fromJpushList;

    /** 绑定到adapter的数据集合 */
    List<MutiTypeItem> items = new ArrayList<>();
    /** 从服务器接收异步线程的消息 */
    MHandler handler = new MHandler(this);

    /**
     * 处理异步线程返回的数据
     * @param msg 异步线程返回的Message
     */
    private void processMessage(Message msg) {
        // msg.obj is cast differently per case: 128 carries a whole TopicsData, 130 a
        // ContentsEntity holding only the newly paged entries, and 132 carries nothing that is
        // read.
        switch (msg.what) {
            case 128:
                // Kept in fields because the click handlers, the paging request and sharing all
                // read them later.
                topic = ((TopicsData) msg.obj).getTopic();
                catgs = topic.getCatgs();
                contents = topic.getContents();

                tvMainTitle.setText(topic.getInsideTitle());
                MApplication.getImageLoader().displayImage(topic.getInsideImgUrl(), ivTopicImg);

                //如果有多个标签才显示标签的Gridview
                if (contents.size() > 1) {
                    // The grid is filled only when there are two or more content groups; with one
                    // group or none it is hidden. Its cells come from catgs, not from contents.
                    TopicsCtagAdapter adapter = new TopicsCtagAdapter(this, catgs);
                    gvTopicsCatg.setAdapter(adapter);
                } else {
                    gvTopicsCatg.setVisibility(View.GONE);
                }

                // For groups A with two entries and B with one entry, items becomes [A header, A1,
                // A2, more, B header, B1]. Only the first group gets the more row, here at index
                // 3.
                for (int i = 0; i < contents.size(); i++) {
                    //每个分类下面插入标签条目
                    TopicsData.TopicEntity.ContentsEntity entity = contents.get(i);
                    // The header keeps the group's tag name. The grid click handler finds headers
                    // by comparing this text with the clicked category name, so a header is
                    // reachable from the grid only when the two strings match.
                    MutiTypeItem item = typeItemFactory.newItem(new CatgItemContent(entity.getTagName()));
                    items.add(item);
                    //标签下面显示各个条目
                    items.addAll(buildItems(entity.getContentList()));
                    //第一个标签下面还有“查看更多”
                    if (i == 0) {
                        MutiTypeItem item1 = typeItemFactory.newItem(new MoreItemContent("查看更多"));
                        items.add(item1);
                    }
                }

                // Every content class that buildItems or this loop can put into items gets a view
                // provider here, before the adapter is created to render them.
                ItemTypePool.register(CatgItemContent.class, new CatgItemViewProvider());
                ItemTypePool.register(NewHotItemContent0.class, new NewHotItemViewProvider0());
                ItemTypePool.register(NewHotItemContent1.class, new NewHotItemViewProvider1());
                ItemTypePool.register(NewHotItemContent2.class, new NewHotItemViewProvider2());
                ItemTypePool.register(NewHotItemContent3.class, new NewHotItemViewProvider3());
                ItemTypePool.register(NewHotItemContentLive.class, new NewHotItemViewProviderLive());
                ItemTypePool.register(NewHotItemContentVideo.class, new NewHotItemViewProviderVideo());
                ItemTypePool.register(MoreItemContent.class, new MoreItemViewProvider());
                // The adapter is given this same list rather than a copy, so the later inserts of
                // the 130 reply show up once notified.
                adapter = new MutiTypeTopicsAdapter(items);

                rvTopics.setAdapter(adapter);

                // Positions match indexes in items because the adapter is built over that list;
                // the handler branches on the class of the row's content.
                adapter.setOnItemClickListener(new MutiTypeTopicsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // The same position is stored below as moreItemPosition, so the 130 reply
                        // can find and replace this row.
                        MutiTypeItem item = items.get(position);
                        if (item.content instanceof CatgItemContent) {
                            //点击了分类名称
                            CommonLog.logDebug(getClass(), "分类名：" + ((CatgItemContent) (item.content)).text);
                        } else if (item.content instanceof MoreItemContent) {
                            //点击了‘更多’
                            CommonLog.logDebug(getClass(), "查看更多");
                            // Nothing is requested while the first category's list is empty. The
                            // score of its last entry is sent as the paging cursor, and case 130
                            // appends to this same list, so the next cursor moves on.
                            List<TopicsData.TopicEntity.ContentsEntity.ContentListEntity> listOfFirstCatg = contents.get(0).getContentList();
                            if (listOfFirstCatg.isEmpty()) return;
                            int lastScoreId = listOfFirstCatg.get(listOfFirstCatg.size() - 1).getScore();
                            NewHotNetUtil.loadNewestTopicContents(handler, topicId, lastScoreId);
                            // Kept for the asynchronous reply, which arrives later on the main
                            // thread through handler and reuses this index.
                            moreItemPosition = position;

                        } else if (item.content instanceof NewHotItemContent0) {
                            //点击了新闻
                            openContent(((NewHotItemContent0) item.content).contentListEntity);
                        } else if (item.content instanceof NewHotItemContent1) {
                            //点击了抢新闻活动
                            openContent(((NewHotItemContent1) item.content).contentListEntity);
                        } else if (item.content instanceof NewHotItemContent2) {
                            //点击了爬楼子
                            openContent(((NewHotItemContent2) item.content).contentListEntity);
                        } else if (item.content instanceof NewHotItemContent3) {
                            //点击了无题
                            openContent(((NewHotItemContent3) item.content).contentListEntity);
                        } else if (item.content instanceof NewHotItemContentLive) {
                            //点击了直播
                            openContent(((NewHotItemContentLive) item.content).contentListEntity);
                        } else if (item.content instanceof NewHotItemContentVideo) {
                            //点击了视频
                            openContent(((NewHotItemContentVideo) item.content).contentListEntity);
                        }
                    }
                });

                // Scans items for a header whose text equals the clicked category name, stores its
                // index and scrolls there. If no header matches, nothing happens. If several
                // match, each is scrolled to in turn and the last one stays in
                // scrollTargetPosition.
                gvTopicsCatg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String clickCatgName = catgs.get(position).getCatgName();
                        for (MutiTypeItem item : items) {
                            if (item.content instanceof CatgItemContent
                                    && ((CatgItemContent) item.content).text.equals(clickCatgName)) {
                                scrollTargetPosition = items.indexOf(item);
                                scrollToPosition(scrollTargetPosition);
                            }
                        }
                    }
                });

                break;
            // With the more row at 4 and 2 new entries, the entries take positions 4 and 5, the
            // "查看更多" row is added back at 6, and every later row moves down by two.
            case 130:
                // Only the new entries are in this reply's list. They are appended to the first
                // group's stored list, which keeps the paging cursor current, and are also turned
                // into rows.
                TopicsData.TopicEntity.ContentsEntity moreContentsEntity = (TopicsData.TopicEntity.ContentsEntity) msg.obj;
                //移除“查看更多”条目
                items.remove(moreItemPosition);
                //更新数据
                contents.get(0).getContentList().addAll(moreContentsEntity.getContentList());
                //重新构建数据列表
                List<MutiTypeItem> moreItems = buildItems(moreContentsEntity.getContentList());
                // The new rows are inserted where the removed more row stood, directly after the
                // entries already shown.
                items.addAll(moreItemPosition, moreItems);
                // The more row goes back right after the new rows so that paging can continue.
                items.add(moreItemPosition + moreItems.size(), typeItemFactory.newItem(new MoreItemContent("查看更多")));
                // A full refresh is used because every row after the insertion point has shifted.
                adapter.notifyDataSetChanged();

                break;
            case 132:
                // Only a toast is shown; items and the more row stay as they are.
                AlertUtil.showShortToast(getString(R.string.no_more_data));
                break;
            default:
                break;
        }
    }

    /**
     * 滚动到目标ViewHolder
     * @param targetPosition 该ViewHolder在adapter中的位置
     */
    private void scrollToPosition(int targetPosition) {
        // Picks the scroll method by where the target lies against the rows currently laid out.
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if (targetPosition < firstVisiblePosition) {
            // The target is above the visible rows: scrolling to it brings it in at the top edge.
            rvTopics.scrollToPosition(targetPosition);

        } else if (targetPosition <= lastVisiblePosition) {
            // The target is on screen: its child index is target minus first visible. With first
            // visible 3 and target 5 that is child 2, and scrolling by that child's top offset
            // moves it to the top.
            int topOffset = rvTopics.getChildAt(targetPosition - firstVisiblePosition).getTop();
            rvTopics.scrollBy(0, topOffset);
        } else {
            // The target is below the visible rows: scrolling to it brings it in only at the
            // bottom, so the flag asks the scroll listener to lift it to the top once it is laid
            // out.
            rvTopics.scrollToPosition(targetPosition);
            scrollPending = true;
        }

    }

    /**
     * 处理弱引用的静态handler
     */
    static class MHandler extends Handler {
        private final WeakReference<TopicsActivity> activityRef;

        public MHandler(TopicsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TopicsActivity activity = activityRef.get();
            if (activity != null) {
                activity.processMessage(msg);
            }
        }
    }

    /**
     * Converts entries into rows by listStyle: 0 to 3 give NewHotItemContent0 to 3, 4 gives video
     * and 5 gives live. A style outside 0 to 5 keeps the plain new MutiTypeItem, which is still
     * added, so the output always has one row per entry, in order.
     */
    private List<MutiTypeItem> buildItems(List<TopicsData.TopicEntity.ContentsEntity.ContentListEntity> contentList) {
        List<MutiTypeItem> items = new ArrayList<>();
        for (TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentListEntity : contentList) {
            MutiTypeItem item = new MutiTypeItem();
            switch (contentListEntity.getListStyle()) {
                case 0:
                    //0 新闻
                    item = typeItemFactory.newItem(new NewHotItemContent0(contentListEntity));
                    break;
                case 1:
                    //1 活动内容
                    item = typeItemFactory.newItem(new NewHotItemContent1(contentListEntity));
                    break;
                case 2:
                    //2 爬楼子
                    item = typeItemFactory.newItem(new NewHotItemContent2(contentListEntity));
                    break;
                case 3:
                    //3 无题
                    item = typeItemFactory.newItem(new NewHotItemContent3(contentListEntity));
                    break;
                case 4:
                    //4 视频
                    item = typeItemFactory.newItem(new NewHotItemContentVideo(contentListEntity));
                    break;
                case 5:
                    //5 直播
                    item = typeItemFactory.newItem(new NewHotItemContentLive(contentListEntity));
                    break;
                default:
                    break;
            }
            items.add(item);
        }
        return items;
    }


    /**
     * 打开条目内容
     */
    public void openContent(TopicsData.TopicEntity.ContentsEntity.ContentListEntity contentListEntity) {
        int boardId = contentListEntity.getBoardId();
        int contentType = contentListEntity.getTypeId();
        int contentId = contentListEntity.getContentId();

        switch (boardId) {
            case 1:
                // Types 1 and 3 both open the common news screen.
                if (contentType == 1 || contentType == 3) {
                    Intent uiIntent = new Intent(this, CommonNewsActivity.class);
                    uiIntent.putExtra("contentId", contentId);
                    startActivity(uiIntent);
                } else if (contentType == 2) {
                    // 图集新闻
                    List<ImgListEntity> contentImgList = contentListEntity.getImgList();
                    List<String> urList = new ArrayList<>();
                    // The image list may be null; in that case the album screen is not opened and
                    // the no-picture toast is shown instead.
                    if (contentImgList != null) {
                        for (ImgListEntity entity : contentImgList) {
                            urList.add(entity.getSmallUrl());
                        }
                    }
                    if (contentImgList != null && contentImgList.size() != 0) {
                        switch (contentType) {
                            case 2:
                                AlbumNewsDetailActivity.start(this, 0, contentId, 0, false);
                                break;
                            default:
                                break;
                        }
                    } else {
                        AlertUtil.showShortToast("该新闻没有图片");
                    }
                } else if (contentType == 4) {
                    // webNews
                    Intent webIntent = new Intent(this, HTMLNewsDetailActivity.class);
                    webIntent.putExtra("contentId", contentId);
                    startActivity(webIntent);
                } else {
                    AlertUtil.showShortToast(getString(R.string.trip_need_update));
                }
                break;
            case 2://行记报料
                if (contentType == 1) {
                    //求助
                    Intent intent = new Intent(this, ReporterHelpDetailActivity.class);
                    intent.putExtra("fromId", 1);
                    intent.putExtra("helpId", contentId);
                    startActivity(intent);
                } else if (contentType == 2) {
                    //活动
                    Intent intent = new Intent(this, EventDetailForV030000Activity.class);
                    intent.putExtra(EventDetailForV030000Activity.EVENT_ID_KEY, contentId);
                    startActivity(intent);
                } else
                    AlertUtil.showShortToast(getString(R.string.trip_need_update));
                break;
            case 3://活动
                // Boards 3 to 6 ignore typeId and open their screen with contentId under a
                // board-specific key.
                Intent intent3 = new Intent(this, HuoDongPaiActivity.class);
                intent3.putExtra("activityId", contentId);
                startActivity(intent3);
                break;
            case 4://问天吧
                Intent intent4 = new Intent(this, WenTaBaDetailActivity.class);
                intent4.putExtra("interviewId", contentId);
                startActivity(intent4);
                break;
            case 5://直播
                Intent intent5 = new Intent(this, LiveDetailActivity.class);
                intent5.putExtra("liveId", contentId);
                startActivity(intent5);
                break;
            case 6://专题
                Intent intent6 = new Intent(this, TopicsActivity.class);
                intent6.putExtra(extraTopicId, contentId);
                startActivity(intent6);
                break;
            default:
                AlertUtil.showShortToast(getString(R.string.trip_need_update));
                break;
        }
    }

    /**
     * The intent extra key under which callers pass the topic id; initData reads it with a default
     * of 0.
     */
    public static String extraTopicId = "extra_name_topicId";

    @Override
    public int getLayoutId() {
        return R.layout.activity_topics;
    }

    @Override
    public void initView(View view) {
        // Sets up the title bar and the list before any data arrives. The layout manager, the
        // header attachment and typeItemFactory all have to be in place for the first reply.
        setImmerseLayout(rlTopicsTitle);
        ivLeft.setOnClickListener(this);
        ivRight.setImageResource(R.mipmap.button_topics_share);
        ivRight.setOnClickListener(this);
        rlTopicsTitle.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        rvTopics.setLayoutManager(layoutManager);

        // Attaches the header view to rvTopics so it scrolls together with the list content.
        rvHeaderTopics.attachTo(rvTopics);
        rvTopics.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // This listener is what completes the below-the-screen case of scrollToPosition.
        rvTopics.addOnScrollListener(new RecyclerViewListener());
        typeItemFactory = new TypeItemFactory.Builder().build();
    }

    /**
     * Runs on every scroll, but only acts once after a pending jump, then clears the flag. With
     * target 12 and first visible 9 it takes child 3 and scrolls by that child's top. An index
     * outside the laid-out children is skipped.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending) {
                scrollPending = false;
                int childIndex = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                if (childIndex >= 0 && childIndex < rvTopics.getChildCount()) {
                    int topOffset = rvTopics.getChildAt(childIndex).getTop();
                    rvTopics.scrollBy(0, topOffset);
                }
            }
        }
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        // A missing extra gives topic id 0, which is still sent to the load request.
        topicId = getIntent().getIntExtra(extraTopicId, 0);
        fromJpushList = getIntent().getBooleanExtra("From_JpushList_NeedToMainActivity", false);
        // The load runs asynchronously; its reply comes back through handler into processMessage.
        NewHotNetUtil.loadTopic(handler, topicId);

        sharePopup = CommonUsePopupWindow.getInstance(this);
    }

    @Override
    public void initListeners() {


    }

    @Override
    public void initOthers() {
        if (fromJpushList) {
            startActivity(new Intent(this, MainActivity.class));
        }

        handler.removeCallbacksAndMessages(null);
        sharePopup.release();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the cases below handle only the three ids
        // registered in initView.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_topics_title:
                rvTopics.scrollToPosition(0);//点击标题可以快速回到顶部
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Sharing does nothing until the topic reply has arrived.
                if (topic != null) {
                    String shareImgUrl = topic.getInsideImgUrl();
                    // When the first category's list holds an entry, that entry's title image,
                    // when present, replaces the topic image in the share.
                    if (!topic.getContents().get(0).getContentList().isEmpty()
                            && topic.getContents().get(0)
                            .getContentList().get(0)
                            .getTitleImg() != null) {
                        shareImgUrl = topic.getContents().get(0)
                                .getContentList().get(0)
                                .getTitleImg().getSmallUrl();
                    }

                    String shareSummary = topic.getSummary();
                    // The share title wraps the topic's inside title in 「」 after a fixed prefix,
                    // while the summary and the link come straight from the topic.
                    String shareTitle = "示例新闻专题:「" + topic.getInsideTitle() + "」";
                    sharePopup.showShareMenu(rlTopicsTitle, topic.getShareUrl(), shareTitle, shareSummary,
                            shareImgUrl, Constants.KitShareType.KIT_NEWS, getWindowManager());
                }
                break;
        }
    }
}
