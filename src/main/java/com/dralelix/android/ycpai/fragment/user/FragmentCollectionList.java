/*
 * Shows the current user's saved collection entries in a pull-to-refresh list. Tapping an entry
 * opens a help or event detail screen, and a long press asks for confirmation and then deletes the
 * entry. When a request returns status 200, its callback posts a Message to the handler, and the
 * handler's cases build the list, show the reload state, append a further page or drop a removed
 * row. The handler, the refresh tasks and the click listeners all share collectionList and
 * adapter, which are only set once a full load succeeds. The first load starts in
 * onActivityCreated, after onViewCreated has switched the screen to its loading state.
 */
package com.dralelix.android.ycpai.fragment.user;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.reporter.EventDetailForV030000Activity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.adapter.user.CollectionListAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.Collection;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCollectionList extends Fragment {


    @Bind(R.id.pb_loading)
    ProgressBar progressBarLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout loadingLayout;
    @Bind(R.id.tv_reload)
    TextView reloadText;
    @Bind(R.id.lv_help) //如果去求助，不好意思，这个也是lv_help
    PullToRefreshListView helpListView;
    @Bind(R.id.Iv_help_list_empty)
    ImageView emptyImage;
    @Bind(R.id.tv_help_list_empty)
    TextView emptyText;

    /**
     * Stored in onAttach and used as the Context for adapters, intents, dialogs and the uid
     * lookup, so it is set before the first load begins.
     */
    Activity activity;
    CollectionListAdapter adapter;
    /**
     * Backing list shared by the adapter, the listeners and the handler. It stays null until case
     * 63 first runs, so the pull-up task checks it for null, while cases 65 and 66 expect a full
     * load to have run first.
     */
    List<Collection.CollectionListEntity> collectionList;

    //选中项的下标
    int selectedPosition = 0;
    /**
     * Only when this is true and selectedPosition is nonzero does the next full load scroll back
     * to that row; the flag is then cleared, so later reloads stay at the top.
     */
    boolean restorePosition = false;
    /**
     * Each entry's collection type id is compared with these values to choose a detail screen; any
     * other value only shows a toast.
     */
    static int TYPE_HELP = 1; // 求助
    static int TYPE_EVENT = 2; // 活动

    public static FragmentCollectionList newInstance() {
        FragmentCollectionList fragment = new FragmentCollectionList();
        return fragment;
    }


    public FragmentCollectionList() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_collection_list, container, false);
        // Binding in onCreateView, before onViewCreated runs, is what makes the @Bind fields
        // usable in initViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        getActivity().registerForContextMenu(helpListView);
        helpListView.isNeedPullDownRefresh(getActivity());
        //设置加载中...
        loadingLayout.setVisibility(View.VISIBLE);
        helpListView.setVisibility(View.GONE);
        reloadText.setVisibility(View.GONE);
        //点击重新加载
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingLayout.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                // A null sort time requests the first page, so a successful retry goes through
                // case 63 and builds a fresh adapter.
                loadCollections(null, 0);
            }
        });

        // After a 204 reply on a first-page load the empty image serves as the list's empty view;
        // tapping it hides the image and loads the first page again.
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                loadCollections(null, 0);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, when onAttach has already stored the activity that
        // loadCollections uses for the uid lookup.
        loadCollections(null, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the thread whose Looper was
     * current when the fragment was created. Messages that arrive after onDestroyView find
     * loadingLayout null, because unbinding cleared it, and are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (loadingLayout == null) {
                return;
            }
            switch (msg.what) {
                //初始化列表
                case 63: {
                    // Full load: collectionList is replaced by the response and a new adapter is
                    // created, so any pages appended earlier are discarded. All four listeners are
                    // attached again on every full load.
                    loadingLayout.setVisibility(View.GONE);
                    helpListView.setVisibility(View.VISIBLE);
                    int index = msg.arg1;
                    Collection result = (Collection) msg.obj;
                    collectionList = result.getCollectionList();
                    adapter = new CollectionListAdapter(activity, collectionList);
                    helpListView.setAdapter(adapter);

                    // With restorePosition true and selectedPosition 4, the list jumps to row 4
                    // once, and the flag is cleared so the next reload does not jump.
                    if (selectedPosition != 0 && restorePosition) {
                        helpListView.setSelection(selectedPosition);
                        restorePosition = false;
                    }
                    //设置列表的点击事件
                    helpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // List positions run one above collectionList indexes: position 1
                            // reads index 0 and position 3 reads index 2.
                            Collection.CollectionListEntity item = collectionList.get(position - 1);
                            int contentTypeId = item.getCollectionTypeId();
                            int contentId = item.getContentId();
                            // Kept so that a later full load can scroll back to this row when
                            // restorePosition is set.
                            selectedPosition = position - 1;
                            //求助
                            if (contentTypeId == TYPE_HELP) {
                                Intent intent = new Intent(activity, ReporterHelpDetailActivity.class);
                                intent.putExtra("fromId", 3);
                                intent.putExtra("helpId", contentId);
                                startActivity(intent);
                            }
                            //活动
                            else if (contentTypeId == TYPE_EVENT) {
                                Intent intent = new Intent(activity, EventDetailForV030000Activity.class);
                                intent.putExtra(EventDetailForV030000Activity.EVENT_ID_KEY, contentId);
                                startActivity(intent);
                            }
                            //旅游
                            else {
                                AlertUtil.showShortToast(getString(R.string.trip_need_update));
                            }
                        }
                    });

                    //长按事件
                    helpListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                                       long id) {
                            // The position is final so the confirm button deletes the row that was
                            // pressed, at index position - 1.
                            final Collection.CollectionListEntity item = collectionList.get(position - 1);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("确认删除收藏？");
                            // 设置确定按钮
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This only sends the request; the row leaves collectionList
                                    // in case 66, and only after the server answers 200.
                                    removeCollection(
                                            item.getCollectionTypeId(),
                                            item.getContentId(),
                                            position - 1
                                    );
                                }
                            });
                            // 设置取消按钮
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AlertUtil.showShortToast("取消");
                                }
                            });
                            // 使用构建器创建出对话框对象
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            // Returning true marks the long press as handled.
                            return true;
                        }
                    });
                    // 实现上拉和下拉刷新接口
                    helpListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            //下拉刷新，重新加载列表
                            loadCollections(null, 0);
                        }

                        @Override
                        public void updateUI() {

                        }
                    });

                    helpListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            //上拉刷新，传列表中最后一项的frontendSortTime
                            String frontendSortTime = null;
                            // With a null or empty list the sort time stays null, so the pull-up
                            // turns into a first-page load handled by case 63 rather than an
                            // append.
                            if (collectionList != null && collectionList.size() != 0) {
                                Collection.CollectionListEntity item = collectionList.get(collectionList.size() - 1);
                                frontendSortTime = item.getFrontendSortTime();
                                CommonLog.logDebug(getClass(), "最后一条标题：" + item.getContentTitle() + " frontendSortTime:" + frontendSortTime);
                            }
                            loadCollections(frontendSortTime, 0);
                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    break;
                }
                case 64: {
                    // arg2 is 1 only when onSuccess has already shown the server's userMsg;
                    // onFailure and onError leave it at 0, so only they add the network toast.
                    if (msg.arg2 == 0) {
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    loadingLayout.setVisibility(View.GONE);
                    // The reload text becomes visible, and its click listener starts a new
                    // first-page load.
                    reloadText.setVisibility(View.VISIBLE);
                    break;
                }
                //上拉刷新
                case 65: {
                    // Inserting at size() appends the new page after the current rows; with 3 rows
                    // held, the new entries start at index 3.
                    int topId = collectionList.size();
                    Collection result = (Collection) msg.obj;
                    collectionList.addAll(topId, result.getCollectionList());
                    adapter.notifyDataSetChanged();
                    //scrollListBy需要API 19
                    if (Build.VERSION.SDK_INT >= 19) {
                        // scrollListBy is an AbsListView method from API 19 that moves the list by
                        // 6 pixels; on older devices the list does not scroll here.
                        helpListView.scrollListBy(6);
                    }
                    break;
                }
                //删除收藏
                case 66: {
                    // obj holds the boxed index sent by removeCollection; unboxing it to int makes
                    // remove pick the overload that removes by position, not the one that removes
                    // a matching object.
                    int index = (Integer) msg.obj;
                    collectionList.remove(index);
                    adapter.notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 获取我的收藏列表
     */
    final void loadCollections(final String frontendSortTime, final int index) {
        // One Message is used per request, and each callback path sends it at most once.
        final Message message = new Message();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userUid", UserHelper.getUserUid(activity, true));
        // The same sort time later picks the reply path: on 200 a value that CommonUtil.isNotEmpty
        // accepts sends case 65, and anything else sends case 63.
        params.put("pullTimeStr", frontendSortTime);

        MApplication.getInstance().request(
                null,
                "http://app-server.example/mobile/v010001/user/collection/list.do",
                params,
                new ResultCallback<KitResponseBean<Collection>>() {

                    @Override
                    public void onSuccess(KitResponseBean<Collection> kitResponse) {
                        int statusCode = kitResponse.getStatusCode();
                        String statusMsg = kitResponse.getStatusMsg();
                        String userMsg = kitResponse.getUserMsg();

                        if (200 == statusCode) {
                            Collection myCollectionList = kitResponse.getData();
                            // The index argument rides along only in arg1 of a case 63 message.
                            if (CommonUtil.isNotEmpty(frontendSortTime)) {
                                message.what = 65;
                                message.obj = myCollectionList;
                                handler.sendMessage(message);
                            } else {
                                message.what = 63;
                                message.arg1 = index;
                                message.obj = myCollectionList;
                                handler.sendMessage(message);
                            }
                        } else if (204 == statusCode) {
                            //无数据
                            if (frontendSortTime != null) {
                                AlertUtil.showShortToast(getString(R.string.no_more_data));
                            } else if (helpListView != null) {
                                emptyImage.setBackgroundResource(R.mipmap.pic_nofavorite);
                                helpListView.setAdapter(null);
                                helpListView.setEmptyView(emptyImage);
                                loadingLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // The server's own message is shown here, and arg2 = 1 keeps case 64
                            // from adding a second, network toast.
                            AlertUtil.showShortToast(userMsg);
                            message.arg2 = 1;
                            message.what = 64;
                            handler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onFailure() {
                        CommonLog.logDebug(getClass(), "请求失败");
                        // arg2 keeps its default 0 here, so case 64 shows the network toast and
                        // then the reload text.
                        message.what = 64;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Exception e, String errorMsg) {
                        CommonLog.logDebug(getClass(), "发生错误");
                        message.what = 64;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 删除指定收藏
     */
    final void removeCollection(final int contentTypeId,
                                final int contentId,
                                final int position) {
        // The uid is sent under the token key, with the type and content ids turned into strings;
        // position is not sent and only travels on to the handler.
        final Message message = new Message();
        Map params = new HashMap<>();
        params.put("token", UserHelper.getUserUid(activity, true));
        params.put("contentTypeId", contentTypeId + "");
        params.put("contentId", contentId + "");
        MApplication.getInstance().request(
                null,
                "http://app-server.example/mobile/v010001/user/collection/remove.do",
                params,
                new ResultCallback<KitResponseBean<Object>>() {
                    @Override
                    public void onSuccess(KitResponseBean<Object> kitResponse) {
                        int statusCode = kitResponse.getStatusCode();
                        String statusMsg = kitResponse.getStatusMsg();
                        String userMsg = kitResponse.getUserMsg();
                        // Only a 200 status removes the local row. Any other status, a failure or
                        // an error leaves collectionList unchanged and shows a toast.
                        if (200 == statusCode) {
                            message.what = 66;
                            message.obj = position;
                            handler.sendMessage(message);
                        } else {
                            AlertUtil.showShortToast(statusMsg);
                        }
                    }

                    @Override
                    public void onFailure() {
                        CommonLog.logDebug(getClass(), "请求失败");
                        // The message text is read through the activity stored in onAttach.
                        AlertUtil.showShortToast(activity.getString(R.string.check_network));
                    }

                    @Override
                    public void onError(Exception e, String errorMsg) {
                        CommonLog.logDebug(getClass(), "请求发生错误");
                        AlertUtil.showShortToast(activity.getString(R.string.check_network));
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound fields here is what the handler's loadingLayout null check relies on
        // to ignore messages that arrive late.
        ButterKnife.unbind(this);
    }
}
