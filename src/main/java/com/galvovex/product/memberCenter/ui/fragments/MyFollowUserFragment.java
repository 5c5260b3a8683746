/*
 * Shows a list of users that can be refreshed and paged, loaded by UserListPresenter, and lets the
 * reader follow or unfollow each user through FollowPresenter. initViewsAndEvents builds both
 * presenters and starts the first load. The presenter then calls back showUsers to replace the
 * list, appendUsers to add a page, setPage to store the page number later passed to loadMore, and
 * setRefreshing to switch the footer. The inner adapter draws rows from the shared users list. A
 * follow tap records clickedPosition so that onFollowResult can mark that row as followed, while a
 * successful unfollow and every onResume reload the whole list.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.presenter.FollowPresenter;
import com.galvovex.product.memberCenter.presenter.UserListPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.UserBean;
import com.galvovex.product.memberCenter.view.FollowView;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.newsdetail.view.CollectView;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyFollowUserFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback , FollowView , CollectView{
    @Bind(R.id.myfollowuser_newslist_fragment)
    ListViewOfNews listViewOfNews;
    @Bind(R.id.myfollowuser_empty)
    ImageView emptyImageView;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar progressBar;
    private Column column;
    private MyFollowUserAdapter adapter;
    /**
     * This single list instance is shared with the adapter. It is refilled in place and never
     * replaced.
     */
    private ArrayList<UserBean> users = new ArrayList<>();
    /**
     * Stays -1 until a follow button is tapped. onFollowResult indexes users with it, so it has to
     * name the row whose follow request is pending.
     */
    private int clickedPosition = -1;
    private FollowPresenter followPresenter;
    private UserListPresenter userListPresenter;
    /**
     * The logged-in member's id, name, portrait and introduction are copied here on each follow
     * tap and sent as the follower's side of the request. Before any tap they hold "0", empty
     * strings and null.
     */
    private String userId = "0";
    private String username = "";
    private String introduce;
    private String portraitUrl = "";
    /**
     * Set only through setPage by the presenter, and passed unchanged to loadMore.
     */
    public int page;

    @Override
    protected int getLayoutId() {
        return R.layout.myfollowuser_fragment;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            // getView reads column's style index for every row, so this argument has to be present
            // before any row is drawn.
            column = (Column) bundle.getSerializable("column");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // the stored news field is read once and then cleared
        SharedPreferences sharedPreferences = activity.getSharedPreferences("NewsField", Context.MODE_PRIVATE);
        int newsField = sharedPreferences.getInt("newsField", 0);
        sharedPreferences.edit().clear().commit();

        // Registers this fragment as the list callback, so pull-to-refresh and load-more reach
        // refreshData and loadMoreData.
        setupListView(listViewOfNews, this);
        followPresenter = new FollowPresenter(activity, app);
        followPresenter.attachView(this);
        userListPresenter = new UserListPresenter(activity, app, column);
        // The stored value 0 stands for no field as well as the default, so only a nonzero value
        // overrides the presenter's field.
        if (newsField!=0){
            userListPresenter.setNewsField(newsField);
        }
        // The field is set before init, and attachView comes before loadData, so the view is
        // attached when the first load starts.
        userListPresenter.init();
        userListPresenter.attachView(this);
        userListPresenter.loadData();

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    protected void onUserVisible() {

    }


    @Override
    public void onRefreshStart() {

    }


    @Override
    public void onLoadMoreStart() {

    }


    @Override
    public void onUnfollowResult(HashMap<String, String> followMap) {
        // A result counts as a success only when the map holds "code" parsed as 1. A null or empty
        // map, or one without "code", shows no toast at all. On success the whole list is fetched
        // again instead of changing one row.
        if (followMap != null && followMap.size() > 0) {
            if (followMap.containsKey("code")) {
                if (MapUtils.getInt(followMap, "code") == 1) {
                    ToastUtils.show(activity, "取消成功");
                    userListPresenter.loadData();
                } else {
                    ToastUtils.show(activity, "取消失败");
                }
            }
        }
    }

    @Override
    public void onFollowState(Boolean isCollected) {

    }


    @Override
    public void onEmptyShown() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void refreshData() {
        userListPresenter.loadData();
    }

    @Override
    public void loadMoreData() {
        // Requests the page most recently reported through setPage.
        userListPresenter.loadMore(page);
    }

    @Override
    public void showUsers(ArrayList<UserBean> userBeens) {
        if (userBeens != null && userBeens.size() > 0) {
            listViewOfNews.setVisibility(View.VISIBLE);
            emptyImageView.setVisibility(View.GONE);
            // Clears and refills the same list instead of reassigning it, because the adapter
            // holds this reference.
            users.clear();
            users.addAll(userBeens);
            updateAdapter();
        } else {
            // Null or empty data hides the list and shows the empty image. The refresh indicator
            // and progress bar below are finished in both cases.
            if (emptyImageView != null) {
                emptyImageView.setVisibility(View.VISIBLE);
            }
            listViewOfNews.setVisibility(View.GONE);
        }

        listViewOfNews.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void appendUsers(ArrayList<UserBean> userBeens) {
        // An empty or null page changes nothing here. The end of the data is signalled separately
        // through setRefreshing.
        if (userBeens != null && userBeens.size() > 0) {
            users.addAll(userBeens);
            updateAdapter();
        }
    }

    @Override
    public void setRefreshing(boolean isNoData) {
        toggleFooter(isNoData);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onFollowResult(HashMap<String, String> followMap) {
        if (followMap != null && followMap.size() > 0) {
            if (followMap.containsKey("code")) {
                if (MapUtils.getInt(followMap, "code") == 1) {
                    ToastUtils.show(activity, "关注成功");
                    // On success only the tapped row is marked and redrawn. For example, a tap on
                    // row 3 sets clickedPosition to 3, and this line marks users.get(3) as
                    // followed without reloading.
                    users.get(clickedPosition).setHasFollowed(true);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(activity, "关注失败");
                }
            }
        }

    }

    /**
     * The first call creates the adapter over users and attaches it to the list. Later calls point
     * it at the same list again and ask it to redraw.
     */
    public void updateAdapter() {
        if (adapter == null) {
            adapter = new MyFollowUserAdapter(activity, users);
            listViewOfNews.setAdapter(adapter);
        } else {
            adapter.setUsers(users);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads rows straight from its users reference. getItem gives nothing, so row data is
     * available only through that list.
     */
    public class MyFollowUserAdapter extends BaseAdapter {
        protected Context context;
        protected List<UserBean> users;
        public MyFollowUserAdapter(Context context, List<UserBean> users) {
            this.context = context;
            this.users = users;
        }

        public void setUsers(List<UserBean> users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            return (users != null) ? users.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row inflates the layout and keeps its holder in the view's tag. A recycled row
            // takes the holder back from the tag instead of binding again.
            if (convertView == null) {

                convertView = LayoutInflater.from(activity).inflate(R.layout.userlist_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final UserBean user = users.get(position);
            // For a null element nothing below runs, so a recycled view keeps the text, image and
            // listeners of the row it last showed.
            if (user != null) {
                holder.userInfo.setText(user.getUserInfo());
                holder.username.setText(user.getUserName());
                Glide.with(MyFollowUserFragment.this.context)
                        .load(user.getPortraitUrl())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.reportergong_baoliao_header)
                        .into(holder.head);

                // Style indexes 1000009 and 1000011 hide the follow button. Every other style
                // shows it as followed (type 106) or not followed (type 104), depending on the
                // user's flag.
                if (column.getColumnStyleIndex() == 1000009 || column.getColumnStyleIndex() == 1000011) {
                    holder.follow.setVisibility(View.GONE);
                } else {
                    if (user.isHasFollowed()) {
                        holder.follow.setText("已关注");
                        holder.follow.setType(106);
                    } else {
                        holder.follow.setText("  关注  ");
                        holder.follow.setType(104);
                    }
                }

                // The style decides the click target. With 1000009 the whole row opens the
                // official account page or the user's dynamic page. With 1000011 the whole row
                // opens the self-media detail. With any other style only the head image responds,
                // using the same check as 1000009.
                if (column.getColumnStyleIndex() == 1000009) {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // officialUserId3, officialUserId2 and officialUserId1 must each parse
                            // as an int here, or the tap throws NumberFormatException. A match opens
                            // the official account page, and any other user opens their dynamic page.
                            if (user.getUserId() == Integer.parseInt(app.officialUserId3)||user.getUserId() == Integer.parseInt(app.officialUserId2)||user.getUserId() == Integer.parseInt(app.officialUserId1)){
                                OfficalAccountActivity.launch(context, user.getUserId() + "");
                            }else {
                                MyDynamicActivity.start(activity, user.getUserId() + "");
                            }
                        }
                    });
                } else if (column.getColumnStyleIndex() == 1000011) {

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Builds the detail entity from the row's user. The id is passed
                            // twice, once as the "xyID" string and once inside the serialized
                            // entity.
                            XYSelfMediaBean.XYEntity xYEntity = new XYSelfMediaBean.XYEntity();
                            xYEntity.setTopic(user.getUserName());
                            xYEntity.setXyID(user.getUserId() + "");
                            xYEntity.setDescription(user.getUserInfo());
                            xYEntity.setIcon(user.getPortraitUrl());
                            Intent intent = new Intent(activity, SelfMediaSubscribeDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("xyID", xYEntity.getXyID());
                            bundle.putSerializable("entity", xYEntity);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    holder.head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same check as the 1000009 branch: a match with any of the three
                            // official ids opens the official account page, and any other user
                            // opens the dynamic page.
                            if (user.getUserId() == Integer.parseInt(app.officialUserId3)||user.getUserId() == Integer.parseInt(app.officialUserId2)||user.getUserId() == Integer.parseInt(app.officialUserId1)){
                                OfficalAccountActivity.launch(context, user.getUserId() + "");
                            }else {
                                MyDynamicActivity.start(activity, user.getUserId() + "");
                            }
                        }
                    });
                }

                // Attached for every style, even the two where the button is hidden.
                holder.follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Recorded before the login check, so the position is kept even when the
                        // tap only opens the login screen.
                        clickedPosition = position;
                        // Member details are copied into fields. Without a member the login
                        // screen opens and nothing is sent.
                        Account account = getAccount();
                        if (account != null && account.getMember() != null) {
                            userId = account.getMember().getUserid();
                            username = account.getMember().getUsername();
                            portraitUrl = account.getMember().getHead();
                            introduce = account.getMember().getIntroduce();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(activity, NewLoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // A followed user is unfollowed by the member id and the target's numeric
                        // id. Otherwise both sides are sent as JSON objects with the same five
                        // keys.
                        if (user.isHasFollowed()) {
                            followPresenter.unfollow(userId, user.getUserId());
                        } else {
                            Map<String, String> userMap = new HashMap<>();
                            userMap.put("userId", userId);
                            userMap.put("name", username);
                            userMap.put("portraitUrl", portraitUrl);
                            // siteId is turned into a string so that both maps hold only string
                            // values, for example 5 becomes "5".
                            userMap.put("siteId", ReaderApplication.siteId + "");
                            userMap.put("userInfo", introduce);
                            String myJson = JSON.toJSONString(userMap);

                            // The variable is reused for a new map that describes the tapped user,
                            // the target of the follow.
                            userMap = new HashMap<>();
                            userMap.put("userId", user.getUserId() + "");
                            userMap.put("name", user.getUserName());
                            userMap.put("portraitUrl", user.getPortraitUrl());
                            userMap.put("siteId", ReaderApplication.siteId + "");
                            userMap.put("userInfo", user.getUserInfo());
                            String targetJson = JSON.toJSONString(userMap);

                            followPresenter.follow(myJson, targetJson);
                        }
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {

            /**
             * These fields are filled when the constructor calls ButterKnife.bind.
             */
            @Bind(R.id.userlist_head)
            ImageView head;
            @Bind(R.id.userlist_username)
            TextView username;
            @Bind(R.id.userlist_userinfo)
            TextView userInfo;
            @Bind(R.id.follow_btn)
            TagTextView follow;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the list again every time the fragment resumes, including after the login or
        // profile screens opened from a row are closed.
        userListPresenter.loadData();
    }
}
