/*
 * Shows one event's interactions with a loading state, a reload prompt and an add button. The
 * event arrives serialized in the arguments. onCreate reads its id, and onActivityCreated asks
 * ReporterNetUtil for the interactions with InteractionHandler as the target. That handler fills
 * the list and decides which views are visible. The listeners and update tasks in this package
 * reach into the package-private fields here, and every reload reports to the same handler.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.common.AddCommentWithPictureActivity;
import com.dralelix.android.ycpai.adapter.live.EventLiveListAdapter;
import com.dralelix.android.ycpai.model.EventDetailData;
import com.dralelix.android.ycpai.model.EventLiveData;
import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentInteractionList extends Fragment {
    /**
     * Maps each interaction entity, in order, to an EventLiveData for EventLiveListAdapter. An
     * empty input gives an empty list, not null.
     */
    @NonNull
    List<EventLiveData> convertToLiveData(List<EventDetailData.InteractionListEntity> entityList) {
        List<EventLiveData> eventLiveDataList = new ArrayList<>();
        for (EventDetailData.InteractionListEntity entity : entityList) {
            eventLiveDataList.add(new EventLiveData(entity.getNickName(),
                    entity.getAvatar(),
                    entity.getTypeName(),
                    entity.getTypeColor(),
                    entity.getText(),
                    entity.getInteractionTime(),
                    entity.getImgList(),
                    entity.getVideo()));
        }
        return eventLiveDataList;
    }

    /**
     * ButterKnife.bind fills these view fields in onCreateView and onDestroyView sets them to
     * null, so they are only usable while the view exists.
     */
    @Bind(R.id.pb_loading)
    ProgressBar loadingBar;
    @Bind(R.id.rl_loading)
    RelativeLayout loadingLayout;
    @Bind(R.id.tv_reload)
    TextView reloadText;
    @Bind(R.id.lv_interaction_list)
    PullToRefreshListView interactionListView;
    @Bind(R.id.iv_interaction_list_empty)
    ImageView emptyImage;
    @Bind(R.id.iv_interaction_add)
    ImageView addButton;

    Activity activity;
    EventDetailData eventDetailData;
    EventDetailData.EventEntity event;
    /**
     * interactionEntities and liveDataList hold the same interactions in the same order, one raw
     * and one converted. The handler sets and appends to both together.
     */
    List<EventDetailData.InteractionListEntity> interactionEntities;
    List<EventLiveData> liveDataList;
    EventLiveListAdapter adapter;

    private static String EVENT_DETAIL_KEY = "eventDetailData";
    int eventId;

    public static FragmentInteractionList newInstance(EventDetailData eventLiveActivityData) {
        FragmentInteractionList f = new FragmentInteractionList();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_DETAIL_KEY, eventLiveActivityData);
        f.setArguments(args);
        return f;
    }

    /**
     * Passed to every ReporterNetUtil.getEventInteractions call, both here and in the listeners
     * and tasks, so all loads report to one handler bound to this fragment.
     */
    Handler handler = new InteractionHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later request uses the eventId read here, so the arguments must hold an
        // EventDetailData under EVENT_DETAIL_KEY, as newInstance stores it.
        eventDetailData = getArguments() != null ? (EventDetailData)getArguments().getSerializable(EVENT_DETAIL_KEY) : null;
        event = eventDetailData.getEvent();
        eventId = event.getEventId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interaction_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerForContextMenu(interactionListView);
        interactionListView.isNeedPullDownRefresh(getActivity());
        // Starts in the loading state. Only the loading layout is visible until the handler shows
        // the list or the reload text.
        loadingLayout.setVisibility(View.VISIBLE);
        interactionListView.setVisibility(View.GONE);
        reloadText.setVisibility(View.GONE);

        reloadText.setOnClickListener(new RetryClickListener(this));

        emptyImage.setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load passes null where the pull-up task passes the last interaction's time.
        // Refresh and retry make this same request.
        ReporterNetUtil.getEventInteractions(handler, eventId, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the activity for the adapter, the login checks in the handler and the comment
        // Intent.
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called by AddButtonClickListener. Starts AddCommentWithPictureActivity for a result with
     * request code 6, passing the comment type and this event's id as extras.
     */
    final void startAddComment() {
        Intent intent = new Intent(activity, AddCommentWithPictureActivity.class);
        intent.putExtra(AddCommentWithPictureActivity.commentTypeKey, "AddEventInteraction");
        intent.putExtra("eventId", eventId);
        startActivityForResult(intent, 6);
    }

}
