/*
 * Handles pull-down refresh. updateBackground makes the same null-time request as the fragment's
 * first load, and its reply goes to the fragment's handler. onUpdateStart and updateUI do nothing.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

class RefreshUpdateTask implements RefreshableListView.OnUpdateTask {
    final InteractionHandler handler;

    RefreshUpdateTask(InteractionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onUpdateStart() {

    }

    @Override
    public void updateBackground() {
        ReporterNetUtil.getEventInteractions(handler.fragment.handler, handler.fragment.eventId, null);
    }

    @Override
    public void updateUI() {

    }
}
