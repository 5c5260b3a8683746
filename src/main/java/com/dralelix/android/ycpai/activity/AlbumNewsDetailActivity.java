/*
 * Shows a news photo album as a swipeable pager of zoomable images, with a caption and page
 * counter for each page, and a bottom bar for comment, like and share actions. doBusiness reads
 * the content id from the launching intent and posts a detail request. The callback parses the
 * reply into a NewsContent and passes it to handler as message 29, which fills the title, comment
 * count and pager. For a logged-in user, hasUp sets the initial like icon. Tapping like swaps the
 * icon at once, and postUp or removeUp puts it back when the server does not answer 200. The
 * fields isUp, newsContent and shareUrl are shared by the network callbacks, the handler and the
 * click handling.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.model.NewsContent;
import com.dralelix.android.ycpai.model.NewsPicture;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.HackyViewPagerForFH;
import uk.co.senab.photoview.PhotoView;
import com.dralelix.android.ycpai.widget.VDHLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen layout comes from bindLayout, views are bound in initView, and loading starts in
 * doBusiness; the base class is expected to call them in that order.
 */
public class AlbumNewsDetailActivity extends BaseActivity implements View.OnClickListener {

    private String shareUrl;
    /**
     * True once the user has liked this item: hasUp or postUp set it on a 200 reply, and removeUp
     * clears it on a 200 reply. onClick reads it to choose between removing and posting a like.
     */
    private boolean isUp = false;
    private ImageView commentIv;
    private ImageView likeIv;
    private TextView commentsTv;
    /**
     * Stays null until message 29 is handled, so comment and share taps do nothing until the
     * detail reply arrives.
     */
    private NewsContent newsContent;
    private RelativeLayout bottomRl;


    private HackyViewPagerForFH hackyViewPager;
    private SamplePagerAdapter samplePagerAdapter;
    private TextView tvTitle;
    private TextView tvContent;
    private VDHLayout vdhFrame;
    private FrameLayout frameLayout;
    private TextView tvPageCount;
    private TextView tvCurrentPosition;
    /**
     * Extra keys written by startNewsViewPageActivity and read back in doBusiness (content id) and
     * in the handler (start page).
     */
    private static String NEWS_CONTENTID = "newsContentId";
    private static String SELECT_POSITOIN = "selectposition";

    /**
     * Bundle key for the pager's lock state. It is saved in onSaveInstanceState and restored in
     * the handler only after the adapter has been set.
     */
    private static final String ISLOCKED_ARG = "isLocked";
    private String contentId;
    private String userId;
    /**
     * Kept from doBusiness because the lock state can only be restored later, once the detail
     * reply has filled the pager.
     */
    private Bundle savedInstanceState;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity. selPosition is the zero-based page to open on.
     */
    public static void startNewsViewPageActivity(Context context, int selPosition, String contentId) {
        Intent intent = new Intent(context, AlbumNewsDetailActivity.class);
        intent.putExtra(SELECT_POSITOIN, selPosition);
        intent.putExtra(NEWS_CONTENTID, contentId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_view_pager;
    }

    @Override
    public void initView(View view) {
        hackyViewPager = (HackyViewPagerForFH) findViewById(R.id.hacky_view_pager);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        vdhFrame = (VDHLayout) findViewById(R.id.vdh_frame);
        frameLayout = (FrameLayout) findViewById(R.id.fm_mask);
        tvPageCount = (TextView) findViewById(R.id.tv_page_count);
        tvCurrentPosition = (TextView) findViewById(R.id.tv_current_position);
        bottomRl = (RelativeLayout) findViewById(R.id.rl_news_detail_bottom);
        commentIv = (ImageView) findViewById(R.id.iv_news_detail_comment);
        likeIv = (ImageView) findViewById(R.id.iv_news_detail_like);
        commentsTv = (TextView) findViewById(R.id.tv_news_detail_comments);
    }


    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // Yields an empty string when no login is stored, and that value is still sent as userId
        // by the like requests.
        userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
        contentId = getIntent().getStringExtra(NEWS_CONTENTID);
        // The request is asynchronous, so no view content is set here; the handler fills the views
        // when the reply arrives.
        getNewsDetailFromWeb();
        // Like state is only queried for a logged-in user; otherwise the like icon keeps its
        // layout default.
        if (SharedPreferencesUtils.checkLogin(this)) {
            hasUp();
        }

    }

    private boolean isViewPagerActive() {
        // Because of the field's declared type, this is true whenever the pager has been bound.
        return (hackyViewPager != null && hackyViewPager instanceof HackyViewPagerForFH);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPagerForFH) hackyViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches the bottom-bar ids: back, comment, like and share.
        switch (v.getId()) {
            case R.id.iv_news_detail_back:
                finish();
                break;
            case R.id.iv_news_detail_comment:
                if (newsContent != null) {
                    Intent intent = new Intent(getContext(), NewsCommentListActivity.class);
                    intent.putExtra("newsContent", newsContent);
                    // Request code 9 is matched in onActivityResult, which raises the shown
                    // comment count when the list returns RESULT_OK.
                    startActivityForResult(intent, 9);
                }
                break;
            case R.id.iv_news_detail_like:
                // The icon is swapped before the server answers, and the callbacks restore the
                // previous icon on failure. isUp changes only on a 200 reply, so a second tap
                // before that reply sends the same request again.
                if (isUp) {
                    likeIv.setImageResource(R.mipmap.btn_like);
                    removeUp();
                } else {
                    likeIv.setImageResource(R.mipmap.btn_like_highlignt);
                    postUp();
                }
                break;
            case R.id.iv_news_detail_share:
                if (newsContent != null) {
                    String imageStr = null;
                    String contentStr = null;
                    // The share image is taken from the title image first, then the first album
                    // picture, then the first inside picture. A picture also supplies its
                    // description as the share text. For example, with a title image set,
                    // contentStr stays null and the summary is used.
                    if (newsContent.getTitleImg() != null && newsContent.getTitleImg().length() != 0) {
                        imageStr = newsContent.getTitleImg();
                    } else if (newsContent.getMobileContentPicture() != null && newsContent.getMobileContentPicture().size() != 0) {
                        imageStr = newsContent.getMobileContentPicture().get(0).getImgPath();
                        contentStr = newsContent.getMobileContentPicture().get(0).getDescription();
                    } else if (newsContent.getMobileContentInsidePicture() != null && newsContent.getMobileContentInsidePicture().size() != 0) {
                        imageStr = newsContent.getMobileContentInsidePicture().get(0).getImgSrc();
                        contentStr = newsContent.getMobileContentInsidePicture().get(0).getDescription();
                    }
                    if (contentStr == null) {
                        contentStr = newsContent.getSummary();
                    }
                    showSharePopupWindow(bottomRl, shareUrl, newsContent.getTitle(), contentStr, imageStr, Constants.KitShareType.KIT_NEWS);
                }
                break;
        }
    }

    /**
     * The Handler is created while the activity is constructed, so it is bound to the main looper.
     * Messages posted from the network callback are therefore handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 29 is the what code sent by getNewsDetailFromWeb with the parsed NewsContent.
                case 29:
                    newsContent = (NewsContent) msg.obj;
                    String title = newsContent.getTitle();
                    String comments = newsContent.getComments();
                    shareUrl = newsContent.getShareUrl();
                    // The count is shown only when it is non-blank and not "0". Otherwise the view
                    // keeps its layout visibility.
                    if (CommonUtil.isNoBlankAndNoNull(comments) && !"0".equals(comments)) {
                        commentsTv.setVisibility(View.VISIBLE);
                        commentsTv.setText(comments);
                    }

                    final List<NewsPicture> newsPictureList = newsContent.getMobileContentPicture();
                    // With no album pictures, the method returns before setting the adapter, title
                    // and caption. The comment count set above still shows.
                    if (newsPictureList == null || newsPictureList.size() == 0) {
                        return;
                    }


                    samplePagerAdapter = new AlbumNewsDetailActivity.SamplePagerAdapter(newsPictureList);
                    hackyViewPager.setAdapter(samplePagerAdapter);
                    tvContent.setText(newsPictureList.get(0).getDescription());
                    tvTitle.setText(title);
                    //设置默认页码为1
                    tvCurrentPosition.setText("1");
                    // Together with tvCurrentPosition, this forms a counter such as "1" + "/5".
                    tvPageCount.setText("/" + newsPictureList.size());

                    // Applies only after a recreation. The lock flag saved by onSaveInstanceState
                    // is put back on the new pager.
                    if (savedInstanceState != null) {
                        boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
                        ((HackyViewPagerForFH) hackyViewPager).setLocked(isLocked);
                    }
                    final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Hides the mask once a scroll is nearly settled on a page, with the
                            // offset below 0.01 or above 0.99.
                            if (positionOffset > 0.99 || positionOffset < 0.01) {
                                frameLayout.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // ViewPager positions are zero-based, but the counter is one-based, so
                            // position 2 shows "3".
                            int currentposition = position + 1;
                            tvContent.setText(newsPictureList.get(position).getDescription());
                            tvCurrentPosition.setText("" + currentposition);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    };

                    hackyViewPager.setOnPageChangeListener(onPageChangeListener);
                    // The listener is attached first so that onPageSelected updates the caption
                    // and counter for a nonzero start page. ViewPager clamps an index past the end
                    // to the last page. For index 0, the defaults set above already match.
                    hackyViewPager.setCurrentItem(getIntent().getIntExtra(SELECT_POSITOIN, 0));
                    CommonLog.logDebug(getClass(), "comments:" + comments);
                    if (CommonUtil.isNoBlankAndNoNull(comments) && !"0".equals(comments)) {
                        commentsTv.setVisibility(View.VISIBLE);
                        commentsTv.setText(comments);
                    }

                    break;
            }
        }
    };

    /**
     * Builds one PhotoView for each picture on demand, and removes it when the pager discards that
     * page.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private List<NewsPicture> newsPictureList;

        public SamplePagerAdapter(List<NewsPicture> newsPictureList) {
            this.newsPictureList = newsPictureList;
        }

        @Override
        public int getCount() {
            return newsPictureList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // PhotoView adds pinch zoom. Glide loads imgPath asynchronously, with the request tied
            // to this activity's lifecycle.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(AlbumNewsDetailActivity.this).load(newsPictureList.get(position).getImgPath()).into(photoView);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }
    }

    /**
     * 从服务器取到新闻详情
     */
    private void getNewsDetailFromWeb() {
        // Posts the content id and expects a JSON reply whose "content" field holds the
        // NewsContent JSON.
        Map<String, String> params = new HashMap<String, String>();
        params.put("contentId", contentId);
        NetWorkUtil.postRequest(this, "/content/view.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    // The "network_disenable" result is dropped without a toast. A null result, or
                    // a reply without "content", shows the check-network toast instead.
                    if (!result.equals("network_disenable")) {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String content = resultJSON.getString("content");
                            NewsContent newsContent = NetWorkUtil.getGson().fromJson(content, NewsContent.class);
                            CommonLog.logDebug(getClass(), "getNewsDetailFromWeb newsContent1:" + newsContent);
                            Message msg = new Message();
                            msg.what = 29;
                            msg.obj = newsContent;
                            // The parsed object goes through the handler instead of updating views
                            // here, so view work stays on the main thread.
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                        }
                    }
                } else {
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                }
            }
        });
    }

    /**
     * 判断当前登录用户是否给新闻点赞
     */
    private void hasUp() {
        // A resultCode of "200" means the user has liked the item. Any other code, a parse failure
        // or a null result shows the unliked icon, and isUp is left unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("userId", userId);
        NetWorkUtil.postRequest(this, "/content/hasUp.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (!result.equals("network_disenable")) {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            // getString throws when resultMsg is absent, so a reply without it
                            // lands in the catch and shows the unliked icon, even if resultCode
                            // was "200".
                            String resultMsg = resultJSON.getString("resultMsg");

                            if ("200".equals(resultCode)) {
                                isUp = true;
                                likeIv.setImageResource(R.mipmap.btn_like_highlignt);
                            } else {
                                likeIv.setImageResource(R.mipmap.btn_like);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            likeIv.setImageResource(R.mipmap.btn_like);
                        }
                    }
                } else {
                    likeIv.setImageResource(R.mipmap.btn_like);
                }
            }
        });
    }

    /**
     * 给新闻点赞
     */
    private void postUp() {
        // Sends the like. The highlighted icon was already set by onClick, so only failure paths
        // touch the icon here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("contentId", contentId);
        params.put("userId", userId);
        NetWorkUtil.postRequest(this, "/content/up.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (!result.equals("network_disenable")) {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                AlertUtil.showShortToast("已赞");
                                isUp = true;
                                // After a successful like, the icon stops taking taps, so the
                                // unlike branch of onClick cannot be reached until the screen is
                                // reopened.
                                likeIv.setClickable(false);
                            } else {
                                likeIv.setImageResource(R.mipmap.btn_like);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            likeIv.setImageResource(R.mipmap.btn_like);
                        }
                    }
                } else {
                    likeIv.setImageResource(R.mipmap.btn_like);
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    private void removeUp() {
        // Sends the unlike. onClick already showed the plain icon, so every failure path restores
        // the highlighted one.
        Map<String, String> params = new HashMap<String, String>();
        params.put("contentId", contentId);
        params.put("userId", userId);
        NetWorkUtil.postRequest(this, "/content/removeUp.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (!result.equals("network_disenable")) {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                // Only the flag changes on success, because the icon already
                                // matches the unliked state.
                                isUp = false;
                            } else {
                                likeIv.setImageResource(R.mipmap.btn_like_highlignt);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            likeIv.setImageResource(R.mipmap.btn_like_highlignt);
                        }
                    }
                } else {
                    likeIv.setImageResource(R.mipmap.btn_like_highlignt);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLog.logDebug(getClass(), "AlbumNewsDetailActivity onActivityResult");
        // Results with any code other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 8) {
                // For request code 8, the stored user id is read again, because it may have
                // changed while the other screen was open. The like state is then queried for that
                // user.
                userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
                hasUp();

            } else if (requestCode == 9) {
                // The displayed count is raised locally instead of being refetched. For example,
                // "12" becomes "13", and a blank view becomes visible showing "1".
                String comments = commentsTv.getText().toString().trim();
                if (CommonUtil.isNoBlankAndNoNull(comments)) {
                    commentsTv.setText((Integer.parseInt(comments) + 1) + "");
                } else {
                    commentsTv.setVisibility(View.VISIBLE);
                    commentsTv.setText("1");
                }
            }
        }

    }
}
