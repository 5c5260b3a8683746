/*
 * Shows a full-screen, swipeable pager of images in one of two modes, chosen by the
 * EXTRA_IMAGE_TYPE extra. In "image" mode it pages over a URL list passed in the intent and shows
 * a centred "n of total" indicator. In "album" mode it fetches a news item by content id, builds
 * the pages from its pictures and shows each picture's description along with the title, comment
 * count and like, comment and share controls. The fetched item reaches the UI through a Handler;
 * the same handler receives what 0 messages that toggle the text panels, and it is given to every
 * page fragment. Liking is applied to the icon at once and reverted when the server reply is null,
 * unparseable or carries a code other than 200.
 */
package com.dralelix.android.ycpai.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.news.NewsCommentListActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.fragment.ImageDetailFragment;
import com.dralelix.android.ycpai.model.NewsContent;
import com.dralelix.android.ycpai.model.NewsPicture;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.view.HackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. The URL list must be a Serializable List<String>. The position is a
     * zero-based page index, and it is reused as the key for saved state.
     */
    public static final String EXTRA_IMAGE_ALBUMURLS = "albumUrls";
    public static final String EXTRA_IMAGE_POSITION = "image_position";
    public static final String EXTRA_IMAGE_TYPE = "image_type";
    public static final String EXTRA_IMAGE_CONTENTID = "image_contentId";

    private HackyViewPager albumPager;
    private int pagerPosition;
    private TextView indicatorPositionTv;
    private TextView indicatorCountTv;
    private TextView indicatorInCenterTv;

    private ImageView commentIv;
    private ImageView likeIv;
    private ImageView shareIv;
    private RelativeLayout contentRl;
    private RelativeLayout shareRl;
    private TextView titleTv;
    private TextView contentTv;

    /**
     * Must be "image" or "album". Any other value builds no adapter, and a missing extra makes
     * initData throw on equals.
     */
    private String imageType;
    private String contentId;
    private NewsContent newsContent;
    /**
     * Whether the description, content and share panels are visible. Each what 0 message flips it.
     */
    private boolean isShow = true;
    /**
     * Whether the current user has liked this content. hasUp, postUp and removeUp set it, and
     * onClick reads it to choose between liking and unliking.
     */
    private boolean isUp = false;

    /**
     * Measured by textAsyncTask.onPostExecute. originlocations stays null until that runs, and the
     * downward branch of the drag listener reads it.
     */
    private int[] originlocations;
    private int lineHeight;
    private int lines;
    private int paddingBottomHeight;

    /**
     * Read from preferences, with "" when no user id is stored. It is sent with every like
     * request.
     */
    private String userId;
    private TextView commentsTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView(View view) {
        albumPager = (HackyViewPager) findViewById(R.id.vp_album);
        indicatorPositionTv = (TextView) findViewById(R.id.tv_album_indicator_position);
        indicatorCountTv = (TextView) findViewById(R.id.tv_album_indicator_count);
        indicatorInCenterTv = (TextView) findViewById(R.id.tv_album_indicator_center);
        commentIv = (ImageView) findViewById(R.id.iv_comment);
        likeIv = (ImageView) findViewById(R.id.iv_like);
        shareIv = (ImageView) findViewById(R.id.iv_share);
        contentRl = (RelativeLayout) findViewById(R.id.rl_ablum_content);
        shareRl = (RelativeLayout) findViewById(R.id.rl_ablum_share);
        titleTv = (TextView) findViewById(R.id.tv_album_title);
        contentTv = (TextView) findViewById(R.id.tv_album_content);
        commentsTv = (TextView) findViewById(R.id.tv_news_detail_bottom_comments);
        // Vertical drags on the content panel move it through textDragListener. The background is
        // black with alpha 0x60 out of 0xFF, which makes the picture show through.
        contentRl.setOnTouchListener(textDragListener);
        contentRl.setBackgroundColor(0x60000000);
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        // Reads the stored login id before the like query in album mode uses it.
        userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
        imageType = getIntent().getStringExtra(EXTRA_IMAGE_TYPE);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_POSITION, 0);
        // Image mode hides every album control and builds the pages straight from the intent's URL
        // list. The indicator formats a one-based position, so the start index 2 in a 5-URL list
        // shows 3 of 5.
        if (imageType.equals("image")) {
            Log.v("imgpager", "IMAGE---------");
            contentTv.setVisibility(View.GONE);
            contentRl.setVisibility(View.GONE);
            likeIv.setVisibility(View.GONE);
            commentIv.setVisibility(View.GONE);
            shareIv.setVisibility(View.GONE);
            indicatorInCenterTv.setVisibility(View.VISIBLE);
            final List<String> newsPictureList = (List<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_ALBUMURLS);
            ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), newsPictureList);
            albumPager.setAdapter(mAdapter);
            CharSequence textCenter = getString(R.string.viewpager_indicator_center, pagerPosition + 1,
                    albumPager.getAdapter().getCount());
            indicatorInCenterTv.setText(textCenter);
            albumPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    CharSequence textCenter = getString(R.string.viewpager_indicator_center, position + 1,
                            albumPager.getAdapter().getCount());
                    indicatorInCenterTv.setText(textCenter);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Runs after the page listener is attached, but onPageSelected fires only when the
            // requested page differs from the current one. That is why the indicator text is also
            // set just above.
            albumPager.setCurrentItem(pagerPosition);
        } else if (imageType.equals("album")) {
            contentId = getIntent().getStringExtra(EXTRA_IMAGE_CONTENTID);
            getNewsDetailFromWeb();
            new textAsyncTask().execute();
            if (UserHelper.checkLogin(this)) {
                hasUp();
            }
        }
        // Reached after the pager has already been positioned from the intent extra. The restored
        // index only updates the field used by a later what 1 message.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(EXTRA_IMAGE_POSITION);
        }
    }

    /**
     * Asks the server whether this user has liked the content. A 200 code highlights the icon and
     * sets isUp. Any other code, a missing key, or a null reply shows the plain icon. The
     * "network_disenable" reply leaves the icon unchanged.
     */
    private void hasUp() {
        Map<String, String> params = new HashMap<String, String>();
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
                            String resultMsg = resultJSON.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                isUp = true;
                                likeIv.setImageResource(R.mipmap.btn_like_highlight);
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
     * Sends an unlike; onClick has already switched the icon to plain. Success clears isUp. A
     * non-200 code toasts the server message and restores the highlighted icon, as does a null or
     * unparseable reply.
     */
    private void removeUp() {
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
                            // getString throws JSONException when either key is missing, so a
                            // reply without resultMsg also takes the restore path.
                            String resultMsg = resultJSON.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                isUp = false;
                            } else {
                                AlertUtil.showShortToast(resultMsg);
                                likeIv.setImageResource(R.mipmap.btn_like_highlight);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            likeIv.setImageResource(R.mipmap.btn_like_highlight);
                        }
                    }
                } else {
                    likeIv.setImageResource(R.mipmap.btn_like_highlight);
                }
            }
        });
    }

    /**
     * Fetches the news item and parses its "content" field with Gson into a NewsContent. The
     * result is posted as what 1, so handleMessage applies it on the handler's thread. A JSON
     * error or a null reply only logs and shows the check-network toast.
     */
    private void getNewsDetailFromWeb() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("contentId", contentId);
        NetWorkUtil.postRequest(this, "/content/view.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (!result.equals("network_disenable")) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String content = jsonObject.getString("content");
                            NewsContent newsContent = NetWorkUtil.getGson().fromJson(content, NewsContent.class);
                            CommonLog.logDebug(getClass(), "getNewsDetailFromWeb newsContent1:" + newsContent);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = newsContent;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                        }

                    }
                } else {
                    CommonLog.logDebug(getClass(), "请求错误");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                }
            }
        });
    }


    /**
     * Created with the default constructor while the activity object is built, so it is bound to
     * that thread's looper and its handleMessage can touch views. No what 0 message is sent from
     * this class itself; the handler reaches each page fragment through getItem and
     * onAttachFragment.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Toggling only applies in album mode. When the panels are shown again, the
                    // negative bottom padding from textAsyncTask is reapplied, because a drag
                    // resets it to zero.
                    if (!imageType.equals("image")) {
                        if (imageType.equals("album")) {
                            if (isShow) {
                                contentTv.setVisibility(View.GONE);
                                contentRl.setVisibility(View.GONE);
                                shareRl.setVisibility(View.GONE);
                                isShow = false;
                            } else {
                                contentTv.setVisibility(View.VISIBLE);
                                contentRl.setVisibility(View.VISIBLE);
                                shareRl.setVisibility(View.VISIBLE);
                                contentTv.setPadding(0, 0, 0, -paddingBottomHeight);
                                isShow = true;
                            }
                        }
                    }
                    break;
                case 1:
                    // Kept in the field so the comment button can pass it on. The comment count is
                    // shown only when it is non-blank and not "0".
                    newsContent = (NewsContent) msg.obj;
                    String title = newsContent.getTitle();
                    titleTv.setText(title);
                    String comments = newsContent.getComments();
                    if(CommonUtil.isNoBlankAndNoNull(comments)&&!"0".equals(comments)){
                        commentsTv.setVisibility(View.VISIBLE);
                        commentsTv.setText(comments);
                    }

                    final List<NewsPicture> newsPictureList = newsContent.getMobileContentPicture();
                    // With no pictures, no adapter is set, but setCurrentItem below still runs.
                    // pagerPosition must be a valid index into the picture list, or the
                    // description lookup throws.
                    if (!(newsPictureList == null || newsPictureList.size() == 0)) {
                        List<String> urlList = new ArrayList<String>();
                        for (NewsPicture newsPicture : newsPictureList
                                ) {
                            urlList.add(newsPicture.getImgPath());
                        }
                        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urlList);
                        albumPager.setAdapter(mAdapter);
                        CharSequence textPosition = getString(R.string.viewpager_indicator_position, pagerPosition + 1);
                        CharSequence textCount = getString(R.string.viewpager_indicator_count, albumPager.getAdapter().getCount());
                        indicatorPositionTv.setText(textPosition);
                        indicatorCountTv.setText(textCount);

                        contentTv.setText(newsPictureList.get(pagerPosition).getDescription());
                        // The description text has just changed, so the text is measured again and
                        // the hidden height is recomputed for it.
                        new textAsyncTask().execute();
                        // Replaces the listener on each what 1 message. It keeps the position,
                        // count and description in step with the selected page through the
                        // closed-over picture list.
                        albumPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                CharSequence textPosition = getString(R.string.viewpager_indicator_position, position + 1);
                                CharSequence textCount = getString(R.string.viewpager_indicator_count, albumPager.getAdapter().getCount());
                                contentTv.setText(newsPictureList.get(position).getDescription());
                                indicatorPositionTv.setText(textPosition);
                                indicatorCountTv.setText(textCount);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                    }
                    albumPager.setCurrentItem(pagerPosition);
                    break;
            }
        }

    };


    /**
     * Tracks vertical drags on the content panel. lastY is set only on press, so each move
     * compares against the press point. For example, pressing at 900 and moving to 885 is a
     * 15-pixel upward drag, past the 10-pixel threshold. Returning false never consumes the event.
     */
    View.OnTouchListener textDragListener = new View.OnTouchListener() {
        int lastY = 0;
        int currY = 0;//注意，y轴是从上到下越来越大

        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    lastY = (int) event.getRawY();
                    Log.v("imgpager", "ACTION_DOWN-lastY-" + lastY);
                    int[] locations = new int[2];
                    albumPager.getLocationInWindow(locations);

                    break;
                case MotionEvent.ACTION_MOVE:

                    currY = (int) event.getRawY();
                    Log.v("imgpager", "currY--" + currY + "lastY--" + lastY);
                    int currlocations[] = new int[2];
                    contentTv.getLocationInWindow(currlocations);

                    // An upward drag moves the panel only while the text's top is at or below 1000
                    // in window coordinates. Moving clears the negative padding so the hidden
                    // lines appear.
                    if (lastY - currY >= 10) {
                        Log.v("imgpager", "向上滑动");
                        if (currlocations[1] >= 1000) {
                            moveViewByLayout(contentRl, (int) event.getRawX(), (int) event.getRawY());
                            contentTv.setPadding(0, 0, 0, 0);
                        }
                    } else if (currY - lastY >= 10) {
                        Log.v("imgpager", "向下滑动");
                        Log.v("imgpager", "originlocations[1]--" + originlocations[1]);
                        Log.v("imgpager", "currlocations[1]--" + currlocations[1]);
                        // A downward drag moves the panel only while the text's top is no lower
                        // than its measured start plus the hidden height. For example, a start of
                        // 1200 with a hidden height of 160 allows moves until the top passes 1360.
                        if (currlocations[1] <= originlocations[1] + paddingBottomHeight) {
                            moveViewByLayout(contentRl, (int) event.getRawX(), (int) event.getRawY());
                            contentTv.setPadding(0, 0, 0, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        }
    };

    /**
     * Positions the view directly through layout(), with its left edge pinned to 0. For example, y
     * 900 and height 400 give top 700 and bottom 1100. A later layout pass recomputes the bounds
     * from the parent, so the move is not stored in layout params.
     */
    private void moveViewByLayout(View v, int x, int y) {
        // Center the view vertically on the given y, keeping its size
        int top = y - v.getHeight() / 2;
        int bottom = top + v.getHeight();
        int left = 0;
        int right = left + v.getWidth();

        Log.v("imgpager", "top--" + top + "originlocations[1]+paddingBottomHeight--" + (originlocations[1] + paddingBottomHeight));
        v.layout(left, top, right, bottom);
    }

    /**
     * Pages that a restore recreates come back without the handler that getItem gives new ones,
     * so it is handed to them here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ImageDetailFragment) {
            ((ImageDetailFragment) fragment).setHandler(handler);
        }
    }

    /**
     * A FragmentStatePagerAdapter, so fragments for pages off screen are destroyed and only their
     * saved state is kept. A null URL list yields zero pages.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        List<String> urlList;

        public ImagePagerAdapter(FragmentManager fm, List<String> urlList) {
            super(fm);
            this.urlList = urlList;
        }

        @Override
        public int getCount() {
            return urlList == null ? 0 : urlList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = urlList.get(position);
            // Each new page gets the activity handler so it can send messages to it.
            return ImageDetailFragment.newInstance(url, handler);
        }

    }

    /**
     * doInBackground does no work; the task only delays the measurement in onPostExecute to a
     * later turn of the UI thread, after the calling code has finished. start() would pass 0, but
     * the callers use execute() with no arguments, and the argument is ignored either way.
     */
    private class textAsyncTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        public void start() {
            this.execute(0);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            originlocations = new int[2];
            contentTv.getLocationInWindow(originlocations);

            lineHeight = contentTv.getLineHeight();
            lines = contentTv.getLineCount();
            // Hides every line beyond the third by applying the excess as negative bottom padding.
            // For example, 7 lines of 40 pixels give 160 and padding -160. With 2 lines the result
            // is -40, which makes the padding +40.
            paddingBottomHeight = lineHeight * (lines - 3);
            contentTv.setPadding(0, 0, 0, -paddingBottomHeight);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page actually showing, so a restored activity reads it back in initData under
        // the same key.
        outState.putInt(EXTRA_IMAGE_POSITION, albumPager.getCurrentItem());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Does nothing until the detail request has delivered the news item.
            case R.id.iv_comment:
                if (newsContent != null) {
                    Intent intent = new Intent(getContext(), NewsCommentListActivity.class);
                    intent.putExtra("newsContent", newsContent);
                    startActivity(intent);
                }
                break;
            // Changes the icon before the request so the tap shows at once; postUp and removeUp
            // restore it if the server does not confirm. A logged-out user is toasted and sent to
            // the login screen in login mode.
            case R.id.iv_like:
                if (UserHelper.checkLogin(this)) {
                    if (isUp) {
                        likeIv.setImageResource(R.mipmap.btn_like);
                        removeUp();
                    } else {
                        likeIv.setImageResource(R.mipmap.btn_like_highlight);
                        postUp();
                    }
                } else {
                    AlertUtil.showShortToast("请先登录");
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister,"login");
                    startActivity(intent);
                }

                break;
            case R.id.iv_share:
                AlertUtil.showShortToast("分享");
                break;
            default:
                break;
        }
    }

    /**
     * Sends a like; onClick has already highlighted the icon. Success sets isUp. A non-200 code, a
     * missing key or a null reply restores the plain icon. The "network_disenable" reply leaves
     * both the icon and isUp unchanged.
     */
    private void postUp() {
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
                                isUp = true;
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

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {

    }
}
