/*
 * Shows a fixed list of EventLiveData handed in when the fragment is made, with no network
 * loading. newInstance stores the list in the arguments and onCreate reads it back. ButterKnife
 * binds the list view in onCreateView. onActivityCreated then sets an EventLiveListAdapter on the
 * view, using the activity kept in onAttach.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.live.EventLiveListAdapter;
import com.dralelix.android.ycpai.model.EventLiveData;
import com.dralelix.android.ycpai.view.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

public class FragmentIntroduction extends Fragment {
    @Bind(R.id.lv_interaction_list)
    PullToRefreshListView listView;

    private Activity activity;
    private List<EventLiveData> liveDataList;

    public static String EVENT_LIVE_DATA_KEY = "eventLiveDataList";

    /**
     * The argument must be a List of EventLiveData that is also Serializable, because onCreate
     * casts the stored value back to that list type.
     */
    public static FragmentIntroduction newInstance(Serializable eventLiveDataList) {
        FragmentIntroduction f = new FragmentIntroduction();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_LIVE_DATA_KEY, eventLiveDataList);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveDataList = getArguments() != null ? (List<EventLiveData>)getArguments().getSerializable(EVENT_LIVE_DATA_KEY) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_introduction, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerForContextMenu(listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onAttach and onViewCreated, so both the activity and the
        // bound listView are set by this point.
        EventLiveListAdapter adapter = new EventLiveListAdapter(this.activity, liveDataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view reference is dropped. liveDataList stays on the fragment and is given to a
        // new adapter if the view is created again.
        ButterKnife.unbind(this);
    }
}
