/*
 * Handles taps on the reload text. It brings back the loading layout, hides the text and repeats
 * the first-load request, whose reply goes to the fragment's handler.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.view.View;

import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;

class RetryClickListener implements View.OnClickListener {
    final FragmentInteractionList fragment;

    RetryClickListener(FragmentInteractionList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.reloadText.setVisibility(View.GONE);
        ReporterNetUtil.getEventInteractions(fragment.handler, fragment.eventId, null);
    }
}
