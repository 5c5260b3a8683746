/*
 * Loads more interactions when the list is pulled up. updateBackground sends ReporterNetUtil the
 * time of the last loaded interaction, and the reply goes to the fragment's handler. onUpdateStart
 * and updateUI do nothing.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

class PullUpUpdateTask implements RefreshableListView.OnPullUpUpdateTask {
    final InteractionHandler handler;

    PullUpUpdateTask(InteractionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onUpdateStart() {
    }

    @Override
    public void updateBackground() {
        CommonLog.logDebug(this.getClass(), "0 执行updateBackground");
        // With no interactions loaded there is no last time to send, so nothing is requested.
        if(handler.fragment.interactionEntities == null || handler.fragment.interactionEntities.size() == 0) {
            return;
        }
        CommonLog.logDebug(this.getClass(), "1 执行updateBackground");
        // load the page after the last loaded interaction
        ReporterNetUtil.getEventInteractions(handler.fragment.handler,
                handler.fragment.eventId,
                handler.fragment.interactionEntities.get(
                        handler.fragment.interactionEntities.size() - 1).getInteractionTime());
    }

    @Override
    public void updateUI() {

    }
}
