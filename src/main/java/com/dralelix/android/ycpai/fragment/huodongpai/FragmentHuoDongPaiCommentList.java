/*
 * Shows one activity's summary (category, title, date range, originator) above a pull-to-refresh
 * list of its comments, and lets the user add or reply to comments. onActivityCreated fills the
 * summary from the fragment arguments and asks HuoDongPaiNetUtil.loadComments for the first page,
 * passing the fragment's Handler. Results come back as messages to that Handler: 75 builds the
 * list and adapter, 76 swaps the loader for a reload button, 77 appends more entries, and 67 opens
 * a reply to the entry at a given index. Messages 67 and 77 read commentEntries and
 * commentListAdapter, which only message 75 creates, so a 75 has to arrive before either of them.
 */
package com.dralelix.android.ycpai.fragment.huodongpai;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.AddCommentWithPictureActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.adapter.huodongpai.HuoDongPaiCommentListAdapter;
import com.dralelix.android.ycpai.model.HuoDongPaiCommentList;
import com.dralelix.android.ycpai.model.HuoDongPaiDetail;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.HuoDongPaiNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentHuoDongPaiCommentList extends Fragment implements View.OnClickListener{
    @Bind(R.id.iv_left) ImageView ivLeft;
    @Bind(R.id.tv_left) TextView tvLeft;
    @Bind(R.id.pb_left) ProgressBar pbLeft;
    @Bind(R.id.tv_main_title) TextView tvMainTitle;
    @Bind(R.id.iv_right) ImageView ivRight;
    @Bind(R.id.rl_main_title_container) RelativeLayout rlMainTitleContainer;
    //各种View
    @Bind(R.id.tv_huoDongPai_comment_list_category) TextView tvCategory;
    @Bind(R.id.tv_huoDongPai_comment_list_title) TextView tvTitle;
    @Bind(R.id.tv_huoDongPai_comment_list_date) TextView tvDate;
    @Bind(R.id.tv_huoDongPai_comment_list_source) TextView tvSource;
    @Bind(R.id.ll_huoDongPai_comment_list_content) LinearLayout llHuoDongPaiCommentListContent;
    @Bind(R.id.iv_huoDongPai_comment_list_line_left) View ivHuoDongPaiCommentListLineLeft;
    @Bind(R.id.rl_huoDongPai_comment_list) RelativeLayout rlHuoDongPaiCommentList;
    //加载评论时候的加载View
    @Bind(R.id.pb_loading) ProgressBar pbLoading;
    @Bind(R.id.rl_loading) RelativeLayout rlLoading;
    @Bind(R.id.tv_reload) TextView tvReload;
    //评论列表的View
    @Bind(R.id.lv_huoDongPai_comment_list) PullToRefreshListView lvCommentList;
    @Bind(R.id.sv_huoDongPai_comment_list) ScrollView svHuoDongPaiCommentList;
    @Bind(R.id.rl_huoDongPai_comment_list_root) RelativeLayout rlRoot;
    @Bind(R.id.rl_huoDongPai_comment_list_main_title) RelativeLayout rlMainTitle;
    @Bind(R.id.iv_huoDongPai_comment_list_empty) ImageView ivEmpty;
    //底部的添加评论的View
    @Bind(R.id.tv_huoDongPai_comment_list_addComment) TextView tvAddComment;
    @Bind(R.id.iv_detail_bottom_back) ImageView ivBack;
    //请求
    private Map<String, String> requestParams;
    private int pageNum;
    String commentListUrl;
    //从activity传递过来的参数
    int activityId;
    //加载到PullToRefreshList中的数据和视图
    HuoDongPaiCommentList commentList;
    List<HuoDongPaiCommentList.CommentListEntity> commentEntries;
    HuoDongPaiCommentListAdapter commentListAdapter;
    //活动的信息
    private HuoDongPaiDetail.ActivityEntity activityEntity;
    private HuoDongPaiDetail huoDongPaiDetail;
    //常量
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    //UI线程
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies can still arrive after the views are unbound.
            if (lvCommentList == null) return;
            switch (msg.what) {
                //首次获取评论列表成功
                case 75:
                    rlLoading.setVisibility(View.GONE);
                    lvCommentList.setVisibility(View.VISIBLE);
                    commentList = (HuoDongPaiCommentList) msg.obj;
                    commentEntries = commentList.getCommentList();
                    commentListAdapter = new HuoDongPaiCommentListAdapter(hostActivity, commentEntries);
                    lvCommentList.setAdapter(commentListAdapter);
                    //设置item点击事件,点击一条评论之后弹出评论菜单
                    lvCommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The list position is shifted down by one to index commentEntries;
                            // tapping the first comment reports position 1 and reads index 0.
                            HuoDongPaiCommentList.CommentListEntity commentListEntity = commentEntries.get(position - 1);
                            String commentText = commentListEntity.getCommentText();
                            String content = commentText;
                            //如果有回复的评论,那么拼接上被回复的评论内容
                            if (CommonUtil.isNotEmpty(commentListEntity.getParentCommentText())){
                                // A reply is shown together with the comment it answers, joined as
                                // "text || nickname:parent text".
                                content = commentText + " || "
                                        + commentListEntity.getParentUserNickName() + ":"
                                        + commentListEntity.getParentCommentText();
                            }
                            // The zero-based index is passed along with the handler. Case 67 later
                            // reads msg.obj as an index into commentEntries, which is the same
                            // indexing used here.
                            CommonUsePopupWindow.getInstance(hostActivity).
                                    showCommentMenu(rlRoot, handler, position - 1, content, "5", commentListEntity.getId() + "", hostActivity.getWindowManager());
                        }
                    });
                    //设置增加新的评论数据
                    lvCommentList.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {

                        }

                        @Override
                        public void updateBackground() {
                            // With no entries there is no last comment time to use as a cursor, so
                            // no request is made.
                            if (commentEntries == null || commentEntries.size() == 0) return;
                            CommonLog.logDebug(getClass(),"1 执行updateBackground");
                            // The comment time of the last loaded entry is sent as the cursor for
                            // the next batch; the first load sends null in this slot.
                            String modifyTime = commentEntries.get(commentEntries.size() - 1).getCommentTime();
                            HuoDongPaiNetUtil.loadComments(handler, commentListUrl, activityId, -1, null, modifyTime);
                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    break;
                //点击回复按钮之后,弹出窗口,然后编辑并且回复
                case 67:
                    // msg.obj must be a boxed Integer, because the cast unboxes it. It is used as
                    // an index into commentEntries.
                    int position = (int) msg.obj;
                    HuoDongPaiCommentList.CommentListEntity entity = commentEntries.get(position);
                    startAddComment(entity);
                    break;
                case 76:
                    rlLoading.setVisibility(View.GONE);
                    tvReload.setVisibility(View.VISIBLE);
                    break;
                case 77:
                    // Because count equals the current size, addAll(count, ...) appends the new
                    // batch after the existing entries. It uses the same list object the adapter
                    // already holds, so notifyDataSetChanged is enough to show the new rows.
                    int count = commentEntries.size();
                    commentList = (HuoDongPaiCommentList) msg.obj;
                    commentEntries.addAll(count, commentList.getCommentList());
                    commentListAdapter.notifyDataSetChanged();
                    //KitKat及以上,列表滚动6个像素
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // ListView.scrollListBy exists only from KitKat on, so older versions skip
                        // the small nudge that follows an append.
                        lvCommentList.scrollListBy(6);
                    }
                    break;
            }
        }
    };
    OnHuoDongPaiPageChangeToDetail detailPageListener;
    //所在的Activity
    Activity hostActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is kept because the adapter, the popup menu, the intents and the
        // listener cast all need it later.
        hostActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_huodongpai_comment_list, container, false);
        //绑定view
        ButterKnife.bind(FragmentHuoDongPaiCommentList.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置沉浸式
        ((BaseActivity)hostActivity).setImmerseLayout(rlMainTitle);
        //注册item上下文菜单
        registerForContextMenu(lvCommentList);
        //设置加载布局
        rlLoading.setVisibility(View.VISIBLE);
        lvCommentList.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);
        tvReload.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        //设置各种监听事件
        tvReload.setOnClickListener(this);
        tvAddComment.setOnClickListener(this);
        tvMainTitle.setText("分享心情");
        // While the adapter has no items, the list shows ivEmpty in its place.
        lvCommentList.setEmptyView(ivEmpty);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestParams = new HashMap<>();
        //获取从Activity传递过来的数据
        activityId = getArguments().getInt("activityId", 0);
        huoDongPaiDetail = (HuoDongPaiDetail) getArguments().getSerializable("huoDongPaiDetail");
        activityEntity = huoDongPaiDetail.getActivity();
        activityId = activityEntity.getActivityId();
        tvCategory.setText(activityEntity.getCategoryName());
        tvTitle.setText(activityEntity.getTitle());
        // Turns a time shaped like yyyy-MM-dd HH:mm into yyyy.MM.dd by replacing the dashes and
        // keeping the first ten characters. A string shorter than ten characters would throw here.
        String startDate = activityEntity.getStartTime().replace("-", ".").substring(0, 10);
        String endDate = activityEntity.getEndTime().replace("-", ".").substring(0, 10);
        // When the start and end fall on the same day, one date is shown instead of a range.
        if (startDate.equals(endDate))
            tvDate.setText(startDate);
        else
            tvDate.setText(startDate + "-" + endDate);
        tvSource.setText(activityEntity.getOriginator());
        //根据活动ID(activityID)获取评论列表
        requestParams.put("activityId", activityId + "");
        commentListUrl = "/v020000/activity/comment/list.do";
        // First page: -1 and two nulls, the same arguments that reloadComments and the reload
        // button send.
        HuoDongPaiNetUtil.loadComments(handler, commentListUrl, activityId, -1, null, null);
        //设置监听事件
        setDetailPageListener((OnHuoDongPaiPageChangeToDetail) hostActivity);
    }

    private void startAddComment(HuoDongPaiCommentList.CommentListEntity entity){
        // When comments are disabled for the activity, the user only gets a toast and no editor
        // opens.
        if (activityEntity.isCommentDisabled()){
            AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
        }else {
            Intent intent = new Intent(hostActivity, AddCommentWithPictureActivity.class);
            intent.putExtra(AddCommentWithPictureActivity.commentTypeKey, "AddHuoDongPaiComment");
            intent.putExtra("activityId", activityId);
            // A null entry starts a new top-level comment; a non-null entry turns the new comment
            // into a reply by adding the parent's id and nickname.
            if (entity != null){
                intent.putExtra("parentCommentId", entity.getId() + "");
                intent.putExtra("parentUserNickName", entity.getCommentUserNickName());
            }
            // Started through the host activity, so the result with request code 5 goes to the
            // activity's onActivityResult, not to this fragment's.
            hostActivity.startActivityForResult(intent, 5);
        }
    }

    /**用于加载要评论的网络数据,必须在fragment被创建之后才可以调用*/
    public void reloadComments(){
        // The reply goes through case 75, which rebuilds the whole list and adapter from scratch.
        HuoDongPaiNetUtil.loadComments(handler, commentListUrl, activityId, -1, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bound fields are null, which is why handleMessage returns early when
        // lvCommentList is null.
        ButterKnife.unbind(FragmentHuoDongPaiCommentList.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击添加评论
            case R.id.tv_huoDongPai_comment_list_addComment:
                startAddComment(null);
                break;
            case R.id.iv_detail_bottom_back:
                // The listener is set in onActivityCreated, so a click that arrives before then
                // does nothing.
                if (detailPageListener != null)
                detailPageListener.onDetailBackClick();
                break;
            case R.id.tv_reload:
                // Returns to the loading state before retrying; the reply will again be a 75 or a
                // 76.
                rlLoading.setVisibility(View.VISIBLE);
                tvReload.setVisibility(View.GONE);
                HuoDongPaiNetUtil.loadComments(handler, commentListUrl, activityId, -1, null, null);
                break;
        }
    }

    public void setDetailPageListener(OnHuoDongPaiPageChangeToDetail detailPageListener) {
        this.detailPageListener = detailPageListener;
    }

    /**
     * Implemented by the host activity and called when the bottom back image is clicked.
     */
    public interface OnHuoDongPaiPageChangeToDetail {
        void onDetailBackClick();
    }
}
