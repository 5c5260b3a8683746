package com.dralelix.android.ycpai.fragment.wentaba;

import android.view.View;

class FragmentWenTaBaList$2
  implements View.OnClickListener
{
  final FragmentWenTaBaList fragment;

  FragmentWenTaBaList$2(FragmentWenTaBaList fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Back to the loading state before retrying the first page.
    this.fragment.loadingLayout.setVisibility(0);
    this.fragment.reloadText.setVisibility(8);
    this.fragment.loadList(null, null, null);
  }
}
