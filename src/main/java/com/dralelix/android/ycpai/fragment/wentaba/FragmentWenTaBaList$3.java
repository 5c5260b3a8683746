package com.dralelix.android.ycpai.fragment.wentaba;

import android.view.View;

class FragmentWenTaBaList$3
  implements View.OnClickListener
{
  final FragmentWenTaBaList fragment;

  FragmentWenTaBaList$3(FragmentWenTaBaList fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Tapping the empty note retries the first-page load, and the spinner shows meanwhile.
    this.fragment.emptyText.setVisibility(8);
    this.fragment.loadingLayout.setVisibility(0);
    this.fragment.loadList(null, null, null);
  }
}
