package com.dralelix.android.ycpai.fragment.newhot;

import android.view.View;

class FragmentChannelList$2 implements View.OnClickListener {
    final FragmentChannelList fragment;

    FragmentChannelList$2(FragmentChannelList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Returns to the loading state set in onViewCreated before asking again. The handler hides
        // it when a reply arrives.
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.reloadText.setVisibility(View.GONE);
        fragment.requestChannels();
    }
}
