/*
 * Shows the current user's message list from the server, and opens the screen that matches a
 * message's type when it is tapped. Views are bound in onCreateView and wired in onViewCreated;
 * onActivityCreated then reads the user uid and starts the first fetch, whose reply arrives as a
 * Message on the handler. The handler owns the shared messages list and adapter: one reply code
 * replaces the list and installs the click and pull listeners, another appends a further page, and
 * the rest toggle the loading, reload and empty views. Every fetch passes the handler, a
 * receive-time cursor or null, and the stored uid.
 */
package com.dralelix.android.ycpai.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiActivity;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiCommentListForMsgActivity;
import com.dralelix.android.ycpai.activity.live.LiveDetailActivity;
import com.dralelix.android.ycpai.activity.news.NewsCommentListForMsgActivity;
import com.dralelix.android.ycpai.activity.reporter.EventDetailForV030000Activity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.adapter.user.MeMsgListAdapter;
import com.dralelix.android.ycpai.model.YCPMessage;
import com.dralelix.android.ycpai.model.YCPMessageData;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.net.UserNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表界面的Fragment
 */
public class FragmentMsgList extends Fragment {
    /**
     * Type ids matched against getMsgTypeId() in the item click listener; an id with no constant
     * here, such as 4, falls through to the update prompt, while type 6 is matched only so that it
     * does nothing.
     */
    static int msgTypeNewsComment = 1;  //1：新闻评论
    static int msgTypeReporterHelp = 2;//2：记者帮助文章
    static int msgTypeLive = 3;//直播
    static int msgTypeEvent = 5;  //赛事
    static int msgTypeUnsupported = 6; //点击后不跳转
    static int msgTypeHuoDongPai = 7; //活动拍
    static int msgTypeHuoDongComment = 8; //活动拍评论
    @Bind(R.id.pb_loading) ProgressBar pbLoading;
    @Bind(R.id.rl_loading) RelativeLayout rlLoading;
    @Bind(R.id.tv_reload) TextView tvReload;
    @Bind(R.id.lv_me_msg_list) PullToRefreshListView lvMeMsg;
    @Bind(R.id.iv_me_msg_list_empty) ImageView ivMeMsgEmpty;

    /**
     * Host activity stored in onAttach; used as the Context for the adapter and for every Intent
     * the click listener builds.
     */
    Activity activity;

    //适配器
    MeMsgListAdapter adapter;
    /**
     * Backing list for the adapter; case 27 swaps in the server's list and builds a new adapter on
     * it, while case 29 appends to it in place.
     */
    List<YCPMessage> messages;
    //当前用户的Uid
    String userUid;


    public static FragmentMsgList newInstance() {
        return new FragmentMsgList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_me_msg_list, container, false);
        // Binding here fills the @Bind fields before onViewCreated uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().registerForContextMenu(lvMeMsg);
        lvMeMsg.isNeedPullDownRefresh(getActivity());
        // Starts in the loading state: spinner shown, list and reload text hidden until the
        // handler gets a reply.
        rlLoading.setVisibility(View.VISIBLE);
        lvMeMsg.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlLoading.setVisibility(View.VISIBLE);
                tvReload.setVisibility(View.GONE);
                // Retries the initial fetch with a null cursor, the same call onActivityCreated
                // makes.
                UserNetUtil.fetchMessages(handler, null, userUid);
            }
        });

        ivMeMsgEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlLoading.setVisibility(View.VISIBLE);
                ivMeMsgEmpty.setVisibility(View.GONE);
                // The empty image also acts as a retry button, hiding itself while the same
                // initial fetch runs.
                UserNetUtil.fetchMessages(handler, null, userUid);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The uid is read only here and reused by every later fetch and by markMessageRead.
        userUid = SharedPreferencesUtils.getString2(getActivity(), "login", "userUid", "");
        // Gives messages a non-null value before any reply arrives; case 27 later replaces it with
        // the server's list.
        messages = new ArrayList<>();
        UserNetUtil.fetchMessages(handler, null, userUid);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the handler checks them, so replies that arrive
        // after the view is gone are ignored.
        ButterKnife.unbind(this);
    }


    //处理服务器返回的消息
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Fetch replies can arrive after onDestroyView; a null lvMeMsg means the views are
            // unbound, so the message is dropped.
            if (lvMeMsg == null) {
                return;
            }
            switch (msg.what) {
                // Full-list reply: replaces messages and the adapter, then attaches the click and
                // pull listeners again, so each such reply rebuilds the list from its first row.
                case 27:
                    rlLoading.setVisibility(View.GONE);
                    lvMeMsg.setVisibility(View.VISIBLE);
                    YCPMessageData messageData = (YCPMessageData) msg.obj;
                    messages = messageData.getMessage();
                    adapter = new MeMsgListAdapter(activity, messages);
                    lvMeMsg.setAdapter(adapter);

                    //监听ListView中条目的点击事件
                    // 点击后跳转到相应的界面
                    lvMeMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Row i maps to messages index i - 1, so the list's first row is not a
                            // message; for example, tapping row 3 opens messages.get(2).
                            YCPMessage message = messages.get(i - 1);
                            int msgTypeId = message.getMsgTypeId();
                            int msgReceiveId = message.getMsgReceiveId();
                            int contentId = message.getContentId();
                            // Only unread messages are reported to the server, but the red dot and
                            // the local read flag are cleared on every tap so the row updates at
                            // once.
                            if (!message.isHasRead()) {
                                UserNetUtil.markMessageRead(msgReceiveId, userUid);
                            }
                            TextView tvRedPoint = (TextView) view.findViewById(R.id.tv_msg_list_item_redPoint);
                            tvRedPoint.setVisibility(View.INVISIBLE);
                            message.setHasRead(true);
                            adapter.notifyDataSetChanged();
                            // Each type picks a target screen and its extras: the comment and
                            // reporter-help types pass msgReceiveId, while the live, event and
                            // activity types pass contentId under a screen-specific key.
                            if (msgTypeId == msgTypeNewsComment) {
                                Intent intent = new Intent(activity, NewsCommentListForMsgActivity.class);
                                intent.putExtra("msgReceiveId", message.getMsgReceiveId());
                                startActivity(intent);
                            } else if (msgTypeId == msgTypeReporterHelp) {
                                Intent intent = new Intent(activity, ReporterHelpDetailActivity.class);
                                intent.putExtra("fromId", 2);
                                intent.putExtra("msgReceiveId", message.getMsgReceiveId());
                                startActivity(intent);
                            } else if (msgTypeId == msgTypeLive) {
                                Intent intent = new Intent(activity, LiveDetailActivity.class);
                                intent.putExtra("liveId", contentId);
                                startActivity(intent);
                            } else if (msgTypeId == msgTypeEvent) {
                                Intent intent = new Intent(activity, EventDetailForV030000Activity.class);
                                intent.putExtra(EventDetailForV030000Activity.EVENT_ID_KEY, contentId);
                                startActivity(intent);
                            } else if (msgTypeId == msgTypeHuoDongPai) {
                                Intent intent = new Intent(activity, HuoDongPaiActivity.class);
                                intent.putExtra("activityId", contentId);
                                startActivity(intent);
                            } else if (msgTypeId == msgTypeHuoDongComment) {
                                Intent intent = new Intent(activity, HuoDongPaiCommentListForMsgActivity.class);
                                intent.putExtra("fromId", 2);
                                intent.putExtra("msgReceiveId", message.getMsgReceiveId());
                                intent.putExtra("contentId", contentId);
                                startActivity(intent);
                            } else if (msgTypeId == msgTypeUnsupported){
                                // 不做处理
                            }else {
                                // Reached by any type id not listed above, showing the
                                // trip_need_update string.
                                AlertUtil.showShortToast(getString(R.string.trip_need_update));
                            }
                        }
                    });

                    //下拉刷新Listener
                    lvMeMsg.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            // Pull-down refresh repeats the initial fetch with a null cursor.
                            UserNetUtil.fetchMessages(handler, null, userUid);
                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    //向上拉更新加载Listener
                    lvMeMsg.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            CommonLog.logDebug(getClass(), "0 执行updateBackground");
                            // With no last message there is no cursor to page from, so pulling up
                            // on an empty list does nothing.
                            if(messages ==null || messages.size() == 0){
                                return;
                            }
                            CommonLog.logDebug(getClass(), "1 执行updateBackground");
                            // Pages on from the last loaded message, passing its receive time as
                            // the cursor.
                            UserNetUtil.fetchMessages(handler, messages.get(messages.size() - 1).getReceiveTime(), userUid);
                        }

                        @Override
                        public void updateUI() {

                        }
                    });

                    break;
                case 28:
                    // A non-null error string is treated as end of data and only shows a toast; a
                    // null one is treated as a network failure.
                    String errorCode = (String) msg.obj;
                    if (errorCode != null) {
                        AlertUtil.showShortToast(getString(R.string.no_more_data));
                        break;
                    }
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    //若当前加载对话框还为显示状态,则切换到重新加载控件
                    if (rlLoading.getVisibility() == View.VISIBLE) {
                        // Only a failure during the initial loading state swaps to the reload
                        // text; failures during refresh or paging leave the list as it is.
                        rlLoading.setVisibility(View.GONE);
                        tvReload.setVisibility(View.VISIBLE);
                    }
                    break;
                case 30:
                    AlertUtil.showShortToast(getString(R.string.no_more_data));
                    break;
                // setEmptyView makes the list show ivMeMsgEmpty in its place while it has no rows,
                // and that image's tap listener fetches again.
                case 96:
                    rlLoading.setVisibility(View.GONE);
                    lvMeMsg.setEmptyView(ivMeMsgEmpty);
                    break;
                case 29:
                    // pos equals the current size, so addAll puts the new page at the end; for
                    // example, 20 loaded items plus a page of 10 fill indices 20 to 29.
                    int pos = messages.size();
                    YCPMessageData messageDataUp = (YCPMessageData) msg.obj;
                    messages.addAll(pos, messageDataUp.getMessage());
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
