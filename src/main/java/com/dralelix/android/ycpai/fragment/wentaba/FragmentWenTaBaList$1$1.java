package com.dralelix.android.ycpai.fragment.wentaba;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaStopActivity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaToAskActivity;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.CommonUtil;

/**
 * Opens the screen for an item's status. Status 2 opens the ask screen, or the stopped screen when
 * formatLater returns "0". Status 3 opens the stopped screen and status 4 the detail screen.
 */
class FragmentWenTaBaList$1$1
  implements AdapterView.OnItemClickListener
{
  final FragmentWenTaBaList$1 handler;

  FragmentWenTaBaList$1$1(FragmentWenTaBaList$1 handler)
  {
    this.handler = handler;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    /** 列表头部占一个位置 */
    WenTaBa wenTaBa = this.handler.fragment.dataList.get(position - 1);
    String status = wenTaBa.getStatus();
    String expire = CommonUtil.formatLater(wenTaBa.getStartTime());
    Intent intent = null;
    if (status.equals("2"))
    {
      if ("0".equals(expire))
        intent = new Intent(this.handler.fragment.activity, WenTaBaStopActivity.class);
      else
        intent = new Intent(this.handler.fragment.activity, WenTaBaToAskActivity.class);
    }
    else if (status.equals("3"))
      intent = new Intent(this.handler.fragment.activity, WenTaBaStopActivity.class);
    else if (status.equals("4"))
      intent = new Intent(this.handler.fragment.activity, WenTaBaDetailActivity.class);
    if (intent == null)
      return;
    // The whole item is passed along under the key "wenTaBa".
    intent.putExtra("wenTaBa", wenTaBa);
    this.handler.fragment.startActivity(intent);
  }
}
