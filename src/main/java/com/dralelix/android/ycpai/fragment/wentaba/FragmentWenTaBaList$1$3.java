package com.dralelix.android.ycpai.fragment.wentaba;

import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

class FragmentWenTaBaList$1$3
  implements RefreshableListView.OnPullUpUpdateTask
{
  final FragmentWenTaBaList$1 handler;

  FragmentWenTaBaList$1$3(FragmentWenTaBaList$1 handler)
  {
    this.handler = handler;
  }

  @Override
  public void onUpdateStart()
  {
  }

  @Override
  public void updateBackground()
  {
    CommonLog.logDebug(getClass(), "0 执行updateBackground");
    // With nothing loaded there is no sort time to page from, so the pull-up is ignored.
    if ((this.handler.fragment.dataList == null) || (this.handler.fragment.dataList.size() == 0))
      return;
    CommonLog.logDebug(getClass(), "1 执行updateBackground");
    // The last item's frontend sort time is the cursor for the next page. Being non-empty, it
    // makes the reply append.
    String pullUpOnTime = ((WenTaBa)this.handler.fragment.dataList.get(this.handler.fragment.dataList.size() - 1)).getFrontendSortTime();
    this.handler.fragment.loadList(pullUpOnTime, null, null);
  }

  @Override
  public void updateUI()
  {
  }
}
