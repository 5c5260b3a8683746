/*
 * Shows one reporter event's follow-up thread with a bottom bar that switches between a share row
 * and a comment-input row. initView looks up the views and hands the root layout and the comment
 * bar to InputUtil.controlKeyboardLayout. doBusiness then reads the "event" extra, fills the
 * follow list with built-in sample comments and gets the Umeng social service. The two bars work
 * as one two-state toggle: the comment icon moves to the input state and opens the keyboard, and a
 * tap on the page or on a list item goes back to the share state and hides the keyboard.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.EventFollowListAdapter;
import com.dralelix.android.ycpai.model.EventComment;
import com.dralelix.android.ycpai.model.ReporterEvent;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ReporterEvenDetailActivity extends BaseActivity implements View.OnClickListener{

    private NoScrollListView followListView;
    private EventFollowListAdapter eventFollowListAdapter;
    private EditText addCommentEt;
    private ImageView likeIv,commentIv;
    /**
     * addcomentRl and shareRl are kept in opposite visibility. Every switch checks both before
     * changing either, so a mixed state is left as it is.
     */
    private RelativeLayout addcomentRl,shareRl;
    private UMSocialService mController;
    @Override
    public int bindLayout() {
        return R.layout.activity_reporter_even_detail;
    }

    @Override
    public void initView(View view) {
        setImmerseLayoutNoPadding(findViewById(R.id.ll_reporter_even_detail));
        followListView = (NoScrollListView) findViewById(R.id.lv_reporter_even_detail_follow);
        shareRl = (RelativeLayout) findViewById(R.id.rl_reporter_event_detail_share);
        addcomentRl = (RelativeLayout) findViewById(R.id.rl_reporter_detail_bottom_addcoment);
        addCommentEt = (EditText) findViewById(R.id.et_event_addcomment);
        likeIv = (ImageView) findViewById(R.id.iv_favorite);
        RelativeLayout newsRoot = (RelativeLayout)findViewById(R.id.rl_reporter_even_detail_root);
        RelativeLayout addcomentRl = (RelativeLayout)findViewById(R.id.rl_reporter_detail_bottom_addcoment);
        InputUtil.controlKeyboardLayout(newsRoot,addcomentRl);
    }

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        // The key "event" matches the extra that ReporterEventListActivity puts when a grid item
        // is tapped.
        ReporterEvent reporterEvent = (ReporterEvent)getIntent().getSerializableExtra("event");
        List<EventComment> allReplies = new ArrayList<>();
        EventComment thirdReply = new EventComment("assets://pic_user_03.png","Wei","(记者)","你好，我是示例新闻社的记者王小明，负责跟进你求助的事件。",null);
        allReplies.add(thirdReply);
        EventComment replyCommentItem = new EventComment("assets://pic_user_pic_comment01.png","SampleUser","(题主)","我们都有跟110、地方派出所、环保局等部门投诉过，但是效果还是不理想只是投诉当时有效果隔天又恢复原状周而复始。",null);
        allReplies.add(replyCommentItem);
        String[] mImageUrl = new String[] { "assets://pic_help_01.png",
                "assets://pic_help_02.png",
                "assets://pic_help_03.png"};
        EventComment firstReply = new EventComment("assets://pic_user_03.png","Wei","(记者)","你好，你的情况我们已经反应给有关部门，我们也将继续跟进这一事件。在此期间你可以根据下图的方式进行查询。",mImageUrl);
        allReplies.add(firstReply);
        // The adapter gets only the reporter's introduction and the asker's reply, in that order,
        // so the reply carrying the three asset images is not listed.
        List<EventComment> eventFollowList = new ArrayList<>();
        eventFollowList.add(thirdReply);
        eventFollowList.add(replyCommentItem);
        eventFollowListAdapter = new EventFollowListAdapter(getContext(),eventFollowList);
        if(eventFollowList!=null) {
            followListView.setAdapter(eventFollowListAdapter);
            followListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a row while typing collapses the input row back to the share row,
                    // the same as a tap on the page root in onClick.
                    if(addcomentRl.getVisibility() == View.VISIBLE && shareRl.getVisibility() == View.GONE) {
                        addcomentRl.setVisibility(View.GONE);
                        shareRl.setVisibility(View.VISIBLE);
                        InputUtil.hideKeyboard(addCommentEt);
                    }
                }
            });
        }
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");


    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_event_follow_new:
                AlertUtil.showShortToast("有新进展");
                break;
            case R.id.iv_comment:
                // Acts only from the share state: it hides the share row, shows the input row and
                // opens the keyboard on the edit field.
                if(addcomentRl.getVisibility() == View.GONE && shareRl.getVisibility() == View.VISIBLE) {
                    shareRl.setVisibility(View.GONE);
                    addcomentRl.setVisibility(View.VISIBLE);
                    InputUtil.showKeyboard(addCommentEt);
                }
                break;
            case R.id.ll_reporter_even_detail:
                // Reverse of the comment case; it only acts while the input row is showing.
                if(addcomentRl.getVisibility() == View.VISIBLE && shareRl.getVisibility() == View.GONE) {
                    addcomentRl.setVisibility(View.GONE);
                    shareRl.setVisibility(View.VISIBLE);
                    InputUtil.hideKeyboard(addCommentEt);
                }
                break;
            case R.id.iv_favorite:
                AlertUtil.showShortToast("收藏");
                // Each tap sets the highlighted icon, and nothing here switches it back.
                likeIv.setImageResource(R.mipmap.btn_favorite_highlight);
                break;
            case R.id.iv_send:
                AlertUtil.showShortToast("发送");
                break;
            case R.id.iv_share:
                AlertUtil.showShortToast("分享");

                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }

}
