/*
 * Applies the results of interaction loads to FragmentInteractionList on the handler's thread,
 * choosing a case by message code. Code 86 replaces the list and sets up the add button and pull
 * tasks. Codes 87 and 88 turn a visible loading state into the reload prompt, and 87 also shows a
 * toast. Code 89 appends a further page. The tasks and listener it installs hold this handler so
 * they can reach the same fragment.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.live.EventLiveListAdapter;
import com.dralelix.android.ycpai.model.EventDetailData;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;

class InteractionHandler extends Handler {
    final FragmentInteractionList fragment;

    InteractionHandler(FragmentInteractionList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 86:
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.interactionListView.setVisibility(View.VISIBLE);
                // Only the interaction list is copied from the reply into the stored event data.
                // The event read once in onCreate stays unchanged.
                fragment.eventDetailData.setInteractionList(((EventDetailData)(msg.obj)).getInteractionList());
                fragment.interactionEntities = fragment.eventDetailData.getInteractionList();

                fragment.addButton.setOnClickListener(new AddButtonClickListener(this));

                // Each 86 reply rebuilds liveDataList and a new adapter from the whole list,
                // replacing anything an earlier 89 had appended.
                fragment.liveDataList = fragment.convertToLiveData(fragment.interactionEntities);
                fragment.adapter = new EventLiveListAdapter(fragment.activity, fragment.liveDataList);
                fragment.interactionListView.setAdapter(fragment.adapter);
                // The add button is shown only to a logged-in user who is the event's own user, or
                // who is its reporter with user type "2". The ids are turned into strings with ""
                // + so they can be compared with the stored user id.
                if(UserHelper.checkLogin(fragment.activity)) {
                    String userId = UserHelper.getUserId(fragment.activity);
                    //如果是填报人或者主办方填报人都显示
                    if((("" + fragment.event.getReporterId()).equals(userId)
                            && UserHelper.getUserType(fragment.activity).equals("2"))
                            || ("" + fragment.event.getUserId()).equals(userId)) {
                        fragment.addButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.addButton.setVisibility(View.GONE);
                    }
                } else {
                    fragment.addButton.setVisibility(View.GONE);
                }

                // Pull-down reloads from the start. Pull-up asks for the next page using the last
                // interaction's time.
                fragment.interactionListView.setOnUpdateTask(new RefreshUpdateTask(this));

                fragment.interactionListView.setOnPullUpUpdateTask(new PullUpUpdateTask(this));
                break;
            case 87:
                AlertUtil.showShortToast(fragment.getString(R.string.check_network));
                // The reload prompt replaces the loading layout only during a full load. If a
                // refresh or page load fails, the shown list stays as it is.
                if(fragment.loadingLayout.getVisibility() == View.VISIBLE) {
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.reloadText.setVisibility(View.VISIBLE);
                }
                break;
            case 88:
                if(fragment.loadingLayout.getVisibility() == View.VISIBLE) {
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.reloadText.setVisibility(View.VISIBLE);
                }
                break;
            case 89:
                // The index comes from liveDataList but is also used on interactionEntities. This
                // works because 86 and 89 keep both lists the same length. For example, with 20
                // loaded and a page of 10, both lists go from 20 to 30.
                int index = fragment.liveDataList.size();
                fragment.interactionEntities.addAll(index, ((EventDetailData)(msg.obj)).getInteractionList());
                fragment.liveDataList.addAll(index, fragment.convertToLiveData(((EventDetailData) (msg.obj)).getInteractionList()));
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
