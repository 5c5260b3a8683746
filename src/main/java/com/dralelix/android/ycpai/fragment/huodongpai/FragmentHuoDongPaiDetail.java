/*
 * Shows one activity's detail page. The detail object comes from the fragment arguments and is
 * passed to a Handler as message 81, which fills the header, dates, cost, place, contact line,
 * counts and the enroll button state. The main text is rendered through a Chunk template into a
 * local HTML asset and loaded into a WebView; its client injects JavaScript click hooks once the
 * page finishes. Bottom-bar clicks collect, comment, share, enroll or like, and like requests
 * reuse the same handler, so their replies (codes 104 and 102) update the like state and count.
 * Because the handler touches the bound views, its queued messages are removed in onDestroyView.
 */
package com.dralelix.android.ycpai.fragment.huodongpai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.x5.template.Chunk;
import com.x5.template.Theme;
import com.dralelix.android.ycpai.JsInterface.HuoDongPaiJsInterface;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.AddCommentWithPictureActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiActivity;
import com.dralelix.android.ycpai.activity.huodongpai.HuoDongPaiEnrollActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.HuoDongPaiDetail;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.AnimationUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 活动派详情
 */
public class FragmentHuoDongPaiDetail extends Fragment implements View.OnClickListener {

    @Bind(R.id.iv_huoDongPai_detail_bg)
    ImageView bgImage;
    @Bind(R.id.sv_huoDongPai)
    ScrollView scrollView;
    @Bind(R.id.rl_huoDongPai_detail_top)
    RelativeLayout topLayout;
    /**
     * Login token sent with like and collection requests. It is set in onActivityCreated only when
     * the user is logged in, and is read again on every collect click.
     */
    private String userUid;
    @Bind(R.id.tv_huoDongPai_detail_bottom_enroll)
    TextView enrollText;
    @Bind(R.id.tv_userCommit_success_title)
    TextView titleText;
    @Bind(R.id.iv_huoDongPai_collect)
    ImageView collectImage;
    @Bind(R.id.tv_huoDongPai_applyEndTime)
    TextView applyEndTimeText;
    @Bind(R.id.tv_userCommit_success_info1)
    TextView timeText;
    @Bind(R.id.tv_huoDongPai_cost)
    TextView costText;
    @Bind(R.id.tv_userCommit_success_info2)
    TextView locationText;
    @Bind(R.id.tv_huoDongPai_originator)
    TextView originatorText;
    @Bind(R.id.wv_huoDongPai_content)
    WebView contentWebView;
    @Bind(R.id.tv_huoDongPai_contactMethod)
    TextView contactMethodText;
    @Bind(R.id.tv_huoDongPai_detail_bottom_comments)
    TextView commentsText;
    @Bind(R.id.iv_huoDongPai_detail_bottom_back)
    ImageView backImage;
    @Bind(R.id.tv_huoDongPai_detail_bottom_addComment)
    TextView addCommentText;
    @Bind(R.id.iv_huoDongPai_detail_bottom_toComment)
    ImageView toCommentImage;
    @Bind(R.id.iv_huoDongPai_detail_bottom_share)
    ImageView shareImage;
    @Bind(R.id.iv_huoDongPai_detail_bottom_zan)
    ImageView zanImage;
    @Bind(R.id.tv_huoDongPai_detail_bottom_zans)
    TextView zansText;

    /**
     * Null when the detail carries no apply model; both the enroll click and the enroll-state
     * branch of message 81 then do nothing.
     */
    HuoDongPaiDetail.ActivityEntity.ApplyModelEntity applyModel;  //报名时填写的信息实体类
    /**
     * Like endpoint path built in onActivityCreated from activityId; with activityId 42 it is
     * /v020200/activity/42/up.
     */
    String upUrl;
    private String checkUpUrl;
    /**
     * Like count shown in zansText, taken from the detail in message 81 and raised by one on
     * message 102.
     */
    int upCount;
    HuoDongPaiDetail detail;
    HuoDongPaiDetail.ActivityEntity activityEntity;
    private int activityId;
    /**
     * Inline image URLs, appended while handling message 81 and handed to HuoDongPaiJsInterface
     * together with the host activity.
     */
    List<String> imgSrcList = new ArrayList<>();
    /**
     * Collection state as this screen knows it: it starts false and changes only when a collection
     * request returns status 200.
     */
    boolean collected = false;
    /**
     * Guards both the click and the long-click like gestures; message 104 or 102 sets it to false,
     * after which no more like requests are posted.
     */
    boolean canZan = true;

    /**
     * Host activity captured in onAttach; used as the Context, to start screens, and in casts to
     * BaseActivity and HuoDongPaiActivity.
     */
    Activity activity;

    /**
     * 设置报名按钮的字样和状态
     * @param text 要显示的字样
     * @param isEnable button的clickable属性
     * @param color 字的背景色
     */
    private void setEnrollButton(String text, boolean isEnable, int color) {
        // color is a color resource id resolved through the fragment's resources, so the fragment
        // must be attached. This runs after onViewCreated has set the click listener, and
        // setOnClickListener would make the view clickable again, so the order keeps isEnable
        // false in effect.
        enrollText.setText(text);
        enrollText.setClickable(isEnable);
        enrollText.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * 报名结束
     */
    final void setEnrollEnded() {
        setEnrollButton("报名结束", false, R.color.light_gray);
    }

    /**
     * 进行中
     */
    final void setOngoing() {
        setEnrollButton("进行中", false, R.color.blue);
    }

    /**
     * 已结束
     */
    final void setEnded() {
        setEnrollButton("已结束", false, R.color.light_gray);
    }

    /**
     * 暂无报名
     */
    final void setNoEnroll() {
        setEnrollButton("暂无报名", false, R.color.light_gray);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructed the fragment;
     * every UI update from message 81 and from the like replies goes through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 81 renders the detail, 104 marks the like as already given without changing the
            // count, and 102 marks it given and adds one. The handler is also passed to
            // CommonNetUtil.checkUp and postUp.
            switch (msg.what) {
                case 81:
                    scrollView.setVisibility(View.VISIBLE);
                    // msg.obj is the HuoDongPaiDetail read from the arguments; the cast and the
                    // getActivity/getApplyModel chain expect it and its activity to be non-null.
                    detail = (HuoDongPaiDetail) msg.obj;
                    activityEntity = detail.getActivity();
                    applyModel = activityEntity.getApplyModel();

                    //顶部图片
                    MApplication.getImageLoader().displayImage(activityEntity.getTitleImg().getBigFormatUrl(), bgImage);
                    //标题
                    titleText.setText(activityEntity.getTitle());

                    //报名截至时间
                    if (activityEntity.isNeedApply()) {
                        if (applyModel != null) {
                            CommonLog.logDebug(getClass(), "applyModelEntity:" + applyModel.toString());
                            String strStartTime = applyModel.getApplyStartTime();
                            String strEndTime = applyModel.getApplyEndTime();
                            // The deadline line appears only when formatLater of the start returns
                            // "0" and formatLater of the end does not; any other pair leaves
                            // applyEndTimeText with its layout visibility.
                            if (CommonUtil.formatLater(strStartTime).equals("0") && !CommonUtil.formatLater(strEndTime).equals("0")) {
                                applyEndTimeText.setVisibility(View.VISIBLE);
                                // Characters 5–6 and 8–9 of the end time are shown before 月 and 日.
                                // The string must therefore have at least ten characters, with
                                // those fields at fixed positions as in a yyyy-MM-dd prefix.
                                applyEndTimeText.setText(strEndTime.substring(5, 7) + "月" + strEndTime.substring(8, 10) + "日报名截止");
                            }
                        }
                    }
                    // Dashes become dots and only the first ten characters are kept, so a time
                    // with a clock part shows only its date part; a shorter string throws
                    // StringIndexOutOfBoundsException.
                    String startTime = activityEntity.getStartTime().replace("-", ".").substring(0, 10);
                    String endTime =activityEntity.getEndTime().replace("-", ".").substring(0, 10);
                    // A one-day activity shows one date; otherwise the two dates are joined by a
                    // dash.
                    if(startTime.equals(endTime)){
                        timeText.setText(startTime);
                    }else {
                        timeText.setText(startTime+"-"+endTime);
                    }
                    costText.setText(activityEntity.getCost());
                    locationText.setText(activityEntity.getLocation());
                    originatorText.setText(activityEntity.getOriginator());

                    //联系方式
                    String contactMethod = activityEntity.getContactMethod();
                    if (CommonUtil.isNotEmpty(contactMethod)) {
                        contactMethodText.setText(contactMethod);
                    }else{
                        contactMethodText.setVisibility(View.GONE);
                    }

                    //具体内容
                    List<HuoDongPaiDetail.ActivityEntity.InsideImgListEntity> imgListEntities = activityEntity.getInsideImgList();
                    // imgSrcList is appended to and never cleared here, so each time message 81 is
                    // handled it gains one entry per inline image.
                    for (HuoDongPaiDetail.ActivityEntity.InsideImgListEntity temp : imgListEntities) {
                        imgSrcList.add(temp.getImgSrc());
                    }

                    String mainText = activityEntity.getMainText();
                    // If rendering throws JSONException, mainText keeps its raw value and that is
                    // what gets loaded.
                    try {
                        mainText = renderHtml(mainText, imgListEntities);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Registered under the name imagelistner, which the injected scripts call as
                    // window.imagelistner. It is added before the page loads so that the page can
                    // reach it.
                    contentWebView.addJavascriptInterface(new HuoDongPaiJsInterface(activity, imgSrcList), "imagelistner");
                    // A null base URL loads the rendered HTML directly as UTF-8; the client set
                    // next injects the click hooks when the page finishes.
                    contentWebView.loadDataWithBaseURL(null, mainText, "text/html", "UTF-8", null);
                    contentWebView.setWebViewClient(new HuoDongPaiWebViewClient());

                    //评论数目
                    String strCommentCount = activityEntity.getCommentCount() + "";
                    // The badge is shown only for a count other than 0; otherwise commentsText
                    // keeps its layout visibility.
                    if (CommonUtil.isNotEmpty(strCommentCount)&&!"0".equals(strCommentCount)) {
                        commentsText.setVisibility(View.VISIBLE);
                        commentsText.setText(strCommentCount);
                    }
                    //赞数目
                    upCount = activityEntity.getUpCount();
                    // A count of 0 leaves zansText with its layout text.
                    if (upCount != 0) {
                        zansText.setText(upCount + "");
                    }

                    //报名状态
                    if (activityEntity.isNeedApply()) {
                        //显示需要报名的按钮
                        if (applyModel != null) {
                            // With an apply model the checks run in order. If the apply start is
                            // not "0", the button shows no-enroll. Otherwise, if the apply end is
                            // not "0", it stays clickable with 我要参加. Otherwise an activity start
                            // that is not "0" gives enroll-ended, an activity end that is not "0"
                            // gives ongoing, and anything else gives ended.
                            if (!CommonUtil.formatLater(applyModel.getApplyStartTime()).equals("0")) {
                                setNoEnroll();
                            } else {
                                if (!CommonUtil.formatLater(applyModel.getApplyEndTime()).equals("0")) {
                                    //报名截止时间未到，显示“我要参加”
                                    enrollText.setText("我要参加");
                                } else if (!CommonUtil.formatLater(activityEntity.getStartTime()).equals("0")) {
                                    //报名截至时间已过，活动还没开始，显示“报名结束”
                                    setEnrollEnded();
                                } else if (!CommonUtil.formatLater(activityEntity.getEndTime()).equals("0")) {
                                    setOngoing();
                                } else {//活动已经结束，显示“已结束”
                                    setEnded();
                                }

                            }
                        }
                    } else {
                        //不需要报名的活动
                        if (!CommonUtil.formatLater(activityEntity.getStartTime()).equals("0")) {
                            //显示暂无报名
                            setNoEnroll();
                        } else if (!CommonUtil.formatLater(activityEntity.getEndTime()).equals("0")) {
                            //如果活动已经开始未结束，则显示进行中
                            setOngoing();
                        } else {
                            //否则显示已结束
                            setEnded();
                        }

                    }

                    break;
                // Only the selected state and canZan change here; the count stays as loaded.
                case 104:
                    zansText.setSelected(true);
                    zanImage.setSelected(true);
                    canZan = false;
                    break;
                // Same as 104, plus a toast and one more like, so a shown 7 becomes 8.
                case 102:
                    AlertUtil.showShortToast(getString(R.string.zan_done));
                    zansText.setSelected(true);
                    zanImage.setSelected(true);
                    upCount += 1;
                    zansText.setText(upCount + "");
                    canZan = false;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps the host for later use; every method below that touches activity relies on this having
     * run first.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_huodongpai_detail, container, false);
        // Fills every @Bind field from this view; onViewCreated and the handler depend on this
        // having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll content stays hidden until message 81 fills it and makes it visible.
        scrollView.setVisibility(View.GONE);

        ((BaseActivity) activity).setImmerseLayoutNoPadding(bgImage);
        WebSettings webSettings = contentWebView.getSettings();
        // JavaScript must be on for the injected click hooks and the imagelistner interface to
        // run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // One shared onClick routes these views by id; zanImage also gets a long-click that posts
        // the same like request.
        collectImage.setOnClickListener(this);
        enrollText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        addCommentText.setOnClickListener(this);
        toCommentImage.setOnClickListener(this);
        zanImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        // Returning true consumes the long press, so no click is delivered after it.
        zanImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (canZan) {
                    CommonNetUtil.postUp(handler, userUid, upUrl);
                }
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing activityId defaults to 0. getArguments() must be non-null, so the fragment has
        // to be created with a bundle holding activityId and huoDongPaiDetail.
        activityId = getArguments().getInt("activityId", 0);
        detail = (HuoDongPaiDetail) getArguments().getSerializable("huoDongPaiDetail");
        // Both paths depend on activityId, so they are built only after it is read.
        upUrl = "/v020200/activity/" + activityId + "/up";
        checkUpUrl = "/v020200/activity/" + activityId + "/checkup";
        // Only a logged-in user checks the like state; a 104 reply then disables further likes.
        if (UserHelper.checkLogin(activity)) {
            userUid = UserHelper.getUserUid(activity, true);
            CommonNetUtil.checkUp(handler, userUid, checkUpUrl);
        }
        // Rendering is queued rather than done inline, so it runs after onActivityCreated returns,
        // while the views bound in onCreateView are in place.
        Message msg = new Message();
        msg.what = 81;
        msg.obj = detail;
        handler.sendMessage(msg);
    }

    /**
     * Called from onPageFinished because the img and a elements exist only once the page has
     * loaded; each loadUrl with a javascript: URL runs its script in the current page.
     */
    private void injectJsListeners() {
        //注入js函数监听
        CommonLog.logDebug(getClass(), "注入js函数监听");
        // Gives every img element an onclick that passes the image's src to
        // imagelistner.openImage.
        String jsCodeGetImage = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()";
        contentWebView.loadUrl(jsCodeGetImage);
        // Every a element gets an onclick that blocks default navigation and passes the href to
        // imagelistner.openATag. The activity's enableShareInnerlink flag is passed too, written
        // into the script as true or false. activityEntity must already be set by message 81.
        String jsCodeGetATags = "javascript:(function(){function stopDefault(e) {if ( e && e.preventDefault )e.preventDefault();else { window.event.returnValue = false;return false;}}var objs = document.getElementsByTagName(\"a\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function(e)      { stopDefault(e);          window.imagelistner.openATag(this.href," + activityEntity.isEnableShareInnerlink() + ");      }  }})()";
        contentWebView.loadUrl(jsCodeGetATags);
    }

    /**
     * 取消收藏
     */
    private void removeCollection() {
        // The request body carries the activity id as text and the user token.
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId + "");
        params.put("token", userUid);
        // onClick has already switched to the disabled icon. A 200 reply confirms it and clears
        // collected; any other status, a failure or an error restores the highlighted icon while
        // collected stays true.
        MApplication.getNetClient().post(null, "http://news.example/appMobile/mobile/v020000/activity/collection/remove.do", params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onSuccess(KitResponseBean<Object> kitResponseBean) {
                int result = kitResponseBean.getStatusCode();
                String statusMsg = kitResponseBean.getStatusMsg();
                String userMsg = kitResponseBean.getUserMsg();
                if (200 == result) {
                    AlertUtil.showShortToast(getString(R.string.collect_remove));
                    collected = false;
                } else {
                    AlertUtil.showShortToast(userMsg);
                    collectImage.setImageResource(R.mipmap.btn_collect_highlight);
                }
            }

            @Override
            public void onFailure() {
                collectImage.setImageResource(R.mipmap.btn_collect_highlight);
            }

            @Override
            public void onError(Exception ex, String error) {
                collectImage.setImageResource(R.mipmap.btn_collect_highlight);
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        // Mirrors removeCollection: onClick has already shown the highlighted icon. A 200 sets
        // collected, and any other outcome restores the disabled icon and leaves collected false.
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId + "");
        params.put("token", userUid);
        MApplication.getNetClient().post(null, "http://news.example/appMobile/mobile/v020000/activity/collection/add.do", params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onSuccess(KitResponseBean<Object> kitResponseBean) {
                int result = kitResponseBean.getStatusCode();
                String statusMsg = kitResponseBean.getStatusMsg();
                String userMsg = kitResponseBean.getUserMsg();
                // Only status 200 counts as success; for anything else the server's userMsg is
                // shown.
                if (200 == result) {
                    AlertUtil.showShortToast(getString(R.string.collect_post));
                    collected = true;
                } else {
                    AlertUtil.showShortToast(userMsg);
                    collectImage.setImageResource(R.mipmap.btn_collect_disabled);
                }
            }

            @Override
            public void onFailure() {
                collectImage.setImageResource(R.mipmap.btn_collect_disabled);
            }

            @Override
            public void onError(Exception ex, String error) {
                collectImage.setImageResource(R.mipmap.btn_collect_disabled);
            }
        });
    }

    /**
     * 启动报名界面
     */
    public void startEnroll() {
        // Reached only from the enroll click, after applyModel was found non-null and login was
        // confirmed; activityEntity must already be set by message 81.
        Intent intent = new Intent(activity, HuoDongPaiEnrollActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyModelEntity", applyModel);
        bundle.putString("titleImg", activityEntity.getTitleImg().getSmallFormatUrl());
        bundle.putString("title", activityEntity.getTitle());
        // Same date trimming as message 81, but here the range always has two dates, even for a
        // one-day activity.
        String startTime = activityEntity.getStartTime().replace("-", ".").substring(0, 10);
        String endTime =activityEntity.getEndTime().replace("-", ".").substring(0, 10);

        bundle.putString("time", startTime + "-" + endTime);
        bundle.putString("cost", activityEntity.getCost());
        bundle.putString("location", activityEntity.getLocation());
        bundle.putInt("activityId", activityId);
        intent.putExtras(bundle);
        // Started through the host activity, so the result for request code 81 arrives in the
        // activity's onActivityResult, not in this fragment's.
        activity.startActivityForResult(intent, 81);
    }

    /**
     * 渲染html
     * @param content 整理后的报名活动内容
     * @param inSideImgList 报名活动中图片src url集合
     * @return 提供给webview加载的html
     * @throws JSONException
     */
    final String renderHtml(String content,
                            List<HuoDongPaiDetail.ActivityEntity.InsideImgListEntity> inSideImgList) throws JSONException {

        // content is appended as the template text, and each image ref then becomes a tag value in
        // that template.
        Chunk theme = new Theme().makeChunk();
        theme.append(content);
        for (int i = 0; i < inSideImgList.size(); i++) {
            HuoDongPaiDetail.ActivityEntity.InsideImgListEntity temp = inSideImgList.get(i);
            String insideImgRef = temp.getImgRef();
            // Each imgRef tag in the text is given an img element at full width with that entry's
            // src, so two list entries set two tag values.
            theme.set(insideImgRef, "<img src='" + temp.getImgSrc() + "' style='width:100%'/>");
            Log.v("dev", temp.getImgRef());
        }
        CommonLog.logDebug(getClass(), "html：" + theme.toString());
        String tempString = CommonUtil.readAssetFile(activity, "html/temp.html");
        CommonLog.logDebug(getClass(), "tempString 替换前:" + tempString);
        // html/temp.html is the page shell; its {{Content_holder}} marker is replaced by the
        // rendered body, so the asset must contain that marker exactly as written here.
        String finalString = tempString.replace("{{Content_holder}}", theme.toString());
        CommonLog.logDebug(getClass(), "tempString 替换后:" + finalString);
        return finalString;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbinding, while contentWebView still refers to it.
        contentWebView.destroy();
        // Sets every bound field to null through the binder's unbind.
        ButterKnife.unbind(this);
        // Drops queued messages, such as a pending 81 or a like reply, so handleMessage never runs
        // against the nulled views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_huoDongPai_collect:
                // The token is read again in case the user has logged in since onActivityCreated.
                // The icon flips before the request, and the request callbacks put it back if the
                // call does not succeed.
                userUid = UserHelper.getUserUid(activity, true);
                if (collected) {
                    collectImage.setImageResource(R.mipmap.btn_collect_disabled);
                    removeCollection();
                } else {
                    collectImage.setImageResource(R.mipmap.btn_collect_highlight);
                    addCollection();
                    AnimationUtil.scaleBounce(collectImage, 1000);
                }
                break;
            case R.id.iv_huoDongPai_detail_bottom_back:
                // Back closes the whole host activity.
                activity.finish();
                break;
            case R.id.tv_huoDongPai_detail_bottom_addComment:
                intent = new Intent(activity, AddCommentWithPictureActivity.class);
                intent.putExtra(AddCommentWithPictureActivity.commentTypeKey, "AddHuoDongPaiComment");
                intent.putExtra("activityId", activityId);
                // Request code 5 is delivered to the host activity's onActivityResult.
                activity.startActivityForResult(intent, 5);
                break;
            // Expects the host to be a HuoDongPaiActivity and moves its pager to page index 1.
            case R.id.iv_huoDongPai_detail_bottom_toComment:
                ((HuoDongPaiActivity) activity).getViewPager().setCurrentItem(1);
                break;
            case R.id.iv_huoDongPai_detail_bottom_share:
                // Does nothing until message 81 has set activityEntity.
                if (activityEntity != null) {
                    //截取分享内容
                    String strMainText = activityEntity.getMainText();
                    // The share summary is the main text with p tags and line breaks removed by
                    // CommonUtil; topLayout anchors the popup.
                    String mainTextNoPTags = CommonUtil.removePTags(strMainText);
                    CommonLog.logDebug(getClass(), "mainTextNoPTags:" + mainTextNoPTags);
                    String mainTextNoN = CommonUtil.removeNewLines(mainTextNoPTags);
                    CommonLog.logDebug(getClass(), "mainTextNoN:" + mainTextNoN);
                    CommonUsePopupWindow.getInstance(activity).showShareMenu(topLayout, activityEntity.getShareUrl(), activityEntity.getTitle(), mainTextNoN, activityEntity.getTitleImg().getSmallFormatUrl(), Constants.KitShareType.KIT_HUODONGPAI, activity.getWindowManager());
                }
                break;
            case R.id.tv_huoDongPai_detail_bottom_enroll:
                // Ignored when the detail has no apply model; a logged-out user is sent to login
                // with request code 14 instead of enrolling.
                if (applyModel != null) {
                    if (UserHelper.checkLogin(activity)) {
                        startEnroll();
                    } else {
                        intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra(LoginActivity.loginOrRegister, "login");
                        activity.startActivityForResult(intent, 14);
                    }
                }
                break;
            case R.id.iv_huoDongPai_detail_bottom_zan:
                // Same guard as the long-click: once 104 or 102 has set canZan to false, clicks
                // send nothing.
                if (canZan) {
                    CommonNetUtil.postUp(handler, userUid, upUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Exposes the comment badge to other code; it is null after onDestroyView.
     */
    public TextView getCommentsText() {
        return commentsText;
    }

    /**
     * Calls injectJsListeners after each page load; the remaining overrides defer to
     * WebViewClient.
     */
    class HuoDongPaiWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again at page start and finish, on top of the setting made
            // in onViewCreated.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            CommonLog.logDebug(getClass(), "html加载完成");
            //注入js监听函数
            injectJsListeners();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }
}
