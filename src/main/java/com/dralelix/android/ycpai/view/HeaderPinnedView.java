/*
 * Shows a slideshow header at the top of a ListView: one full-width image page per SlideContent,
 * plus a title, a tag icon, a video marker for the current slide and a row of indicator dots. The
 * base class routes setData to attachHeader, which inflates the layout, binds the widgets and
 * fills them, and routes updateData to refreshContent, which only refills them. Each fill rebuilds
 * the page list, adapter, dots and page listener, then starts a background thread that posts a
 * message to pageHandler every 5 seconds to advance the pager one page, until stopAutoScroll is
 * called. Tapping an image opens a screen chosen by the slide's boardId and typeId.
 */
package com.dralelix.android.ycpai.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dralelix.android.ycpai.adapter.HeaderPinnedAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.SlideContent;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class HeaderPinnedView extends HeaderViewInterface<List<SlideContent>> {

    @Bind(R.id.vp_ad) ViewPager viewPager;         //幻灯片的ViewPager
    @Bind(R.id.ll_index_container) LinearLayout indexContainer;         //指示点的父view   
    @Bind(R.id.iv_slide_tag) ImageView slideTagView;         //幻灯item的状况图片图片
    @Bind(R.id.tv_ad_title) TextView adTitleView;         //图片title
    @Bind(R.id.iv_ad_video_big) ImageView adVideoView;         //视频标记图片
    
    private View headerView;
    /**
     * Pages handed to HeaderPinnedAdapter. Each populate clears and refills the list, and the page
     * listener and startAutoScroll read its size to know whether there are any pages, or more than
     * one.
     */
    List<ImageView> imageViews;
    /**
     * Loop condition of the auto-scroll thread, which checks it only between its 5-second sleeps.
     * stopAutoScroll sets it, and nothing here resets it.
     */
    boolean stopped = false;
    private static final int SCROLL_MESSAGE = 0;        // 定时任务的消息
    /**
     * Holds the single auto-scroll thread; once it is set, later populate calls leave it as is
     * instead of starting another.
     */
    private Thread autoScrollThread;
    /**
     * Created without a Looper argument, so handleMessage runs on the thread that constructs this
     * object; the scroll thread only sends messages and never touches viewPager itself.
     */
    Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCROLL_MESSAGE) {
                // Moves one page forward from wherever the user or the previous tick left the
                // pager.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    };
    
    public HeaderPinnedView(Activity activity) {
        super(activity);
        imageViews = new ArrayList<ImageView>();
    }
    
    @Override
    protected void attachHeader(List<SlideContent> data, ListView listView) {
        // Inflating against listView with attachToRoot false gives the header the list's layout
        // params without adding it; addHeaderView below does the adding.
        headerView = inflater.inflate(R.layout.header_pinned_layout, listView, false);
        // Binding has to come before populate, which uses every bound widget.
        ButterKnife.bind(this, headerView);
        populate(data);
        // The false argument makes the header row unselectable as a list item.
        listView.addHeaderView(headerView, null, false);
    }
    
    
    /**
     * Removes the view created by attachHeader; until attachHeader runs, headerView is still null.
     */
    public void detachHeader(ListView listView) {
        listView.removeHeaderView(headerView);
    }

    @Override
    protected void refreshContent(List<SlideContent> data) {
        populate(data);
    }
    
    /**
     * Needs non-null data because size is read at once. setData screens out null and empty lists,
     * but updateData passes anything through. With an empty list no page or dot is created and
     * auto-scroll does not start.
     */
    private void populate(List<SlideContent> data) {
        imageViews.clear();
        int len = data.size();
        // Two slides become four pages in the order first, second, first, second, while the dots
        // and the page listener still count two. Page index modulo 2 therefore names the slide:
        // page 3 maps to the second slide.
        if (len == 2) {
            for (int i = 0; i < len; i++) {
                // Only the first slide sets the initial title and markers; when its boardId is not
                // 1, the markers keep whatever visibility they already had.
                if (i == 0) {
                    adTitleView.setText(data.get(i).getTitle());
                    if (data.get(i).getBoardId() == 1) { // 新闻
                        if (data.get(i).getTypeId() == 2) {
                            slideTagView.setVisibility(View.VISIBLE);
                        } else if (data.get(i).getTypeId() == 3) {
                            adVideoView.setVisibility(View.VISIBLE);
                        } else {
                            adVideoView.setVisibility(View.GONE);
                            slideTagView.setVisibility(View.GONE);
                        }
                    }
                    imageViews.add(createSlideImage(data.get(i)));
                    imageViews.add(createSlideImage(data.get(i + 1))); // 显示第二张图  
                }
                if (i == 1) {
                    imageViews.add(createSlideImage(data.get(i - 1))); // 再次显示第一张图  
                    imageViews.add(createSlideImage(data.get(i)));
                }
                
            }
            
        } else {
            // Any other count gives one page per slide, in list order.
            for (int i = 0; i < len; i++) {
                imageViews.add(createSlideImage(data.get(i)));
                if (i == 0) {
                    adTitleView.setText(data.get(i).getTitle());
                    if (data.get(i).getBoardId() == 1) { // 新闻
                        if (data.get(i).getTypeId() == 2) {
                            slideTagView.setVisibility(View.VISIBLE);
                        } else if (data.get(i).getTypeId() == 3) {
                            adVideoView.setVisibility(View.VISIBLE);
                        } else {
                            adVideoView.setVisibility(View.GONE);
                            slideTagView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // The adapter, dots, listener and auto-scroll are set up only after the pages exist,
        // because the adapter and the scroll check both read imageViews.
        HeaderPinnedAdapter adapter = new HeaderPinnedAdapter(activity, imageViews);
        viewPager.setAdapter(adapter);
        // The dot count follows the slide count len, not the page count, and the two differ when
        // len is 2.
        updateIndicators(len);
        bindPageListener(len, data);
        startAutoScroll();
    }
    
    private ImageView createSlideImage(final SlideContent content) {
        ImageView img = new ImageView(activity);
    	AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
    	img.setLayoutParams(params);
        // CENTER_CROP fills the full-size page and trims the overflow instead of leaving empty
        // bands.
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Hands the slide's img value to the shared image loader to fill this view.
        MApplication.getImageLoader().displayImage(content.getImg(), img);
        img.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                int boardId = content.getBoardId();
                int typeId = content.getTypeId();
                int contentId = content.getContentId();
                
                CommonLog.logDebug(this.getClass(), "boardId：" + boardId + " contentId:" + contentId + " typeId:" + typeId);
                        
                // Dispatch by board, then by type. Board 1 opens news screens: types 1 and 3 the
                // common news view, type 2 the album view, type 4 the HTML view. Board 2 opens
                // reporter screens: type 1 the help detail, type 2 the event detail. Boards 3, 5
                // and 6 open the activity, live and topic screens with no type check. Every other
                // combination shows the trip_need_update toast.
                if (boardId == 1) {
                    // 新闻
                    if (typeId == 1 || typeId == 3) {
                        Intent intent = new Intent(activity, CommonNewsActivity.class);
                        intent.putExtra("contentId", content.getContentId());
                        intent.putExtra("comments", "");
                        activity.startActivity(intent);
                    } else if (typeId == 2) {
                        AlbumNewsDetailActivity.start(activity, 0, content.getContentId(), 0, false);
                    } else if (typeId == 4) {
                        Intent htmlIntent = new Intent(activity, HTMLNewsDetailActivity.class);
                        htmlIntent.putExtra("contentId", content.getContentId());
                        activity.startActivity(htmlIntent);
                    } else {
                        AlertUtil.showShortToast(activity.getString(R.string.trip_need_update));
                    }
                } else if (boardId == 2) {
                    // 记者
                    if (typeId == 1) {
                        Intent remarkIntent = new Intent(activity, ReporterHelpDetailActivity.class);
                        remarkIntent.putExtra("fromId", 1);
                        remarkIntent.putExtra("helpId", contentId);
                        activity.startActivity(remarkIntent);
                    } else if (typeId == 2) {
                    	Intent remarkIntent = new Intent(activity, EventDetailForV030000Activity.class);
                    	remarkIntent.putExtra(EventDetailForV030000Activity.EVENT_ID_KEY, contentId);
                    	activity.startActivity(remarkIntent);
                    } else {
                        AlertUtil.showShortToast(activity.getString(R.string.trip_need_update));
                    }
                } else if (boardId == 3) {
                    // 活动
                    Intent sIntent = new Intent(activity, HuoDongPaiActivity.class);
                    sIntent.putExtra("activityId", contentId);
                    activity.startActivity(sIntent);
                } else if (boardId == 5) {
                    // 直播
                    Intent sIntent = new Intent(activity, LiveDetailActivity.class);
                    sIntent.putExtra("liveId", contentId);
                    activity.startActivity(sIntent);
                } else if (boardId == 6) {
                    // 专题
                    Intent sIntent = new Intent(activity, TopicsActivity.class);
                    sIntent.putExtra(TopicsActivity.extraTopicId, contentId);
                    activity.startActivity(sIntent);
                } else {
                    AlertUtil.showShortToast(activity.getString(R.string.trip_need_update));
                }
                
            }
        });
        return img;
    }
    
    /**
     * Rebuilds one dot per slide using the selector drawable, where enabled marks the current
     * slide and the first dot starts enabled. Each dot after the first gets a 5 dp left margin, so
     * three slides give margins of 0, 5 and 5 dp. A single slide gets no dots, and zero slides
     * leave the container empty.
     */
    private void updateIndicators(int len) {
    	indexContainer.removeAllViews();
        if (len != 1) {
            ImageView dot;
            for (int i = 0; i < len; i++) {
                dot = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    layoutParams.leftMargin = DeviceInfoUtil.dip2px(activity, 5.0F);
                }
                dot.setLayoutParams(layoutParams);
                dot.setBackgroundResource(R.drawable.pinned_course_selector);
                dot.setEnabled(false);
                if (i == 0) {
                    dot.setEnabled(true);
                }
                indexContainer.addView(dot);
            }
        } 
    }
    
    /** 
     * 设置page切换监听
     */
    private void bindPageListener(final int pageCount, final List<SlideContent> slides) {
        
        // Replaces any listener set by an earlier populate, so the captured pageCount and slides
        // belong to the latest data.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                
            }

            @Override
            public void onPageSelected(int position) {
                // The size check keeps the modulo below from dividing by zero when the last
                // populate had no slides.
                if (imageViews != null && imageViews.size() > 0) {
                    // Maps a page back to its slide; for example, with 3 slides page 4 becomes
                    // slide 1.
                    position = position % pageCount;
                    for (int i = 0; i < pageCount; i++) {
                        // A missing child is skipped, as with a single slide, where
                        // updateIndicators adds no dots.
                        ImageView dot = (ImageView) indexContainer.getChildAt(i);
                        if (dot != null) {
                            dot.setEnabled(false);
                            if (i == position) {
                                dot.setEnabled(true);
                            }
                        }
                    }
                    adTitleView.setText(slides.get(position).getTitle());
                    // The tag icon changes only for boardId 1 slides, while the video marker
                    // follows typeId 3 on any board, unlike populate's first-slide setup, which
                    // sets both only for boardId 1.
                    if (slides.get(position).getBoardId() == 1) {
                        if (slides.get(position).getTypeId() == 2) {
                            slideTagView.setVisibility(View.VISIBLE);
                        } else {
                            slideTagView.setVisibility(View.GONE);
                        }
                    }
                    if (slides.get(position).getTypeId() == 3) {
                        adVideoView.setVisibility(View.VISIBLE);
                    } else {
                        adVideoView.setVisibility(View.GONE);
                    }
                    
                }
                
            }
            
        });
    }

    /** 
     * 启动page的自动轮播线程
     */
    private void startAutoScroll() {
        // A single page never scrolls; with more than one page, a thread starts only if none
        // exists yet.
        if (imageViews != null && imageViews.size() > 1) {
            if (autoScrollThread == null) {
                autoScrollThread = new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        while (!stopped) {
                            // Sleeping off the main thread sets the 5-second interval without
                            // blocking the UI; the page change itself happens in pageHandler.
                            SystemClock.sleep(5000);
                            pageHandler.sendEmptyMessage(SCROLL_MESSAGE);
                        }
                    }
                });
                autoScrollThread.start();
            }
        }
    }
    
    /** 
     * 关闭页面时，终止线程
     */
    public void stopAutoScroll() {
        // Ends the loop after the thread's current sleep and drops any scroll messages already
        // queued; meant to be called when the page closes.
        stopped = true;
        if (pageHandler != null && pageHandler.hasMessages(SCROLL_MESSAGE)) {
            pageHandler.removeMessages(SCROLL_MESSAGE);
        }
    }
}
