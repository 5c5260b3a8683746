/*
 * Lists the user's saved collections in a pull-to-refresh list. Pages come from
 * /v010001/user/collection/list.do, using a pull-time cursor. viewCollection posts message 19 for
 * a first page, 21 for a later page that is appended, and 20 for a failure. A 204 reply shows the
 * empty picture or a no-more-data toast. Case 19 rebuilds the adapter and binds every listener
 * again. These include a click that opens a detail screen, a long press that confirms removal
 * through removeCollection and then reloads, and the pull-down and pull-up tasks. The detail
 * activities call the refresh callbacks at the bottom, and the comments callback also asks case 19
 * to scroll back to the last clicked item.
 */
package com.dralelix.android.ycpai.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.reporter.ReporterEventDetailActivity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailForMsgActivity;
import com.dralelix.android.ycpai.adapter.CollectionListAdapter;
import com.dralelix.android.ycpai.model.Collection;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCollectionList extends Fragment implements
        ReporterHelpDetailActivity.OnRefreshCollectionListListener,
        ReporterHelpDetailActivity.OnRefreshRemoveCollectionListListener,
        ReporterHelpDetailActivity.OnRefreshCollectHelpListCommentsListener,
        ReporterHelpDetailForMsgActivity.OnRefreshCollectionListListener,
        ReporterHelpDetailForMsgActivity.OnRefreshRemoveCollectionListListener,
        ReporterHelpDetailForMsgActivity.OnRefreshCollectHelpListCommentsListener {

    /**
     * Holds the data index (list position minus one) of the last clicked item; case 19 scrolls
     * back to it after a comments refresh.
     */
    private int mPosition = 0;// 当前点击位置
    /**
     * Set only by the comments callback and cleared in case 19 once the scroll has been restored.
     */
    private boolean isRefreashComments = false;// 是否需要刷新评论

    private ImageView emptyView;
    private TextView reloadTv;
    private RelativeLayout loadingRl;
    private PullToRefreshListView helpListView;

    private Activity activity;
    private List<Collection.CollectionListEntity> collectionListEntityList;
    private CollectionListAdapter collectionListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reporter_help_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    /**
     * 初始化组件
     *
     * @param view
     */
    private void initViews(View view) {
        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
        reloadTv = (TextView) view.findViewById(R.id.tv_reload);
        helpListView = (PullToRefreshListView) view.findViewById(R.id.lv_help_list);
        emptyView = (ImageView) view.findViewById(R.id.Iv_help_list_empty);

        // Registers the list with the host activity so that a long press can raise a context menu
        // there.
        getActivity().registerForContextMenu(helpListView);

        /**
         * 设置是否需要下拉刷新
         */
        helpListView.isNeedPullDownRefresh(getActivity());

        // Starts with only the loading overlay visible; case 19 shows the list, and case 20 swaps
        // the overlay for the reload text.
        loadingRl.setVisibility(View.VISIBLE);
        helpListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);

        /**
         * 重新加载
         */
        reloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingRl.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
                // Reloading always asks for the first page again, with a null cursor.
                viewCollection(null, 0);
            }
        });

        /**
         * 重新加载
         */
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingRl.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Tapping the empty picture also retries from the first page.
                viewCollection(null, 0);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load starts once the host activity exists, because the request and the user id
        // lookup both need the activity.
        viewCollection(null, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * 异步查看收藏
     *
     */
    private void viewCollection(final String publishTime, final int position) {
        final Message msg = new Message();

        Map<String, String> params = new HashMap<String, String>();
        SharedPreferencesUtils.getString2(activity, "login", "userId", "");
        // The user id is read from shared preferences and sent with the pull time.
        params.put("userUid", SharedPreferencesUtils.getUserUid(activity));
        params.put("pullTimeStr", publishTime);

        NetWorkUtil.postRequest(activity, "/v010001/user/collection/list.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (result.equals("network_disenable")) {
                        // A no-network result is only reported while the loading overlay shows;
                        // failures during pull refresh or paging pass silently.
                        if (loadingRl.getVisibility() == View.VISIBLE) {
                            msg.what = 20;
                            handler.sendMessage(msg);
                        }
                    } else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String statusCode = resultJSON.getString("statusCode");
                            // The value is not kept, but a reply without statusMsg throws and is
                            // handled as a failure.
                            resultJSON.getString("statusMsg");
                            String userMsg = resultJSON.getString("userMsg");
                            if ("200".equals(statusCode)) {
                                String data = resultJSON.getString("data");
                                Collection collection = NetWorkUtil.getGson().fromJson(data, Collection.class);

                                // A non-blank cursor means a later page, so message 21 appends it.
                                // A null or blank cursor means message 19 replaces the whole list.
                                if (CommonUtil.isNoBlankAndNoNull(publishTime)) {
                                    msg.what = 21;
                                    msg.obj = collection;
                                    handler.sendMessage(msg);
                                } else {
                                    msg.what = 19;
                                    msg.arg1 = position;
                                    msg.obj = collection;
                                    handler.sendMessage(msg);
                                }
                            } else if ("204".equals(statusCode)) {
                                // This test is for non-null only. A cursor that is non-null when a
                                // later page comes back 204 gives a no-more-data toast, while a
                                // first page that comes back 204 shows the empty picture and
                                // clears the adapter.
                                if (publishTime != null) {
                                    AlertUtil.showShortToast(getString(R.string.nomore_data));
                                } else {
                                    emptyView.setBackgroundResource(R.mipmap.pic_nofavorite);
                                    helpListView.setAdapter(null);
                                    helpListView.setEmptyView(emptyView);
                                    loadingRl.setVisibility(View.GONE);
                                }
                            } else {
                                // Any other status shows the server's user message and is handled
                                // as failure 20.
                                AlertUtil.showShortToast(userMsg);
                                msg.what = 20;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "发生错误");
                            msg.what = 20;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    CommonLog.logDebug(getClass(), "请求失败");
                    msg.what = 20;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 异步删除收藏
     *
     * @param collectionId
     * @param position
     */
    private void removeCollection(String collectionId, final int position) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("collectionId", collectionId);
        params.put("collectionId", collectionId);
        params.put("collectionId", collectionId);

        NetWorkUtil.postRequest(activity, "/v010001/user/collection/remove.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    // A no-network result is ignored here, so nothing visible happens.
                    if (!result.equals("network_disenable")) {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            // This reply is checked by resultCode and resultMsg, unlike the list
                            // reply, which uses statusCode.
                            if ("200".equals(resultCode)) {
                                viewCollection(null, position);
                            } else {
                                AlertUtil.showShortToast(resultMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "请求发生错误");
                        }
                    }
                } else {
                    CommonLog.logDebug(getClass(), "请求失败");
                }
            }
        });
    }

    /**
     * Message codes: 19 means a first page loaded, 20 means a load failed, and 21 means a later
     * page should be appended.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 19: // 查看收藏成功
                    loadingRl.setVisibility(View.GONE);
                    helpListView.setVisibility(View.VISIBLE);

                    int position = msg.arg1;
                    Collection collection = (Collection) msg.obj;
                    // Each first-page load replaces both the backing list and the adapter, so
                    // earlier appended pages are dropped.
                    collectionListEntityList = collection.getCollectionList();
                    collectionListAdapter = new CollectionListAdapter(activity, collectionListEntityList);
                    helpListView.setAdapter(collectionListAdapter);
                    helpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            // The list's click positions are one ahead of the data list, so
                            // position 3 reads entry 2.
                            Collection.CollectionListEntity collectionListEntity = collectionListEntityList
                                    .get(position - 1);
                            int collectionTypeId = collectionListEntity.getCollectionTypeId();
                            int contentId = collectionListEntity.getContentId();
                            mPosition = position - 1;
                            // Type 1 opens a help detail and type 2 opens an event detail with
                            // fromId 1; other types do nothing.
                            if (collectionTypeId == 1) {
                                Intent intent = new Intent(activity, ReporterHelpDetailActivity.class);
                                intent.putExtra("helpId", contentId);
                                startActivity(intent);
                            } else if (collectionTypeId == 2) {
                                Intent intent = new Intent(activity, ReporterEventDetailActivity.class);
                                intent.putExtra("fromId", 1);
                                intent.putExtra("eventId", contentId);
                                startActivity(intent);
                            }
                        }
                    });

                    // The scroll is only restored when the comments callback asked for it and the
                    // last click was not the first entry; the flag is then cleared so later
                    // reloads start at the top.
                    if (mPosition != 0 && isRefreashComments) {
                        helpListView.setSelection(mPosition);
                        isRefreashComments = false;
                    }

                    helpListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position,
                                                       long l) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("确认删除收藏？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Removal sends the entry's contentId as the collection id,
                                    // converted to a string, and uses the same minus-one position
                                    // shift as clicks.
                                    removeCollection(collectionListEntityList.get(position - 1).getContentId() + "",
                                            position - 1);
                                }
                            });

                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AlertUtil.showShortToast("取消");
                                }
                            });

                            AlertDialog dialog = builder.create();
                            dialog.show();
                            return true;
                        }
                    });
                    /**
                     * 下拉刷新
                     */
                    helpListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void onUpdateStart() {
                        }

                        @Override
                        public void updateUI() {
                        }

                        @Override
                        public void updateBackground() {// 下拉更新
                            // Pull-down always reloads from the first page, with a null cursor.
                            viewCollection(null, 0);
                        }
                    });

                    /**
                     * 上拉更多数据
                     */
                    helpListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateUI() {

                        }

                        @Override
                        public void updateBackground() {// 上拉加载更多
                            String frontendSortTime = null;
                            // The last loaded entry's frontendSortTime is the cursor. For example,
                            // with 20 entries the cursor comes from entry 19. An empty or null
                            // list leaves the cursor null, which gives a full reload through case
                            // 19.
                            if (collectionListEntityList != null && collectionListEntityList.size() != 0) {
                                Collection.CollectionListEntity collectionListEntity = collectionListEntityList
                                        .get(collectionListEntityList.size() - 1);
                                frontendSortTime = collectionListEntity.getFrontendSortTime();
                                CommonLog.logDebug(getClass(),
                                        "最后一条标题：" + collectionListEntity.getContentTitle() + " frontendSortTime:"
                                                + frontendSortTime);
                            }

                            viewCollection(frontendSortTime, 0);
                        }
                    });
                    break;
                case 20:
                    // Failures show the network toast and swap the loading overlay for the reload
                    // text.
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;
                case 21:
                    // Needs a list built earlier by case 19; the new page is added after the last
                    // existing entry, and the adapter, which shares that list, is told to redraw.
                    int size = collectionListEntityList.size();
                    Collection addCollection = (Collection) msg.obj;
                    collectionListEntityList.addAll(size, addCollection.getCollectionList());
                    collectionListAdapter.notifyDataSetChanged();
                    // scrollListBy exists from API 19 on, so the small nudge past the newly added
                    // rows is skipped on older devices.
                    if (Build.VERSION.SDK_INT >= 19) {
                        helpListView.scrollListBy(6);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 刷新收藏
     */
    @Override
    public void onRefreshCollectionList() {
        // A detail screen reported a collection change, so the list reloads from the first page.
        viewCollection(null, 0);
    }

    /**
     * 删除收藏
     */
    @Override
    public void onRefreshRemoveCollectionList() {
        // A removal made on a detail screen reloads the list from the first page.
        viewCollection(null, 0);
    }

    /**
     * 评论
     */
    @Override
    public void onRefreshCollectHelpListCommentsListener() {
        // Marks that case 19 should scroll back to the last clicked entry after the reload.
        isRefreashComments = true;
        viewCollection(null, 0);
    }
}
