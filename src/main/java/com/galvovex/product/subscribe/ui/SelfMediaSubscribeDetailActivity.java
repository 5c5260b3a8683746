/*
 * Shows the detail page for one self-media source: a header filled from the server, a tab pager of
 * article lists, follow and unfollow buttons, and a share sheet. Opening arguments supply the id
 * and the list entity, and initData then attaches both presenters and asks DynamicPresenter for
 * the header. The presenter answers through bindDetail, which fills the header, adds the default
 * article tab and builds the pager. Follow and unfollow go through SubscribePresenter, whose reply
 * arrives in onSubscribeResult; the shared requesting flag blocks a second request until that
 * reply comes. The follow state is read from and written to the application-wide selfMediaList.
 */
package com.galvovex.product.subscribe.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.SettingActivity;
import com.galvovex.product.subscribe.presenter.DynamicPresenter;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.bean.SelfMediaDetailBean;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.view.DetailView;
import com.galvovex.product.subscribe.view.SubscribeCallback;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.TypefaceTextView;
import com.galvovex.product.widget.niceTabLayoutVp.NiceTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 自媒体详情页的Activity展示
 */
public class SelfMediaSubscribeDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,DetailView,SubscribeCallback{

    /**
     * Log tag for the Log.i calls in this class; logTag, used in setupViewPager and
     * createFragments, is a separate field from the base class.
     */
    private String TAG = SelfMediaSubscribeDetailActivity.class.getSimpleName();
    @Bind(R.id.selfmedia_detail_left)
    FrameLayout back;//顶部返回按钮

    @Bind(R.id.selfmedia_detail_more)
    LinearLayout more;//更多

    /**
     * Filled by the background thread started in bindDetail with the icon at 48dp square; it stays
     * null until that load finishes or if it fails.
     */
    private Bitmap iconBitmap;

    @Bind(R.id.selfmedia_detail_vp_news)
    ViewPager detailVp;

    /**
     * 自媒体列表页面传过来的参数
     */
    private XYSelfMediaBean.XYEntity selfMediaEntity;
    /**
     * 自媒体详情页面头部
     */
    @Bind(R.id.selfmedia_detail_header_logo)
    NewUIRoundImageView headerLogoView;
    @Bind(R.id.selfmedia_detail_header_title)
    TextView headerTitleView;
    @Bind(R.id.selfmedia_detail_header_article_num)
    TextView headerArtileNumView;
    @Bind(R.id.selfmedia_detail_header_article_fansnum)
    TextView headerArticleFansView;
    @Bind(R.id.selfmedia_detail_header_abstract)
    TextView headerAbsView;
    @Bind(R.id.selfmedia_detail_header_image)
    ImageView headerImageView;
    /**
     * Raw comma-separated tag string from the detail bean; tags holds the pieces that addTagViews
     * turns into chips.
     */
    private String tagsText;
    private String[] tags;
    @Bind(R.id.selfmedia_detail_tag_layout)
    LinearLayout headerTagLayout;

    //顶端tabView的滚动指示条
    @Bind(R.id.selfmedia_detail_column)
    NiceTabLayout viewNewsBar;

    /**
     * Tab titles, kept index-aligned with columns: addDefaultColumn appends to both in the same
     * step, and the pager adapter and tab colours read this list.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Id of the source; it keeps "-1" only when no extras arrive, and addDefaultColumn parses it
     * as an int for the column id.
     */
    private String xyId = "-1";
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Built by buildTabColors with one entry per title, holding the title and its colour.
     */
    private List<TabItem> tabItems = new ArrayList<>();
    private ArrayList<Column> columns = new ArrayList<>();

    private NewsFragmentPagerAdapter pagerAdapter;
    private DynamicPresenter presenter;
    private SelfMediaDetailBean detailBean;
    /**
     * topic and iconUrl are copied from the detail bean in bindDetail and stay empty if the detail
     * never arrives or is null.
     */
    private String topic = "";
    private String iconUrl = "";

    private PopupWindow sharePopup;
    /**
     * Captured in initData so the share popup can dim the window to 0.7 alpha and restore 1.0 on
     * dismiss through the same params object.
     */
    private Window window;
    private WindowManager.LayoutParams windowLayoutParams;
    /**
     * "0" and the empty nickname are sent to the presenter when no logged-in member is found; each
     * follow or unfollow click reads the account again, so a login made after the page opened is
     * used.
     */
    private String userId = "0";
    private String nickname = "";
    private String deviceId = "";

    @Bind(R.id.selfmedia_detail_addsub)
    ImageView addSubView;//关注按钮
    @Bind(R.id.selfmedia_detail_canclesub)
    ImageView cancleSubView;//取消关注按钮
    private SubscribePresenter subscribeManager;
    /**
     * Set just before a follow or unfollow request and cleared only in onSubscribeResult, so a
     * second tap meanwhile only shows a wait toast.
     */
    private boolean requesting = false;//正在请求数据
    /**
     * Chooses how readArguments decodes the entity: a string for shortcut launches, a Serializable
     * otherwise.
     */
    private boolean fromShortcut;//是否是通过桌面快捷图标传过来的

    /**
     * One handler for the four bound views: back closes the page, more opens the share sheet
     * anchored to the pager, and the two follow buttons send a request through SubscribePresenter.
     */
    @OnClick({R.id.selfmedia_detail_left,R.id.selfmedia_detail_canclesub,R.id.selfmedia_detail_addsub,R.id.selfmedia_detail_more})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.selfmedia_detail_left:
                finish();
                break;
            case R.id.selfmedia_detail_more:
                showSharePopup(detailVp);
                break;
            case R.id.selfmedia_detail_addsub:

                // Re-reads the account so the request carries the current user id and nickname;
                // without a member the earlier values are kept.
                Account account = getAccount();
                if(account != null){
                    Account.MemberEntity member = account.getMember();
                    if(member != null){
                        userId = member.getUserid();
                        nickname = member.getNickname();
                    }
                }

                // With no entity there is nothing to subscribe, so the click is ignored before
                // requesting is set, and a later tap is not blocked.
                if(selfMediaEntity == null){
                    break;
                }
                // The app lock and requesting are set before the call, so a tap during the round
                // trip only shows the wait toast.
                if(!requesting){
                    app.isLocked =true;
                    requesting = true;
                    int columnId = Integer.parseInt(selfMediaEntity.getXyID());
                    Log.i(TAG, "onClick: columnId:" + columnId);
                    // The result comes back asynchronously in onSubscribeResult with type "Add".
                    subscribeManager.subscribe(selfMediaEntity,userId,nickname,deviceId);
                }else{
                    ToastUtils.show(context, "正在请求，请稍等");
                }

                break;
            case R.id.selfmedia_detail_canclesub:
                // Same account refresh as the follow branch; the unfollow request sends the user
                // id and device id but no nickname.
                Account cancelAccount = getAccount();
                if(cancelAccount != null){
                    Account.MemberEntity member = cancelAccount.getMember();
                    if(member != null){
                        userId = member.getUserid();
                        nickname = member.getNickname();
                    }
                }
                // The result comes back in onSubscribeResult with type "Cancle", which clears
                // requesting again.
                if(!requesting){
                    app.isLocked =true;
                    requesting = true;
                    int xyId = Integer.parseInt(selfMediaEntity.getXyID());
                    Log.i(TAG, "onClick: xyId:" + xyId);
                    subscribeManager.unsubscribe(selfMediaEntity,userId,deviceId);
                }else{
                    ToastUtils.show(context, "正在请求，请稍等");
                }

                break;
        }
    }

    /**
     * Returning false for the toolbar and back options leaves the layout's own header and the back
     * FrameLayout to handle navigation.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selfmediadetail_activity;
    }

    /**
     * Reads the id and the list entity; a shortcut launch carries the entity as a string that
     * XYEntity.objectFromData parses, while an in-app launch passes the object as a Serializable
     * under the same "entity" key.
     */
    @Override
    protected void readArguments(Bundle extras) {
        if(extras != null){
            xyId = extras.getString("xyID");
            fromShortcut = extras.getBoolean("isFromShortcut",false);
            // A blank shortcut string leaves selfMediaEntity null, which the follow branch of
            // OnClick then ignores.
            if(fromShortcut){
                String entity = extras.getString("entity");
                if(!StringUtils.isBlank(entity)){
                    selfMediaEntity = XYSelfMediaBean.XYEntity.objectFromData(entity);
                }
            }else{
                selfMediaEntity = (XYSelfMediaBean.XYEntity) extras.getSerializable("entity");
            }
            Log.i(TAG, "getBundleExtras: xyID:" + xyId);
        }
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Runs after readArguments, since it uses xyId and selfMediaEntity. It fills in the user,
     * creates both presenters, requests the header, sets the button state and keeps the window for
     * the popup.
     */
    @Override
    protected void initData() {
        Account account = getAccount();
        if(account != null){
            Account.MemberEntity member = account.getMember();
            if(member != null){
                userId = member.getUserid();
                nickname = member.getNickname();
            }
        }

        // deviceId is sent with every follow and unfollow request.
        deviceId = DensityUtil.getDeviceId(context);

        detailVp.addOnPageChangeListener(this);
        presenter = new DynamicPresenter(context,app);
        subscribeManager = new SubscribePresenter(context,app);
        // Both views are attached before loadDetail, so a reply from the presenter has a view to
        // call back into.
        presenter.attachView(this);
        subscribeManager.attachView(this);
        //根据XyId请求自媒体头部信息
        presenter.loadDetail(xyId);

        // The starting button state comes from the application's subscribed list, not from the
        // server: a match shows only the cancel button, otherwise only the add button.
        if(isSubscribed(selfMediaEntity)){
            addSubView.setVisibility(View.GONE);
            cancleSubView.setVisibility(View.VISIBLE);
        }else{
            addSubView.setVisibility(View.VISIBLE);
            cancleSubView.setVisibility(View.GONE);
        }

        window = getWindow();
        windowLayoutParams = window.getAttributes();
    }

    /**
     * Scans the application-wide subscribed list for an entry with the same XyID; a null entity,
     * or a list holding only nulls, gives false.
     */
    private boolean isSubscribed(XYSelfMediaBean.XYEntity entity) {
        boolean result = false;
        List<XYSelfMediaBean.XYEntity> subList = ReaderApplication.getInstance().selfMediaList;
        for(XYSelfMediaBean.XYEntity item : subList){
            // Skipping null entries keeps getXyID from being called on null; a null entity makes
            // every pass skip, so the result stays false.
            if(item == null || entity == null){
                continue;
            }
            // Matching is by id string equality, so a different instance of the same source still
            // counts as subscribed.
            if(item.getXyID().equals(entity.getXyID())){
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Called by DynamicPresenter with the header data. It stores the bean for sharing, fills the
     * header views and tags, and then always builds the pager, so a null detail still gets the
     * default article tab.
     */
    @Override
    public void bindDetail(SelfMediaDetailBean detail) {
        this.detailBean = detail;
        // Counts are joined to "" to turn the numbers into text for setText.
        if(detail != null){
            headerTitleView.setText(detail.getTopic());
            headerArtileNumView.setText(""+detail.getArticleCount());
            headerArticleFansView.setText(""+detail.getRssCount());
            headerAbsView.setText(detail.getDescription());
            // Declared final so the anonymous thread below can read it.
            final String icon = detail.getIcon();

            if(!StringUtils.isBlank(icon)){
                if(context != null) {
                    Glide.with(context).load(icon).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(headerLogoView);
                }
            }

            // Glide's future get() blocks until the image loads, so it runs on its own thread and
            // only stores the bitmap in iconBitmap; interruption or load failure just prints the
            // trace and leaves the field as it was.
            new Thread(){
                @Override
                public void run() {
                    try {
                        // Requests the bitmap at 48dp in pixels, converted by DensityUtil.dip2px,
                        // for both width and height.
                        iconBitmap = Glide.with(context).load(icon).asBitmap().into(DensityUtil.dip2px(context,48),DensityUtil.dip2px(context,48)).get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

            String banner = detail.getBanner();
            if(!StringUtils.isBlank(banner)){
                Glide.with(context).load(banner).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(headerImageView);;
            }
            // "a,b,c" gives three tags and three chips; a blank string adds none.
            tagsText = detail.getTag();
            if(!StringUtils.isBlank(tagsText)){
                tags = tagsText.split(",");
                addTagViews();
            }

            topic = detail.getTopic();
            iconUrl = icon;
        }

        // Each call appends another "文章" column and title, and createFragments rebuilds fragments
        // from the whole list.
        addDefaultColumn();
        fragments = createFragments(columns);

        setupViewPager(fragments);

    }

    /**
     * Adds one chip per tag to the header tag row without removing earlier children; each chip is
     * 14sp, padded 5dp on the left, top and right, with a 5dp right margin and at most 5 ems wide.
     */
    private void addTagViews() {
        if(tags != null &&tags.length > 0){
            // Size is read once into size, so tags is indexed from 0 to length minus one.
            for(int i=0,size = tags.length;i<size;i++){
                TypefaceTextView mTextView = new TypefaceTextView(context);
                LinearLayout.LayoutParams  lp= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0,0, DensityUtil.dip2px(context,5),0);
                mTextView.setLayoutParams(lp);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                mTextView.setBackgroundResource(R.drawable.border_bg_textview_cornner);
                mTextView.setTextColor(getResources().getColor(R.color.alpha70_white));

                mTextView.setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), 0);
                mTextView.setMaxEms(5);
                mTextView.setText(tags[i]);
                headerTagLayout.addView(mTextView);
            }
        }
    }

    /**
     * Creates the adapter on first use and afterwards only swaps its data, so the pager keeps one
     * adapter; it then binds the tab strip and notifies the adapter.
     */
    private void setupViewPager(ArrayList<Fragment> list) {
        // The adapter gets the same titles list, so tab labels follow the titles added by
        // addDefaultColumn.
        if (pagerAdapter == null) {
            pagerAdapter = new NewsFragmentPagerAdapter(this.getSupportFragmentManager(), list, titles);
            detailVp.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setData(list, titles);
        }
        LogUtils.d(logTag, logTag + "--titles--" + titles.toString());
        // The strip is bound after the adapter is set, since it reads tabs from the pager; every
        // tab uses the same text and indicator colour whatever its position.
        if (viewNewsBar != null) {
            viewNewsBar.setViewPager(detailVp);
            viewNewsBar.setShowIndicator(true);
            viewNewsBar.setTabColorize(new NiceTabLayout.TabColorizer() {
                @Override
                public int getTextColor(int position) {
                    return getResources().getColor(R.color.text_color_333);
                }

                @Override
                public int getIndicatorColor(int position) {
                    return getResources().getColor(R.color.columnColor);
                }
            });
        }
        // Runs on both paths, so data given through setData is shown too.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the default "文章" column, whose id is xyId as an int and whose style code is 3000002,
     * and then extends the titles and tab colours.
     */
    private void addDefaultColumn() {
        //默认添加"文章"板块
        Column column = new Column();
        column.setColumnName("文章");
        // With the default xyId of "-1" this gives -1; a non-numeric id throws
        // NumberFormatException here.
        column.setColumnId(Integer.parseInt(xyId));
        column.setColumnStyle(3000002);
        columns.add(column);
        if (titles != null) {
            titles.add("文章");
            // buildTabColors walks every title from index 0 and appends to tabItems, so each call
            // appends entries again for titles already there.
            buildTabColors(titles.size());
        }
    }
    /**
     * Gives each title a colour from five resources by index, with white as the starting value.
     */
    private void buildTabColors(int num) {
        int len = 5;
        // Number of full groups of five, used to fold indices of 5 and above back to the start.
        int itemCount = num / len;
        int idx = 0;
        int resid = R.color.white;
        for (int i = 0; i < num; i++) {
            // For num = 7 the group count is 1, so i = 5 gives idx 0 and i = 6 gives idx 1; below
            // 5, idx is i.
            if (i >= len) {
                idx = i - itemCount * len;
            } else {
                idx = i;
            }
            switch (idx) {
                case 0:
                    resid = R.color.columncolor0;
                    break;
                case 1:
                    resid = R.color.columncolor1;
                    break;
                case 2:
                    resid = R.color.columncolor2;
                    break;
                case 3:
                    resid = R.color.columncolor3;
                    break;
                case 4:
                    resid = R.color.columncolor4;
                    break;
            }
            // The same resolved colour is used for both the text and the indicator fields.
            this.tabItems.add(new TabItem(titles.get(i), this.getResources().getColor(resid), this.getResources().getColor(resid)));
        }
    }

    /**
     * Handles the presenter's reply to a follow ("Add") or unfollow ("Cancle") request. It updates
     * the application's subscribed list and swaps the two buttons only when the result map holds
     * "success" = "true", and always clears requesting at the end.
     */
    @Override
    public void onSubscribeResult(String type, XYSelfMediaBean.XYEntity tempColumn,HashMap<String, String> result) {
        // A null or empty map shows the generic failure toast; a non-empty map without "success"
        // shows nothing but still clears requesting.
        if(result != null && result.size() > 0){
            if(result.containsKey("success")){
                String jString = result.get("success");
                // Only the exact string "true" counts as success; any other value shows the retry
                // toast for the matching type.
                if(!StringUtils.isBlank(jString) && "true".equals(jString)){//请求成功
                    if("Add".equals(type)){
                        ToastUtils.show(context,"关注成功");

                        Log.i(TAG, "onPostExecute: tempColumn:" + tempColumn);
                        // Adding to the shared list is what makes isSubscribed return true for
                        // this source on later visits.
                        app.selfMediaList.add(tempColumn);
                        addSubView.setVisibility(View.GONE);
                        cancleSubView.setVisibility(View.VISIBLE);
                    }
                    else if("Cancle".equals(type)){
                        ToastUtils.show(context,"取消关注成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + tempColumn);
                        // Removal from the subscribed list is left to SubscribeHelper.remove.
                        SubscribeHelper.remove(tempColumn);
                        addSubView.setVisibility(View.VISIBLE);
                        cancleSubView.setVisibility(View.GONE);
                    }
                }else{//请求失败
                    if("Add".equals(type)){
                        ToastUtils.show(context,"关注失败，请重试");
                    }else if("Cancle".equals(type)){
                        ToastUtils.show(context,"取消关注失败，请重试");
                    }
                }
            }
        }else{
            ToastUtils.show(context,"请求失败");
        }
        // Reached on every path, so the buttons accept the next request whatever the reply was.
        requesting = false;
    }

    /**
     * 创建Fragment
     */
    private ArrayList<Fragment> createFragments(ArrayList<Column> columns) {
        // Builds one fragment per column in the same order, so index i of the pager matches index
        // i of titles; FragmentFactory picks the fragment from the column and a null second
        // argument.
        ArrayList<Fragment> catViewPagerFragments = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            LogUtils.d(logTag, logTag + "-getCatViewPagerFragments-" + column.getColumnStyle());
            Fragment fragment = FragmentFactory.createFragment(column, null);
            catViewPagerFragments.add(fragment);
        }
        return catViewPagerFragments;
    }


    /**
     * Value holder for one tab's title and colours, built by buildTabColors.
     */
    private class TabItem {
        private final CharSequence title;
        private final int textColor;
        private final int indicatorColor;
        TabItem(CharSequence title, int textColor, int indicatorColor) {
            this.title = title;
            this.textColor = textColor;
            this.indicatorColor = indicatorColor;
        }
    }

    /**
     * Returns false for every fling-right gesture.
     */
    @Override
    public boolean onFlingRight(float downX, float curX) {
        return false;
    }


    /**
     * 展示分享弹窗
     */
    private void showSharePopup(View view) {
        // Inflates a new share layout on each call, so every opening gets fresh views and
        // listeners; the popup is kept in sharePopup so the item handlers can dismiss it.
        View popView = View.inflate(context, R.layout.newsdetail_popwindow, null);
        // Focusable, so the popup takes key events such as back and can be closed that way.
        sharePopup = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);//最后一个参数是获取焦点
        sharePopup.setOutsideTouchable(true);
        // On older platform versions a PopupWindow closes on outside touches only when it has a
        // background drawable, so the white background is set alongside setOutsideTouchable.
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Dims the activity while the sheet is open; the dismiss listener below restores alpha 1.0
        // through the same params.
        windowLayoutParams.alpha = 0.7f;
        window.setAttributes(windowLayoutParams);

        //添加pop窗口关闭事件
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
        sharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Registered after showAtLocation, but it covers every later dismiss path: outside touch,
        // back, or a share item.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowLayoutParams.alpha = 1.0f;
                window.setAttributes(windowLayoutParams);
            }
        });

        LinearLayout mWechatMoments = (LinearLayout) popView.findViewById(R.id.popwindow_wechatmoments);
        LinearLayout mWechat = (LinearLayout) popView.findViewById(R.id.popwindow_wechat);
        LinearLayout mQQ = (LinearLayout) popView.findViewById(R.id.popwindow_qq);
        LinearLayout mQZone = (LinearLayout) popView.findViewById(R.id.popwindow_qzone);
        LinearLayout mSinaWeibo = (LinearLayout) popView.findViewById(R.id.popwindow_sinaweibo);
        LinearLayout saveimgLayout = (LinearLayout) popView.findViewById(R.id.popwindow_save_img);
        LinearLayout nightLayout = (LinearLayout) popView.findViewById(R.id.popwindow_night);//夜间模式
        LinearLayout fontsizeLayout = (LinearLayout) popView.findViewById(R.id.popwindow_fontsize);
        LinearLayout copyurlLayout = (LinearLayout) popView.findViewById(R.id.popwindow_copy_url);
        LinearLayout collectLayout = (LinearLayout) popView.findViewById(R.id.popwindow_collect);
        LinearLayout moreshareLayout = (LinearLayout) popView.findViewById(R.id.popwindow_more_share);

        ImageView collectImg = (ImageView) popView.findViewById(R.id.popwindow_collect_img);

        //隐藏封面图
        saveimgLayout.setVisibility(View.GONE);
        //隐藏收藏
        collectLayout.setVisibility(View.GONE);
        //隐藏举报
        View jvbaoView = popView.findViewById(R.id.popwindow_jvbao);
        jvbaoView.setVisibility(View.GONE);
        // Each platform item calls shareTo with that platform's name constant and then closes the
        // sheet.
        mWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(WechatMoments.NAME);
                sharePopup.dismiss();
            }
        });
        mWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(Wechat.NAME);
                sharePopup.dismiss();
            }
        });
        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(QQ.NAME);
                sharePopup.dismiss();
            }
        });
        mQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(QZone.NAME);
                sharePopup.dismiss();
            }
        });
        mSinaWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SinaWeibo.NAME);
                sharePopup.dismiss();
            }
        });

        //更多分享
        moreshareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO 更多分享
            }
        });

        //正常／夜间模式
        nightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips night mode from the current application flag; context is cast to
                // BaseActivity, which this activity is.
                SettingActivity.setNightMode((BaseActivity) context, !app.isNight);
            }
        });

        //字体模式
        fontsizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO 开启字体设置
            }
        });

        //复制地址
        copyurlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO 实现复制地址
            }
        });

    }

    /**
     * Shares the header data to the named platform through ShareHelper, using the topic as title,
     * the description as subtitle and the icon as image. Nothing happens until bindDetail has
     * stored a detail bean.
     */
    public void shareTo(String sharePlatformName) {
        if(detailBean != null){
            // The link is the app share base, a slash, the source id, then "?site" and the site
            // id; for base B, id 12 and site 3 it gives "B/12?site3".
            String shareUrl = app.shareUrl+"/"+detailBean.getXyID()+"?site"+ReaderApplication.siteId;
            String subTitle = ""+detailBean.getDescription();
            ShareHelper.getInstance(this).share(detailBean.getTopic(), subTitle, "", detailBean.getIcon(), shareUrl,sharePlatformName);

        }

    }
}
