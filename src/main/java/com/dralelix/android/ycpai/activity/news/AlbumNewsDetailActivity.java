/*
 * Shows a news album as a swipeable pager of zoomable images with a title, a caption for each
 * image, a page counter, a like count and a comment count, plus back, comment, like and share
 * actions. start() packs the entry position, news id, comment count and entry source into the
 * intent, and initData() reads them and asks for the news detail and, for a logged-in user, the
 * like status. Each request is given handler, and its messages drive the screen: 25 builds the
 * pager and wires page changes, while 93 and 94 update the like icon and count. The only saved
 * instance state is the pager's lock flag, which is reapplied once the detail has arrived.
 */
package com.dralelix.android.ycpai.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import butterknife.Bind;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;
import com.dralelix.android.ycpai.view.HackyViewPagerForFH;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.dralelix.android.ycpai.widget.VDHLayout;

import java.util.List;

public class AlbumNewsDetailActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Bundle key for the pager lock flag, written in onSaveInstanceState and read back in handler
     * case 25.
     */
    private static final String KEY_IS_LOCKED = "isLocked";
    /**
     * Extra keys shared by start() as writer and initData() or handler as readers; a key changed
     * on one side only makes the reader fall back to its default.
     */
    private static String KEY_NEWS_CONTENT_ID = "newsContentId";
    private static String KEY_NEWS_COMMENTS = "newsComments";
    /**
     * Read in handler case 25 to choose the first page shown; a missing extra gives 0, the first
     * image.
     */
    static String KEY_SELECT_POSITION = "selectposition";
    /**
     * Kept past initData() because the lock flag can only be reapplied after the detail arrives
     * and the adapter is set.
     */
    Bundle savedBundle;
    /**
     * Stays null until the detail arrives with a non-empty image list.
     */
    SamplePagerAdapter adapter;
    /**
     * Values of the "fromId" extra. Only FROM_NOT_RUNNING changes behaviour, in initOthers().
     */
    public static final int FROM_APP = 1;
    public static final int FROM_NOT_RUNNING = 2;
    /**
     * 从哪个入口进入
     */
    private int fromId;
    NewsDetail newsDetail;
    NewsDetail.NewsEntity newsEntity;
    /**
     * 0 when the extra is absent; it is still sent with every request.
     */
    int newsId;
    /**
     * Share link taken from the detail; null until case 25 runs, and passed unchanged to the share
     * menu.
     */
    String shareUrl2;
    /**
     * Starts from the server's like count and is then raised by one on the screen for each like
     * counted here, without being read again.
     */
    int upCount;

    /**
     * Anchor view for the share popup in onClick().
     */
    @Bind(R.id.rl_album_news_bottom)
    RelativeLayout rlAlbumNewsBottom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_news_detail;
    }

    @Bind(R.id.vdh_frame)
    VDHLayout vdhFrame;
    @Bind(R.id.vp_album_news)
    HackyViewPagerForFH vpAlbumNews;
    @Bind(R.id.fm_mask)
    FrameLayout fmMask;
    @Bind(R.id.tv_album_news_title)
    TextView tvAlbumNewsTitle;
    @Bind(R.id.tv_album_news_current_position)
    TextView tvAlbumNewsCurrentPosition;
    @Bind(R.id.tv_album_news_page_count)
    TextView tvAlbumNewsPageCount;
    @Bind(R.id.tv_album_news_content)
    TextView tvAlbumNewsContent;
    @Bind(R.id.rl_vhd)
    RelativeLayout rlVhd;
    @Bind(R.id.iv_album_news_back)
    ImageView ivAlbumNewsBack;
    @Bind(R.id.iv_album_news_comment)
    ImageView ivAlbumNewsComment;
    @Bind(R.id.iv_album_news_like)
    ImageView ivAlbumNewsLike;
    @Bind(R.id.tv_like_count)
    TextView tvLikeCount;
    @Bind(R.id.iv_album_news_share)
    ImageView ivAlbumNewsShare;
    @Bind(R.id.tv_album_news_comments)
    TextView tvAlbumNewsComments;

    @Override
    public void initView(View view) {
        // Returning true consumes the long press, so the click listener on the same view does not
        // also fire on release. The request carries the user's uid, as a click does.
        ivAlbumNewsLike.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The icon is highlighted before the reply comes; message 94 turns it back, and
                // only message 93 sets liked.
                if (!liked) {
                    ivAlbumNewsLike.setImageResource(R.mipmap.icon_zan_highlight);
                    NewHotNetUtil.upNews(handler, newsId, UserHelper.getUserUid(
                            AlbumNewsDetailActivity.this, false));
                }
                return true;
            }
        });
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        // May be null on a fresh start; handler only reapplies the lock flag when it is not.
        savedBundle = savedInstanceState;
        // A missing extra yields 0, which matches neither FROM_ constant, so initOthers() then starts
        // nothing.
        fromId = getIntent().getIntExtra("fromId", 0);
        newsId = getIntent().getIntExtra(KEY_NEWS_CONTENT_ID, 0);
        // The count passed by the caller is shown at once, before the detail loads; 0 leaves the
        // view with its layout visibility.
        int comments = getIntent().getIntExtra(KEY_NEWS_COMMENTS, 0);
        if (comments != 0) {
            tvAlbumNewsComments.setVisibility(View.VISIBLE);
            tvAlbumNewsComments.setText("" + comments);
        }
        // The reply arrives as message 25 and replaces the placeholder counts with the server's
        // values.
        NewHotNetUtil.loadNewsDetail(newsId, handler);

        // The like status is checked only for a logged-in user, so for a guest the icon starts
        // unhighlighted.
        if (UserHelper.checkLogin(this)) {
            NewHotNetUtil.checkNewsUp(handler, newsId, UserHelper.getUserUid(
                    this, false));
        }
    }

    private boolean hasViewPager() {
        // True only once the bound pager field has been set.
        return vpAlbumNews != null && vpAlbumNews instanceof HackyViewPagerForFH;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the lock flag is saved; the page index comes from the intent again when handler
        // runs after recreation.
        if (hasViewPager()) {
            outState.putBoolean(KEY_IS_LOCKED, vpAlbumNews.isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. With needsRunningCheck
     * and the app not running, the screen is marked FROM_NOT_RUNNING, so initOthers() opens
     * MainActivity.
     */
    public static void start(Context context, int selectPosition, int newsId,
            int comments, boolean needsRunningCheck) {
        Intent intent = new Intent(context, AlbumNewsDetailActivity.class);
        intent.putExtra(KEY_SELECT_POSITION, selectPosition);
        intent.putExtra(KEY_NEWS_CONTENT_ID, newsId);
        intent.putExtra(KEY_NEWS_COMMENTS, comments);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every branch starts the same intent and they differ only in fromId; for example
        // needsRunningCheck false skips the check and always gives FROM_APP.
        if (needsRunningCheck) {
            if (!CommonUtil.isAppRunning(context)) {
                CommonLog.logDebug(AlbumNewsDetailActivity.class, "\u7a0b\u5e8f\u6ca1\u6709\u8fd0\u884c");
                intent.putExtra("fromId", FROM_NOT_RUNNING);
                context.startActivity(intent);
            } else {
                intent.putExtra("fromId", FROM_APP);
                context.startActivity(intent);
            }
        } else {
            intent.putExtra("fromId", FROM_APP);
            context.startActivity(intent);
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * Builds one ImageView per image on demand and removes it when the pager drops the page. The
     * page key is the view itself, so isViewFromObject is a plain identity test.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private List<NewsDetail.NewsEntity.ImgListEntity> imageList;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        public SamplePagerAdapter(List<NewsDetail.NewsEntity.ImgListEntity> imageList) {
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            // Needs a non-null list; handler only builds the adapter after checking that the list
            // is non-empty.
            return imageList.size();
        }

        public View createPageView(ViewGroup container, int position) {
            // A new view is built for each instantiation; pages are not recycled.
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The attacher adds pinch zoom and pan to the plain ImageView and reports taps, which
            // are forwarded to vdhFrame.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
            attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    vdhFrame.setVDHOncListener();
                }

            });
            // The large image loads asynchronously; attacher.update() runs after it completes so
            // the zoom bounds fit the real bitmap and not the empty view.
            MApplication.getImageLoader().displayImage(
                    imageList.get(position).getBigUrl(), imageView,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri,
                                View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            attacher.update();
                        }
                    });
            // The view is added to the container before it is returned, as PagerAdapter expects of
            // instantiateItem.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view instantiateItem returned, since that view is the page key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Built as an activity field on the main thread, so its messages run there and may touch views
     * directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 93: // like request finished
                // liked is set only here, so the click and long-press paths keep sending requests
                // until a success reply arrives.
                liked = true;
                ivAlbumNewsLike.setImageResource(R.mipmap.icon_zan_highlight);
                // arg1 95: no new like was counted
                if (95 != msg.arg1) {
                    AlertUtil.showShortToast(getString(R.string.zan_done));
                    upCount++;
                }
                tvLikeCount.setText(upCount + "");
                break;
            case 94: // like request failed
                // Undoes the early highlight from a click or long press; liked keeps its previous
                // value.
                ivAlbumNewsLike.setImageResource(R.mipmap.icon_zan);
                break;
            case 25: // news detail loaded
                newsDetail = (NewsDetail) msg.obj;
                newsEntity = newsDetail.getNews();

                upCount = newsEntity.getUps();
                // A count of 0 leaves the label showing whatever text it already had.
                if (upCount != 0)
                    tvLikeCount.setText(upCount + "");
                String title = newsEntity.getTitle();
                // Built from a number, so the string is never empty and the check below only
                // filters "0".
                String comments = newsEntity.getComments() + "";
                shareUrl2 = newsEntity.getShareUrl();
                if (CommonUtil.isNotEmpty(comments) && !"0".equals(comments)) {
                    tvAlbumNewsComments.setVisibility(View.VISIBLE);
                    tvAlbumNewsComments.setText(comments);
                }
                if (newsEntity.isCommentDisabled()) {
                    ivAlbumNewsComment
                            .setImageResource(R.mipmap.btn_comment_disabled);
                }
                final List<NewsDetail.NewsEntity.ImgListEntity> imgList = newsEntity.getImgList();
                // With no images the handler returns here, before the title, adapter, page
                // listener or first-page selection are set.
                if (imgList == null || imgList.size() == 0) {
                    return;
                }
                adapter = new SamplePagerAdapter(imgList);
                vpAlbumNews.setAdapter(adapter);
                tvAlbumNewsContent.setText(imgList.get(0).getDesc());
                tvAlbumNewsTitle.setText(title);
                // Counter starts at the first page; for example five images show "1" and "/5".
                tvAlbumNewsCurrentPosition.setText("1");
                tvAlbumNewsPageCount.setText("/" + imgList.size());
                // Only a recreated activity has a saved bundle, so a fresh start keeps the pager's
                // own default lock state.
                if (savedBundle != null) {
                    boolean isLocked = savedBundle.getBoolean(KEY_IS_LOCKED,
                            false);
                    vpAlbumNews.setLocked(isLocked);
                }
                vpAlbumNews
                        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageScrolled(int position,
                                    float positionOffset,
                                    int positionOffsetPixels) {
                                // The mask is hidden when the scroll is within 1% of a page edge,
                                // for example at offset 0.005 or 0.995, and also when the pager is
                                // at rest with offset 0.
                                if (positionOffset > 0.99
                                        || positionOffset < 0.01) {
                                    fmMask.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The caption and the 1-based counter follow the selected page;
                                // position 2 shows the third caption and "3".
                                tvAlbumNewsContent
                                        .setText(imgList.get(position).getDesc());
                                tvAlbumNewsCurrentPosition.setText(position + 1 + "");
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                // ViewPager clamps the index to the page range; selecting page 0 may fire no page
                // change, but the first caption and "1" were already set above.
                vpAlbumNews.setCurrentItem(getIntent().getIntExtra(
                        KEY_SELECT_POSITION, 0));
                CommonLog.logDebug(getClass(), "comments:" + comments);
                if (CommonUtil.isNotEmpty(comments) && !"0".equals(comments)) {
                    tvAlbumNewsComments.setVisibility(View.VISIBLE);
                    tvAlbumNewsComments.setText(comments);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * False until message 93 arrives; the click and long-press paths only send a like request
     * while it is false.
     */
    boolean liked = false;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.iv_album_news_back:
            finish();
            break;
        case R.id.iv_album_news_comment:
            // The comment list opens only once the detail has loaded; its result comes back under
            // request code 9.
            if (newsDetail != null) {
                Intent intent = new Intent(getActivity2(),
                        NewsCommentListActivity.class);
                intent.putExtra("newsDetail", newsDetail);
                startActivityForResult(intent, 9);
            }

            break;
        case R.id.iv_album_news_like:
            if (!liked) {
                ivAlbumNewsLike.setImageResource(R.mipmap.icon_zan_highlight);
                NewHotNetUtil.upNews(handler, newsId, UserHelper.getUserUid(
                        this, false));
            }
            break;
        case R.id.iv_album_news_share:
            if (newsEntity != null) {
                String iconUrl = null;
                String description = null;
                // The icon comes from the title image when there is one, otherwise from the first
                // album image, which also supplies the description; with neither image set, the
                // icon stays null and the summary becomes the description.
                if (newsEntity.getTitleImg() == null) {
                    if (newsEntity.getImgList() != null
                            && newsEntity.getImgList() != null) {
                        if (newsEntity.getImgList().size() != 0) {
                            iconUrl = newsEntity.getImgList().get(0)
                                    .getSmallUrl();
                            description = newsEntity.getImgList().get(0)
                                    .getDesc();
                        }
                    }
                } else {
                    iconUrl = newsEntity.getTitleImg().getSmallUrl();
                }
                if (description == null) {
                    description = newsEntity.getSummary();
                }
                CommonUsePopupWindow.getInstance(this).showShareMenu(
                        rlAlbumNewsBottom, shareUrl2, newsEntity.getTitle(),
                        description, iconUrl, Constants.KitShareType.KIT_NEWS,
                        getWindowManager());
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLog.logDebug(getClass(), "AlbumNewsDetailActivity onActivityResult");
        if (resultCode == Activity.RESULT_OK) {
            // Request code 8 reruns the like check, and its reply arrives as message 93 or 94 like
            // a like request.
            if (requestCode == 8) {
                NewHotNetUtil.checkNewsUp(handler, newsId,
                        UserHelper.getUserUid(this, false));
            } else if (requestCode == 9) {
                // Request code 9 adds one to the shown count, for example "12" becomes "13"; an
                // empty label becomes "1" and is made visible.
                String countStr = tvAlbumNewsComments.getText().toString().trim();
                if (CommonUtil.isNotEmpty(countStr)) {
                    tvAlbumNewsComments.setText("" + (Integer.parseInt(countStr) + 1));
                } else {
                    tvAlbumNewsComments.setVisibility(View.VISIBLE);
                    tvAlbumNewsComments.setText("1");
                }
            }
        }
    }

    @Override
    public void initOthers() {
        CommonLog.logDebug(getClass(), "destroy()");
        // Only an entry marked FROM_NOT_RUNNING by start() opens MainActivity; FROM_APP and a
        // missing extra start nothing.
        if (fromId == FROM_NOT_RUNNING) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

}
