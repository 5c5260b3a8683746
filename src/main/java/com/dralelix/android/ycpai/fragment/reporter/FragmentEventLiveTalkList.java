/*
 * Shows the comment discussion of one event as a pull-to-refresh list, loading comments through
 * ReporterNetUtil and reacting to the results in a single Handler. The event id comes from the
 * arguments set by newInstance; views are bound in onCreateView, set up in onViewCreated, and the
 * first request goes out in onActivityCreated. Messages with what 60 rebuild the whole list and
 * its adapter, 62 appends further comments, 61 hides the loading panel, and 67 forwards a tapped
 * comment to the host activity. commentList and talkList are kept index-aligned so a list position
 * maps to the same comment in both.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.dralelix.android.ycpai.adapter.live.EventLiveTalkListAdapter;
import com.dralelix.android.ycpai.model.EventLiveTalkData;
import com.dralelix.android.ycpai.model.ImgListEntity;
import com.dralelix.android.ycpai.model.ReporterEventDetail;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情-直播讨论列表
 */
public class FragmentEventLiveTalkList extends Fragment {
    /**
     * Key under which newInstance stores and onCreate reads the event id.
     */
    public static String ARG_EVENT_ID = "eventId";
    @Bind(R.id.pb_loading)
    ProgressBar progressBar;
    @Bind(R.id.rl_loading)
    RelativeLayout loadingLayout;
    @Bind(R.id.tv_reload)
    TextView reloadText;
    @Bind(R.id.lv_live_talk_list)
    PullToRefreshListView listView;
    @Bind(R.id.iv_live_talk_list_empty)
    ImageView emptyImage;
    FragmentEventLiveTalkList.OnFragmentInteractionListener listener;
    Activity activity;
    /**
     * Raw comments from the server; talkList holds their converted display rows in the same order,
     * and the click handler indexes back into this list.
     */
    List<ReporterEventDetail.CommentListEntity> commentList;
    List<EventLiveTalkData> talkList;
    EventLiveTalkListAdapter adapter;
    int eventId;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the fragment, and all view updates happen in handleMessage there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 60:
                    // After onDestroyView the unbinder sets these fields to null, so a reply that
                    // arrives late is dropped instead of touching a dead view.
                    if (loadingLayout == null || listView == null)
                        break;
                    loadingLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    ReporterEventDetail reporterEventDetail = (ReporterEventDetail) msg.obj;
                    commentList = reporterEventDetail.getCommentList();
                    talkList = convertToTalkData(commentList);
                    // Each 60 message replaces both lists and the adapter, discarding anything
                    // appended earlier by 62.
                    adapter = new EventLiveTalkListAdapter(activity, talkList);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The click position is one ahead of the comment index, e.g. position
                            // 3 selects commentList.get(2); the index is reposted as a 67 message
                            // rather than handled here.
                            int index = position - 1;
                            ReporterEventDetail.CommentListEntity comment = commentList.get(index);
                            Message message = new Message();
                            message.what = 67;
                            message.obj = index;
                            handler.sendMessage(message);
                        }
                    });
                    listView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            // Pull-down refresh repeats the initial request with a null time.
                            ReporterNetUtil.getEventComments(handler, eventId, null);
                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    //上拉加载更多
                    listView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            CommonLog.logDebug(this.getClass(), "0 执行updateBackground");
                            // With no comments there is no last time to page from, so no request
                            // is made.
                            if (commentList == null || commentList.size() == 0)
                                return;
                            CommonLog.logDebug(this.getClass(), "1 执行updateBackground");
                            // The last comment's time is passed as minTime, e.g. if the last of 10
                            // comments has time t, the pull-up request carries t.
                            String minTime = commentList.get(commentList.size() - 1).getCommentTime();
                            ReporterNetUtil.getEventComments(handler, eventId, minTime);
                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    break;
                case 62:
                    // Inserting at the current size appends: with 10 comments and 5 new ones, the
                    // new entries take indexes 10 to 14 in both lists, keeping them aligned.
                    int size = commentList.size();
                    commentList.addAll(size, ((ReporterEventDetail) msg.obj).getCommentList());
                    talkList.addAll(size, convertToTalkData(((ReporterEventDetail) msg.obj).getCommentList()));
                    adapter.notifyDataSetChanged();
                    break;
                case 67:
                    //回复
                    int selectedItem = (int) msg.obj;
                    ReporterEventDetail.CommentListEntity comment = commentList.get(selectedItem);
                    // The numeric id is turned into a String by concatenation before being handed
                    // to the host.
                    listener.onCommentReply(comment.getCommentId() + "", comment.getCommentUserNickName());
                    break;
                case 61:
                    // Hides the loading panel only when it is still bound and showing; the list
                    // and reload text keep their current visibility.
                    if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    public FragmentEventLiveTalkList() {
        // Required empty public constructor
    }
    /**
     * The id goes into the arguments Bundle, which Android restores when it re-creates the
     * fragment, rather than into a field.
     */
    public static FragmentEventLiveTalkList newInstance(int eventId) {
        FragmentEventLiveTalkList fragment = new FragmentEventLiveTalkList();
        Bundle args = new Bundle();
        args.putInt(ARG_EVENT_ID, eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            eventId = getArguments().getInt(ARG_EVENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_event_live_talk_list, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife.bind, so the bound fields are non-null here; the list starts
        // hidden behind the loading panel until a 60 message reveals it.
        getActivity().registerForContextMenu(listView);
        listView.isNeedPullDownRefresh(getActivity());
        listView.setEmptyView(emptyImage);

        loadingLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        reloadText.setVisibility(View.GONE);

        // Reload shows the loading panel again and repeats the initial request.
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                ReporterNetUtil.getEventComments(handler, eventId, null);
            }
        });

        // Tapping the empty-state image retries the request without showing the loading panel.
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ReporterNetUtil.getEventComments(handler, eventId, null);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is issued here, after the views were configured in onViewCreated.
        ReporterNetUtil.getEventComments(handler, eventId, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must implement the listener, or attaching fails with a RuntimeException.
        if (activity instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the handler checks before updating the list.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Lets callers repeat the initial comment request; the result goes through the same handler.
     */
    public void refreshData() {
        ReporterNetUtil.getEventComments(handler, eventId, null);
    }

    @NonNull
    private List<EventLiveTalkData> convertToTalkData(List<ReporterEventDetail.CommentListEntity> commentList) {
        List<EventLiveTalkData> talkList = new ArrayList<>();
        List<ImgListEntity> tmp;
        // Builds one display row per comment in the same order; an empty list gives an empty
        // result.
        for (ReporterEventDetail.CommentListEntity comment : commentList) {
            tmp = new ArrayList<>();
            // Small and big pictures are paired by index and bounded by the small list, so the big
            // list needs at least as many entries.
            for (int i = 0; i < comment.getMobileHelpCommentSmallPicture().size(); i++) {
                tmp.add(new ImgListEntity(0, null, comment.getMobileHelpCommentBigPicture().get(i).getImgPath(), null, comment.getMobileHelpCommentSmallPicture().get(i).getImgPath(), null, 0, null));
            }
            talkList.add(new EventLiveTalkData(comment.getCommentUserNickName(), comment.getCommentUserHeadImg(), null, null, comment.getCommentText(), comment.getCommentTime(), tmp, comment.getParentUserNickName(), comment.getParentCommentText()));
        }
        return talkList;
    }

    /**
     * Implemented by the host activity to receive the id and author nickname of the comment the
     * user tapped.
     */
    public interface OnFragmentInteractionListener {
        void onCommentReply(String id, String nickName);
    }
}
