/*
 * Lets the user tap the empty-list image to reload. It shows the loading layout, hides the image
 * and repeats the fragment's first-load request, whose reply goes to the fragment's handler.
 */
package com.dralelix.android.ycpai.fragment.reporter;

import android.view.View;

import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;

class EmptyClickListener implements View.OnClickListener {
    final FragmentInteractionList fragment;

    EmptyClickListener(FragmentInteractionList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.emptyImage.setVisibility(View.GONE);
        ReporterNetUtil.getEventInteractions(fragment.handler, fragment.eventId, null);
    }
}
