/*
 * Shows a paged list of activities for one category, with an optional slide header built from
 * pinned entries. Every request goes through HuoDongPaiNetUtil.loadActivities with messageHandler,
 * and the outcome comes back as a message code. Code 72 is a first page, 74 a further page, 73 a
 * network failure, 112 an empty list and 113 the end of the data. The first page is requested in
 * onActivityCreated and again on refresh, on reload, on an empty-view tap and in loadCategory.
 * firstLoad chooses between building a new header and updating the existing one. onDestroyView
 * resets that state and unbinds the views.
 */
package com.dralelix.android.ycpai.fragment.huodongpai;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.huodongpai.HuoDongPaiListAdapter;
import com.dralelix.android.ycpai.model.HuoDongPaiList;
import com.dralelix.android.ycpai.model.SlideContent;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.net.HuoDongPaiNetUtil;
import com.dralelix.android.ycpai.view.HeaderPinnedView;
import com.dralelix.android.ycpai.view.SmoothListView.SmoothListView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class FragmentHuoDongPaiList extends Fragment {

  // the fragment initialization parameters
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  @Bind(R.id.pb_loading) ProgressBar progressBar;
  @Bind(R.id.rl_loading) RelativeLayout loadingLayout;
  @Bind(R.id.tv_reload) TextView reloadText;
  @Bind(R.id.lv_huoDongPai) SmoothListView listView;
  @Bind(R.id.Iv_huoDongPai_list_empty) ImageView emptyImage;
  @Bind(R.id.tv_huoDongPai_list_empty) TextView emptyText;
  //Handler supplied by the host, notified when the list is reloaded from the empty view
  static Handler parentHandler;
  private int pageIndex=0;
  Activity activity;// fragment对应的activity
  private String param1Value;
  private String param2Value;
  /**
   * -1 is the value a tap on the empty view resets to, and loadCategory(-1) also forces the header
   * to be rebuilt.
   */
  int categoryId=-1;//栏目id
  /**
   * Cleared when case 72 builds a header, and set again by onDestroyView and by loadCategory(-1).
   */
  boolean firstLoad=true;//为true时需先创建轮播图
  HuoDongPaiListAdapter adapter;
  HuoDongPaiList listData;
  List<HuoDongPaiList.PinnedListEntity> pinnedList;
  List<HuoDongPaiList.ActivityListEntity> activityList;
  HeaderPinnedView headerView;
  LoadingDialog loadingDialog;

  /**
   * The two strings go into the argument Bundle and survive recreation, but the handler is kept
   * only in the static field.
   */
  public static FragmentHuoDongPaiList newInstance(String param1, String param2,Handler handler) {
    FragmentHuoDongPaiList fragment = new FragmentHuoDongPaiList();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    parentHandler=handler;
    return fragment;
  }

  public FragmentHuoDongPaiList() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      param1Value = getArguments().getString(ARG_PARAM1);
      param2Value = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootview = inflater.inflate(R.layout.fragment_huodongpai, container, false);
    // Binding here fills the fields before onViewCreated calls initViews, which uses them.
    ButterKnife.bind(this,rootview);
    return rootview;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  private void initViews() {
    // Shown by the empty-view tap and by loadCategory; each result case dismisses it only if it is
    // showing.
    loadingDialog=new LoadingDialog(
        getActivity(), "正在加载", R.style.DialogTheme);
    listView.setRefreshEnable(true);
    listView.setLoadMoreEnable(true);
    listView.setRefreshTime(getClass().getSimpleName());
    
    // Refresh asks for the first page (null, 0). Load more asks with the last item's sort time and
    // the current count, so with 20 items it sends item 19's time and offset 20; that reply
    // arrives as code 74.
    listView.setSmoothListViewListener(new SmoothListView.ISmoothListViewListener() {
      @Override 
      public void onRefresh() {
        HuoDongPaiNetUtil.loadActivities(messageHandler, categoryId, null, 0);
      }
      @Override 
      public void onLoadMore() {
        // With no items loaded, load more sends no request.
        if (activityList!=null&&activityList.size()!=0)
        {
          HuoDongPaiList.ActivityListEntity listEntity=activityList.get(activityList.size()-1);
          String frontendSortTime=listEntity.getFrontendSortTime();
          CommonLog.logDebug(getClass(),"最后一条标题："+listEntity.getTitle()+" frontendSortTime:"+frontendSortTime);
          HuoDongPaiNetUtil.loadActivities(messageHandler, categoryId, frontendSortTime,activityList.size());
        }
      }
    });

    // Start with only the loading layout visible until the first result message switches views.
    loadingLayout.setVisibility(View.VISIBLE);
    listView.setVisibility(View.GONE);
    reloadText.setVisibility(View.GONE);

    reloadText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadingLayout.setVisibility(View.VISIBLE);
        reloadText.setVisibility(View.GONE);
        HuoDongPaiNetUtil.loadActivities(messageHandler, categoryId, null, 0);
      }
    });

    emptyText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        categoryId = -1;
        emptyText.setVisibility(View.GONE);
        loadingDialog.show();
        HuoDongPaiNetUtil.loadActivities(messageHandler, categoryId, null, 0);
        // After reloading the default category, the host handler is told with code 85.
        parentHandler.sendEmptyMessage(85);
      }
    });
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The first load starts here, after onViewCreated, so the handler finds the views bound.
    HuoDongPaiNetUtil.loadActivities(messageHandler, categoryId, null, 0);
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity=activity;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  //图片轮播停止滚动
    if (headerView!=null)
    {
      headerView.stopAutoScroll();
    }
    // Together with firstLoad, this makes the next view build a fresh header instead of updating
    // one tied to the old list.
    headerView=null;
    firstLoad=true;
    ButterKnife.unbind(this);
  }

  Handler messageHandler=new Handler(){
    @Override public void handleMessage(Message msg) {
      // After unbind the views are null, so a late result is dropped.
      if (listView==null)
      {
        return;
      }
      switch (msg.what)
      {
        case 72://获取活动列表成功
          listView.stopRefresh();
          if (loadingDialog!=null&&loadingDialog.isShowing())
          {
            loadingDialog.dismiss();
          }
          emptyText.setVisibility(View.GONE);
          loadingLayout.setVisibility(View.GONE);
          listView.setVisibility(View.VISIBLE);
          // The whole list is replaced and a new adapter is set below, so earlier pages are
          // discarded.
          listData=(HuoDongPaiList)msg.obj;//获取从网络取回的数据
          pinnedList = listData.getPinnedList();
          activityList=listData.getActivityList();
          if (pinnedList!=null&&pinnedList.size()!=0)//若有轮播图数据
          {
            CommonLog.logDebug(getClass(),"categoryId:"+categoryId);
            List<SlideContent> context=new ArrayList<>();
            // Builds one slide per pinned entry, in list order.
            for (HuoDongPaiList.PinnedListEntity pinedItem : pinnedList) {
              context.add(new SlideContent(3, pinedItem.getContentId(), 0, pinedItem.getPinnedTitle(),
                  pinedItem.getPinnedImg()));
            }
            //若是首次加载则应先创建而非更新轮播图
            if (firstLoad)
            {
              firstLoad=false;
              // A header can still exist when loadCategory(-1) set firstLoad again. It is stopped
              // and detached before the new one is created, so two headers never sit on the list.
              if (headerView!=null)
              {
                headerView.stopAutoScroll();
                headerView.detachHeader(listView);
              }
              headerView = new HeaderPinnedView(activity);
              headerView.setData(context,listView);//设置轮播图数据，并绑定到列表视图上
            }
            else
            {
              headerView.updateData(context);
            }

          }
          else//若无轮播图数据
          {
            // With no pinned data, a header that is still attached is removed; headerView itself
            // is kept.
            if (headerView!=null)
            {
              CommonLog.logDebug(getClass(),"移除轮播图");
              headerView.detachHeader(listView);//将与列表视图绑定的头部移除
            }

          }
          adapter=new HuoDongPaiListAdapter(activity,activityList);
          listView.setAdapter(adapter);
          break;
        case 74://触底加载更多活动列表成功
          listView.stopLoadMore();
          if (loadingDialog!=null&&loadingDialog.isShowing())
          {
            loadingDialog.dismiss();
          }
         // prePosition equals the current size, so the new page is appended: 20 items plus 10
         // gives 30. The list is changed in place, then the adapter is notified.
         int prePosition=activityList.size();
          // This local shadows the field, so the field still holds the first page's object.
          HuoDongPaiList listData=(HuoDongPaiList)msg.obj;
          activityList.addAll(prePosition, listData.getActivityList());
          adapter.notifyDataSetChanged();
          // scrollListBy exists from API 19; it moves the list by 6 pixels so the new rows start
          // to show.
          if (Build.VERSION.SDK_INT >= 19) {
            listView.scrollListBy(6);
          }
          break;
        case 113://触底加载更多活动列表失败
          listView.stopLoadMore();
          AlertUtil.showShortToast(getString(R.string.no_more_data));
          // The empty view appears while the list stays visible.
          loadingLayout.setVisibility(View.GONE);
          reloadText.setVisibility(View.GONE);
          emptyText.setVisibility(View.VISIBLE);
          break;
        case 73://网络连接失败
          AlertUtil.showShortToast(getString(R.string.check_network));
          listView.stopRefresh();
          listView.stopLoadMore();
          if (loadingDialog!=null&&loadingDialog.isShowing())
          {
            loadingDialog.dismiss();
          }
          loadingLayout.setVisibility(View.GONE);//加载页面隐藏
          // The reload prompt appears only when nothing is loaded; otherwise the loaded items stay
          // with just the toast.
          if (activityList==null||activityList.size()==0)reloadText.setVisibility(View.VISIBLE);//重新加载提示视图显示
          break;
        case 112://活动列表为空
          if (loadingDialog!=null&&loadingDialog.isShowing())
          {
            loadingDialog.dismiss();
          }
          // Clears both lists and swaps the list for the empty view; tapping that view reloads
          // category -1.
          if (pinnedList!=null&&pinnedList.size()!=0)pinnedList.clear();
          if (activityList!=null&&activityList.size()!=0)
          {
            activityList.clear();
            adapter.notifyDataSetChanged();
          }
          listView.setVisibility(View.GONE);//列表隐藏
          loadingLayout.setVisibility(View.GONE);
          reloadText.setVisibility(View.GONE);//重新加载提示视图隐藏
          emptyText.setVisibility(View.VISIBLE);//空视图显示
          break;
      }

    }
  };

  // 滚动到列表顶部
  public void scrollToTop() {
    // Selecting position 0 jumps to the first row; that can fall under any header view, depending
    // on how HeaderPinnedView attaches to the list.
    listView.setSelection(0);
  }

  /**
   * Only -1 sets firstLoad here. Any other category keeps the current flag, so case 72 updates an
   * existing header instead of rebuilding it.
   */
  public void loadCategory(int categoryId) {
    this.categoryId = categoryId;
    if (categoryId==-1)firstLoad=true;

    loadingDialog.show();
    // 从网络取活动列表
    HuoDongPaiNetUtil.loadActivities(messageHandler, categoryId, null, 0);

  }


}
