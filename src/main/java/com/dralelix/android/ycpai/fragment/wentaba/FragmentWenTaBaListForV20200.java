/*
 * Shows a pull-to-refresh, load-more list of interviews fetched over the network. Every fetch goes
 * through WenTaBaNetUtil.fetchInterviews with this fragment's handler, and the handler's message
 * code picks the outcome. Code 16 builds a new adapter over the received list, 15 appends the
 * received items, and 17 shows a network toast and the reload text. A refresh passes a null time,
 * while load-more passes the time of the last loaded item. Views are bound in onCreateView and
 * unbound in onDestroyView, so the handler ignores messages that arrive after wentabaListView
 * becomes null.
 */
package com.dralelix.android.ycpai.fragment.wentaba;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity;
import com.dralelix.android.ycpai.adapter.wentaba.WenTaBaForListV20200Adapter;
import com.dralelix.android.ycpai.model.WenTaBaListForV20200;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.net.WenTaBaNetUtil;
import com.dralelix.android.ycpai.view.SmoothListView.SmoothListView;

import java.util.List;

public class FragmentWenTaBaListForV20200 extends Fragment implements WenTaBaDetailActivity.OnRefreshWenTaBaListListener{
    @Bind(R.id.pb_loading)
    ProgressBar loadingProgress;
    @Bind(R.id.rl_loading)
    RelativeLayout loadingLayout;
    @Bind(R.id.tv_reload)
    TextView reloadText;
    @Bind(R.id.lv_wentabalist)
    SmoothListView wentabaListView;
    @Bind(R.id.tv_wentaba_list_empty)
    TextView emptyText;

    @Bind(R.id.rl_wentaba_list_guide)
    RelativeLayout guideLayout;
    @Bind(R.id.iv_wentaba_list_guide)
    ImageView guideImage;

    /**
     * Kept from onAttach and used as the adapter's context when data arrives.
     */
    Activity activity;

    WenTaBaListForV20200 wentabaData;

    /**
     * Shared by the refresh and load-more paths: message 16 replaces it with the response's list,
     * message 15 appends to it, and onLoadMore reads its last item.
     */
    List<WenTaBaListForV20200.InterviewListEntity> interviewList;

    WenTaBaForListV20200Adapter adapter;

    public static FragmentWenTaBaListForV20200 newInstance() {
        FragmentWenTaBaListForV20200 fragment = new FragmentWenTaBaListForV20200();
        return fragment;
    }

    public FragmentWenTaBaListForV20200() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wentaba_list_for202000, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public void setupViews() {
        wentabaListView.setRefreshEnable(true);
        wentabaListView.setLoadMoreEnable(true);
        //refresh timestamp should changed with Class name
        wentabaListView.setRefreshTime(getClass().getSimpleName());

        // Pull-to-refresh refetches with no time, and load-more pages from the last item already
        // shown.
        wentabaListView.setSmoothListViewListener(new SmoothListView.ISmoothListViewListener() {
            @Override
            public void onRefresh() {
                WenTaBaNetUtil.fetchInterviews(handler, null);
            }

            @Override
            public void onLoadMore() {
                // With nothing loaded there is no last item to page from, so load-more does
                // nothing.
                if (interviewList == null || interviewList.size() == 0)
                    return;
                // page by the time of the last loaded item
                WenTaBaNetUtil.fetchInterviews(handler, interviewList.get(interviewList.size() - 1).getFstime());
            }
        });

        // The fragment starts with only the loading layout showing; the handler later reveals the
        // list, the empty text or the reload text.
        loadingLayout.setVisibility(View.VISIBLE);
        wentabaListView.setVisibility(View.GONE);
        reloadText.setVisibility(View.GONE);

        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading layout again and hides the reload text before refetching.
                loadingLayout.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                WenTaBaNetUtil.fetchInterviews(handler, null);
            }
        });

        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty text swaps it for the loading view while the first page is
                // fetched again.
                emptyText.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                WenTaBaNetUtil.fetchInterviews(handler, null);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first fetch starts here, after setupViews has run in onViewCreated, so the handler
        // finds bound views and listeners when the reply comes.
        WenTaBaNetUtil.fetchInterviews(handler, null);
    }

    /**
     * Handlers created with no looper argument bind to the looper of the thread that builds them,
     * so messages are handled on the thread that constructed the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive after onDestroyView has cleared the bound views; returning here
            // avoids touching them.
            if (wentabaListView == null) {
                return;
            }
            switch (msg.what) {
                case 16: {
                    loadingLayout.setVisibility(View.GONE);
                    wentabaListView.setVisibility(View.VISIBLE);
                    wentabaListView.stopRefresh();

                    wentabaData = (WenTaBaListForV20200) msg.obj;

                    // A null payload shows the empty text, which can be tapped to retry, instead
                    // of building an adapter.
                    if (wentabaData != null) {
                        interviewList = wentabaData.getInterviewList();
                        // Each refresh makes a new adapter. Message 15 relies on the list and
                        // adapter set here, so a successful refresh has to come before any
                        // load-more result.
                        adapter = new WenTaBaForListV20200Adapter(activity, interviewList);
                        wentabaListView.setAdapter(adapter);
                    }else {
                        reloadText.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    }

                    break;
                }
                case 15: {
                    wentabaListView.stopLoadMore();

                    // The new items go after the current last one. For example, 20 loaded plus 10
                    // received gives 30 items, with the new ones at positions 20 to 29.
                    int oldSize = interviewList.size();
                    wentabaData = (WenTaBaListForV20200) msg.obj;
                    interviewList.addAll(oldSize, wentabaData.getInterviewList());
                    adapter.notifyDataSetChanged();
                    // scrollListBy exists only from API 19, so older devices skip the 6-pixel
                    // nudge.
                    if(Build.VERSION.SDK_INT >= 19) {
                        wentabaListView.scrollListBy(6);
                    }
                    break;
                }
                case 17:
                    // Stops whichever spinner is running, refresh or load-more, and offers the
                    // reload text in place of the loading layout.
                    AlertUtil.showShortToast(getString(R.string.check_network));

                    wentabaListView.stopRefresh();
                    wentabaListView.stopLoadMore();

                    loadingLayout.setVisibility(View.GONE);
                    reloadText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Jumps straight to the first row without animation.
     */
    public void scrollToTop() {
        wentabaListView.setSelection(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called through the detail activity's listener interface. It refetches with no time into the
     * same handler, like a pull-to-refresh.
     */
    @Override
    public void onRefreshWenTaBaList() {
        WenTaBaNetUtil.fetchInterviews(handler, null);
    }
}
