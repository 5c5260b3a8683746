package com.dralelix.android.ycpai.fragment.wentaba;

import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

class FragmentWenTaBaList$1$2
  implements RefreshableListView.OnUpdateTask
{
  final FragmentWenTaBaList$1 handler;

  FragmentWenTaBaList$1$2(FragmentWenTaBaList$1 handler)
  {
    this.handler = handler;
  }

  @Override
  public void onUpdateStart()
  {
  }

  /**
   * A pull-down always requests the first page, replacing the list rather than appending.
   */
  @Override
  public void updateBackground()
  {
    this.handler.fragment.loadList(null, null, null);
  }

  @Override
  public void updateUI()
  {
  }
}
