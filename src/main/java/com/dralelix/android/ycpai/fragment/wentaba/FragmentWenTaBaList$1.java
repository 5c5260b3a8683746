package com.dralelix.android.ycpai.fragment.wentaba;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.dralelix.android.ycpai.adapter.wentaba.WenTaBaListAdapter;
import com.dralelix.android.ycpai.model.WenTaBa;

import java.util.List;

/**
 * Applies load results. 15 appends a page, 16 installs the first page and the list listeners, 17
 * shows the reload prompt.
 */
class FragmentWenTaBaList$1 extends Handler
{
  final FragmentWenTaBaList fragment;

  FragmentWenTaBaList$1(FragmentWenTaBaList fragment)
  {
    this.fragment = fragment;
  }

  @SuppressLint({"NewApi"})
  @SuppressWarnings("unchecked")
  @Override
  public void handleMessage(Message msg)
  {
    if (this.fragment.listView == null)
      return;
    switch (msg.what)
    {
    case 15:
    {
      // New rows go after the current last item. The adapter holds this same list, so notifying it
      // is enough.
      int start = this.fragment.dataList.size();
      this.fragment.dataList.addAll(start, (List<WenTaBa>)msg.obj);
      this.fragment.adapter.notifyDataSetChanged();
      // scrollListBy exists only from API 19. Older versions skip the 6-pixel nudge.
      if (Build.VERSION.SDK_INT >= 19)
      {
        this.fragment.listView.scrollListBy(6);
      }
      break;
    }
    case 16:
    {
      // 8 is View.GONE and 0 is View.VISIBLE.
      this.fragment.loadingLayout.setVisibility(8);
      this.fragment.listView.setVisibility(0);
      // A fresh adapter wraps this list, so later appends must go to this same list object.
      this.fragment.dataList = (List<WenTaBa>)msg.obj;
      this.fragment.adapter = new WenTaBaListAdapter(this.fragment.activity, this.fragment.dataList);
      this.fragment.listView.setAdapter(this.fragment.adapter);
      this.fragment.listView.setOnItemClickListener(new FragmentWenTaBaList$1$1(this));
      this.fragment.listView.setOnUpdateTask(new FragmentWenTaBaList$1$2(this));
      this.fragment.listView.setOnPullUpUpdateTask(new FragmentWenTaBaList$1$3(this));
      break;
    }
    case 17:
      this.fragment.loadingLayout.setVisibility(8);
      this.fragment.reloadText.setVisibility(0);
      break;
    default:
      break;
    }
  }
}
