package com.dralelix.android.ycpai.fragment.newhot;

import android.view.View;

import com.kit.netlibrary.utils.NetworkUtil;

class FragmentChannelList$3 implements View.OnClickListener
{
  final FragmentChannelList fragment;

  FragmentChannelList$3(FragmentChannelList fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Uses the activity stored in onAttach. The listener is registered in onActivityCreated.
    NetworkUtil.openNetworkSettings(fragment.activity);
  }
}
