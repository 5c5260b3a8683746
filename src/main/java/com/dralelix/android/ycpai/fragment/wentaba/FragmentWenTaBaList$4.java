package com.dralelix.android.ycpai.fragment.wentaba;

import android.os.Message;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes one list reply. On 200 it sends 15 (append) when pullTimeStr is set, else 16 (first
 * page). On 204 it reports no data. Any other code or a parse error sends 17.
 */
class FragmentWenTaBaList$4 extends ResultCallback<String>
{
  final FragmentWenTaBaList fragment;
  final List<WenTaBa> results;
  final String pullTimeStr;
  final Message message;

  FragmentWenTaBaList$4(FragmentWenTaBaList fragment, List<WenTaBa> results, String pullTimeStr, Message message)
  {
    this.fragment = fragment;
    this.results = results;
    this.pullTimeStr = pullTimeStr;
    this.message = message;
  }

  @Override
  public void onResponse(String response)
  {
    try
    {
      JSONObject jo = new JSONObject(response);
      CommonLog.logDebug(getClass(), "getInterviewList--" + jo);
      // Both resultCode and resultMsg are required. A reply missing either one lands in the
      // JSONException branch.
      String resultCode = jo.getString("resultCode");
      String resultMsg = jo.getString("resultMsg");
      if ("200".equals(resultCode))
      {
        // interview is read as text and reparsed, so either a JSON array or a string holding one
        // is accepted.
        String interview = jo.getString("interview");
        JSONArray array = new JSONArray(interview);
        for (int i = 0; i < array.length(); i++)
        {
          // Each element is turned into a WenTaBa by Gson from its JSON text.
          WenTaBa wenTaBa = NetworkUtil.getGson().fromJson(array.get(i).toString(), WenTaBa.class);
          this.results.add(wenTaBa);
        }
        /** 有拉取时间表示上拉加载更多 */
        if (CommonUtil.isNotEmpty(this.pullTimeStr))
        {
          this.message.what = 15;
          this.message.obj = this.results;
          this.fragment.handler.sendMessage(this.message);
        }
        else
        {
          this.message.what = 16;
          this.message.obj = this.results;
          this.fragment.handler.sendMessage(this.message);
        }
      }
      else if ("204".equals(resultCode))
      {
        // On a pull-up, 204 only reports that there is no more data and leaves the list as is. On
        // a first load it swaps the spinner for the empty note directly, without going through the
        // handler.
        if (CommonUtil.isNotEmpty(this.pullTimeStr))
        {
          AlertUtil.showShortToast(this.fragment.getString(R.string.no_more_data));
        }
        else if (this.fragment.loadingLayout != null)
        {
          this.fragment.loadingLayout.setVisibility(8);
          this.fragment.emptyText.setVisibility(0);
        }
      }
      else
      {
        AlertUtil.showShortToast(resultMsg);
        // Message 17 hides the spinner and shows the reload prompt.
        this.message.what = 17;
        this.fragment.handler.sendMessage(this.message);
      }
    }
    catch (JSONException e)
    {
      // A malformed reply gets the same toast and reload prompt as a failed request.
      e.printStackTrace();
      CommonLog.logDebug(getClass(), "发生错误");
      AlertUtil.showShortToast(this.fragment.getString(R.string.check_network));
      this.message.what = 17;
      this.fragment.handler.sendMessage(this.message);
    }
  }

  @Override
  public void onFailure()
  {
    CommonLog.logDebug(getClass(), "请求失败");
    AlertUtil.showShortToast(this.fragment.getString(R.string.check_network));
    this.message.what = 17;
    this.fragment.handler.sendMessage(this.message);
  }

  @Override
  public void onError(Exception e, String s)
  {
  }
}
