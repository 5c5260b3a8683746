/*
 * Collects a help request (title, contact phone, name, text and optional pictures) and posts it to
 * the server. Tapping the right header image validates the inputs, checks login and shows a
 * blocking dialog. With pictures, a background thread uploads them one by one and posts each
 * result to the shared Handler, which calls addHelp once every picture has been accepted; without
 * pictures, addHelp runs at once. The same Handler also takes picked-path lists, deletions and
 * location results, and updates the grid and address view. urlList and picAlbumUrls hold the
 * picked paths, while buffer, priorityBuffer and uploadImageList hold one submit's upload results
 * and are reset before each upload round.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.UploadPicAdapter;
import com.dralelix.android.ycpai.model.UploadImage;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.baidumap.LocationUtil;
import com.dralelix.android.ycpai.utils.file.FileUpload;
import com.dralelix.android.ycpai.view.NoScrollGridView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布求助界面
 */

public class AddHelpActivity extends BaseActivity implements View.OnClickListener{

    //返回键
    private ImageView backIv;
    //发布
    private ImageView sendIv;
    //标题
    private TextView titleTv;
    //求助标题
    private EditText addTitleEt;
    //联系人手机号
    private EditText phoneNumEt;
    //联系人姓名
    private EditText xingmingEt;
    //求助正文
    private EditText helpTextEt;
    //地址
    private TextView addressTv;
    //GridView图片
    private NoScrollGridView uploadPicGridView;
    //"发布求助"须知
    private TextView releaseTv;
    //"发布求助"须知
    private CheckBox releseCb;
    //标题
    private RelativeLayout addHelpTopRl;

    //保存选择图片的路径
    private String[] picAlbumUrls = {};

    /**
     * Rebuilt with a fresh array each time the picked list changes, because the adapter is given
     * an array snapshot rather than the list.
     */
    private UploadPicAdapter uploadPicAdapter;

    /**
     * Paths of the picked pictures in display order; the upload loop sends them in this order, and
     * submit treats a null or empty list as having no pictures.
     */
    private List<String> urlList = new ArrayList<>();

    /**
     * Images the server accepted during the current submit; when its size reaches urlList's size,
     * all uploads are done and the request is sent.
     */
    private List<UploadImage> uploadImageList = new ArrayList<>();

    /**
     * Comma-joined ids of accepted images in arrival order; for example, ids 7 and 9 give "7,9,"
     * before the trailing comma is cut.
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Comma-joined upload indices; for example, three pictures give "0,1,2,", which is sent as
     * "0,1,2".
     */
    private StringBuffer priorityBuffer = new StringBuffer();

    //自定义加载框
    private LoadingDialog customDialog ;

    /**
     * The trimmed inputs are read on submit and sent by addHelp.
     */
    private String addTitle;

    private String mobileNumber;

    private String xingming;

    private String helpText;

    /**
     * Set from a location fix in the handler; the request itself takes coordinates and address
     * from the "location" preferences.
     */
    private String location;

    private double longitudeStr;

    private double latitude;

    private String userId;

    /**
     * Created in doBusiness with the shared handler, started by a tap on the address view and
     * stopped in destroy.
     */
    private LocationUtil locationUtil;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_help;
    }

    @Override
    public void initView(View view) {
        addHelpTopRl = (RelativeLayout) findViewById(R.id.rl_add_help_top);
        setImmerseLayout(addHelpTopRl);
        backIv = (ImageView) findViewById(R.id.iv_left);
        sendIv = (ImageView) findViewById(R.id.iv_right);
        titleTv = (TextView) findViewById(R.id.tv_main_title);
        addTitleEt = (EditText) findViewById(R.id.et_add_help_title);
        phoneNumEt = (EditText) findViewById(R.id.et_add_help_phone);
        xingmingEt = (EditText) findViewById(R.id.et_add_help_xingming);
        helpTextEt = (EditText) findViewById(R.id.et_add_help_helpText);
        addressTv = (TextView) findViewById(R.id.et_add_help_address);
        uploadPicGridView = (NoScrollGridView) findViewById(R.id.gv_add_help_pic);
        releaseTv = (TextView) findViewById(R.id.tv_addhelp_release);
        releseCb = (CheckBox) findViewById(R.id.cb_addhelp_relese);

        backIv.setOnClickListener(this);
        sendIv.setOnClickListener(this);

        // Prefill the phone field from the stored login number only when it has the mobile shape,
        // 11 characters starting with "1"; anything else, including the empty default, leaves the
        // field empty with a hint.
        mobileNumber = SharedPreferencesUtils.getString2(this,"login"
                ,"mobileNumber","");

        if(mobileNumber.length()==11&&mobileNumber.startsWith("1")){
            phoneNumEt.setText(mobileNumber);
        }else{
            phoneNumEt.setText("");
            phoneNumEt.setHint("请输入手机号");
        }

        backIv.setImageResource(R.mipmap.btn_back_white);
        sendIv.setImageResource(R.drawable.addhelp_done_selector);
        titleTv.setText("帮我吧");
    }

    /**
     * Dispatches on msg.what. The adapter, the pick popup and LocationUtil are all handed this
     * handler, and the upload thread posts here, so view updates run on the thread that created
     * the activity.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1: //删除图片
                    // Delete: msg.obj is the grid position. Removing it from urlList and
                    // rebuilding the array and adapter keeps the grid and the add-tap position
                    // check in step with the list.
                    int position = (int) msg.obj;
                    urlList.remove(position);
                    picAlbumUrls = new String[urlList.size()];
                    picAlbumUrls = urlList.toArray(picAlbumUrls);
                    uploadPicAdapter = new UploadPicAdapter(getContext(),picAlbumUrls,handler);
                    uploadPicGridView.setAdapter(uploadPicAdapter);
                    break;
                case 24: //单张图片上传成功
                    UploadImage uploadImage = (UploadImage) msg.obj;
                    // Ids are appended as results arrive. The request goes out only when the
                    // accepted count equals the picked count, and the trailing comma is then cut
                    // from both strings; for two pictures, "7,9," and "0,1," become "7,9" and
                    // "0,1".
                    buffer.append(uploadImage.getId()+",");
                    uploadImageList.add(uploadImage);
                    if(uploadImageList.size()==urlList.size()){
                        addHelp(buffer.toString().substring(0,buffer.length()-1)
                                ,priorityBuffer.toString().substring(0,priorityBuffer.length()-1));
                    }
                    break;
                case 27: //图片上传失败
                    // Upload failure: the upload loop has already stopped, so the dialog is
                    // closed, a toast is shown and nothing is sent.
                    if(customDialog!=null){
                        customDialog.dismiss();
                    }
                    AlertUtil.showShortToast(getString(R.string.commit_photo_fail));
                    break;
                case 2: //设置已选图片列表
                    // Replaces the whole picked list with the one in msg.obj, then rebuilds the
                    // array and adapter as in the delete case.
                    urlList = (List<String>) msg.obj;
                    picAlbumUrls = new String[urlList.size()];
                    picAlbumUrls = urlList.toArray(picAlbumUrls);
                    uploadPicAdapter = new UploadPicAdapter(getContext(),picAlbumUrls,handler);
                    uploadPicGridView.setAdapter(uploadPicAdapter);
                    break;
                case 3: //定位成功
                    // Stores the fix's coordinates and address in the fields and shows the
                    // address.
                    BDLocation bdLocation = (BDLocation) msg.obj;
                    //获取定位经纬度
                    longitudeStr = bdLocation.getLongitude();
                    latitude = bdLocation.getLatitude();
                    location = bdLocation.getAddress().address;

                    addressTv.setText(location);
                    break;
                case 4: //定位失败
                    // The failure and unknown-location cases only change the shown text.
                    addressTv.setText("无法获取位置");
                    break;
                case 6: //未知位置
                    addressTv.setText("未知位置");
                    break;
                case 5: //地理位置解析成功
                    ReverseGeoCodeResult reverseGeoCodeResult = (ReverseGeoCodeResult) msg.obj;
                    addressTv.setText(reverseGeoCodeResult.getAddress());

                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first; the same is done for the pending icon when
                    // locating starts.
                    Drawable drawa = getResources().getDrawable(R.mipmap.icon_gps);
                    drawa.setBounds(0, 0,drawa.getMinimumWidth(),drawa.getMinimumHeight());
                    addressTv.setCompoundDrawables(drawa, null, null, null);

                    addTitleEt.setFocusable(true);
                    break;
            }
        }
    };

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        locationUtil = new LocationUtil(this,handler);
        // Starts with an empty array, so at first the only tap that opens the picker is at
        // position 0.
        uploadPicAdapter = new UploadPicAdapter(getContext(),picAlbumUrls,handler);
        uploadPicGridView.setAdapter(uploadPicAdapter);
        uploadPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Only a tap at the position equal to the picked count opens the picker; taps on
                // existing pictures do nothing here. With 9 pictures that position is 9, so the
                // limit toast is shown instead.
                if(i==picAlbumUrls.length){ //打开相机取图片和打开相册选择图片
                    if(i>=9){
                        AlertUtil.showShortToast("最多只能选9张图，请先删除其他图");
                        return;
                    }else{
                        showPickPhotoPopupWindow(addHelpTopRl,handler);
                    }
                }
            }
        });
        addressTv.setVisibility(View.GONE);
    }

    /**
     * Builds the form map and posts it; picIdStr and priorityStr are null when there are no
     * pictures. The callback treats a null result as a failure, and "network_disenable" only
     * closes the dialog. Otherwise it parses resultCode: "200" returns RESULT_OK to the caller and
     * closes, and any other code shows resultMsg.
     */
    private void addHelp(String picIdStr,String priorityStr){
        userId = SharedPreferencesUtils.getString2(this,"login","userId","");
        Map<String,String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("title",addTitle);
        params.put("mobileNumber",mobileNumber);
        params.put("userRealName",xingming);
        params.put("helpText",helpText);
        // Coordinates and address are read from the "location" preferences, with an empty string
        // when none are stored.
        params.put("longitudeStr", SharedPreferencesUtils.getString2(this,"location", "longitude", ""));
        params.put("latitudeStr", SharedPreferencesUtils.getString2(this, "location", "Latitude", ""));
        params.put("location", SharedPreferencesUtils.getString2(this,"location", "address", ""));
        params.put("picIdStr",picIdStr);
        params.put("priorityStr",priorityStr);

        NetWorkUtil.postRequest(this, "/help/addHelp.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if(result!=null){
                    if(result.equals("network_disenable")){
                        if(customDialog!=null){
                            customDialog.dismiss();
                        }
                    }else{
                        try {
                            CommonLog.logDebug(this.getClass(),"addHelp:"+result);
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            if(customDialog!=null){
                                customDialog.dismiss();
                            }
                            if("200".equals(resultCode)){
                                AlertUtil.showShortToast(getString(R.string.commit_success));
                                setResult(RESULT_OK, getIntent());
                                finish();
                            }else{
                                AlertUtil.showShortToast(resultMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(customDialog!=null){
                                customDialog.dismiss();
                            }
                            CommonLog.logDebug(this.getClass(),"发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                        }
                    }
                }else{
                    if(customDialog!=null){
                        customDialog.dismiss();
                    }
                    CommonLog.logDebug(this.getClass(),"提交未成功");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                }
            }
        });

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Stops the location helper created in doBusiness.
        locationUtil.stop();
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_right:
                // Inputs are read and trimmed, then checked in order; the first check that fails
                // shows its toast and breaks, so nothing is sent. The title limit is 50
                // characters.
                addTitle = addTitleEt.getText().toString().trim();
                mobileNumber = phoneNumEt.getText().toString().trim();
                helpText = helpTextEt.getText().toString().trim();
                xingming = xingmingEt.getText().toString().trim();
                if(!CommonUtil.isNoBlankAndNoNull(addTitle)){
                    AlertUtil.showShortToast("请输入求助标题");
                    break;
                }
                if(addTitle.length()>50) {
                    AlertUtil.showShortToast("标题请勿超过50字");
                    break;
                }
                if(!CommonUtil.isNoBlankAndNoNull(mobileNumber)){
                    AlertUtil.showShortToast("请输入联系手机号");
                    break;
                }

                // Same mobile rule as the prefill: exactly 11 characters starting with "1". The
                // other characters are not checked.
                if(!mobileNumber.startsWith("1")||mobileNumber.length()!=11){
                    AlertUtil.showShortToast("请输入正确的手机号");
                    break;
                }
                if(!CommonUtil.isNoBlankAndNoNull(xingming)){
                    AlertUtil.showShortToast("请输入您的姓名以便联系");
                    break;
                }

                if(!CommonUtil.isNoBlankAndNoNull(helpText)){
                    AlertUtil.showShortToast("请写下您的求助内容");
                    break;
                }
                // The terms checkbox must be ticked before anything is sent.
                if(!releseCb.isChecked()){
                    AlertUtil.showShortToast("请仔细阅读发布求助注意事项");
                    break;
                }

                //检查是否已登录
                if(!SharedPreferencesUtils.checkLogin(this)){
                    Intent intent = new Intent(getContext(),LoginActivity.class);
                    intent.putExtra(LoginActivity.LOGIN_OR_REGISTER,"login");
                    startActivity(intent);
                    break;
                }else{
                    // The non-cancelable dialog blocks input until one of the result paths
                    // dismisses it.
                    customDialog = new LoadingDialog(this, "正在提交", R.style.DialogTheme);
                    customDialog.setCancelable(false);
                    customDialog.show();
                }

                // With pictures, uploads run first and the handler calls addHelp after the last
                // success; with none, the request goes straight out.
                if(urlList!=null){
                    if(urlList.size()!=0){
                        addHelpPic();
                    }else{
                        addHelp(null,null);
                    }
                }else{
                    addHelp(null,null);
                }

                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.et_add_help_address:
                // Locating is refused when offline; otherwise the default GPS icon and "locating"
                // text are shown and a fix is requested.
                if(!NetWorkUtil.networkEnable()){
                    AlertUtil.showShortToast("无法连接到网络");
                    break;
                }
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_gps_default);
                drawable.setBounds(0, 0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                addressTv.setCompoundDrawables(drawable, null, null, null);
                addressTv.setText("正在定位");
                locationUtil.start();
                break;
            case R.id.tv_addhelp_release:
                // Opens the publishing terms page in WebActivity through the "url" extra.
                Intent intent = new Intent(this,WebActivity.class);
                intent.putExtra("url","http://203.0.113.10:8080/lehuo/terms/publishTerms.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 添加求助图片
     */
    private void addHelpPic(){
        // Clears the results of any earlier attempt, so ids from a round that failed partway are
        // not resent.
        buffer.setLength(0);
        priorityBuffer.setLength(0);
        uploadImageList.clear();
        new Thread(){
            public void run(){
                // Uploads run one after another on this thread. Each index is appended before its
                // upload, so by the time the last success message is handled, every index is
                // already in priorityBuffer.
                for(int i=0;i<urlList.size();i++){
                    priorityBuffer.append(i+",");
                    CommonLog.logDebug(this.getClass(),"addHelpPic url--"+urlList.get(i));
                    String result = FileUpload.uploadPic(urlList.get(i),"/uploadHelpImg.do");
                    CommonLog.logDebug(this.getClass(),"addHelpPic result--"+result);

                    // A new Message is made for each picture, because a message can't be reused
                    // while it is still queued.
                    Message msg = new Message();
                    try {
                        JSONObject resultJSON = new JSONObject(result);
                        String resultCode = resultJSON.getString("resultCode");
                        resultJSON.getString("resultMsg");
                        // Each success posts the parsed UploadImage as message 24. A non-200 code
                        // or an unparseable reply posts 27 and ends the loop, and the remaining
                        // pictures are not uploaded.
                        if("200".equals(resultCode)){
                            String imageString = resultJSON.getString("image");
                            UploadImage uploadImage = NetWorkUtil.getGson().fromJson(imageString,UploadImage.class);
                            msg.what = 24;
                            msg.obj = uploadImage;
                            handler.sendMessage(msg);
                        }else{
                            msg.what = 27;
                            handler.sendMessage(msg);
                            Log.v("dev_debug","no 200");
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.v("dev_debug","exception");
                        msg.what = 27;
                        handler.sendMessage(msg);
                        return;
                    }
                }
            }
        }.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10, OK posts empty message 45 to the handler, and cancel closes this
        // screen.
        switch (requestCode){
            case 10:
                if(resultCode == RESULT_OK){
                    handler.sendEmptyMessage(45);
                }else if(resultCode == RESULT_CANCELED){
                    finish();
                }
                break;
        }
    }

}
