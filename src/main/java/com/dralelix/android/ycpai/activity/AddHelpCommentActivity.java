/*
 * Runs the screen for writing a reply to a help post, with optional prefilled text and up to nine
 * pictures. Tapping send checks the text, shows a non-cancelable loading dialog and asks
 * NetWorkUtil.checkSensitive, whose answer comes back to the handler as code 12 or 13. With no
 * pictures the comment is posted at once. Otherwise a background thread uploads each picture and
 * reports every result to the handler, and the comment is posted after the last success. The
 * handler is the shared hub: it also replaces or shrinks the picture list and rebuilds the grid,
 * and it fills the upload buffers that the thread and the final post depend on.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.UploadPicAdapter;
import com.dralelix.android.ycpai.model.UploadImage;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.TakePhotoUtil;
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
 * 回复求助界面
 */
public class AddHelpCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Root of the top bar; it gets the immersive layout and anchors the photo-picking popup.
     */
    private RelativeLayout addHelpRl;
    private ImageView backIv, sendIv;
    private TextView titleTv, addressTv, inputCounterTv;
    private PopupWindow popWindow;
    private String helpId, parentCommentId,atText,userId;
    private EditText commentEt;
    private NoScrollGridView uploadPicGridView;
    private String commentText;
    /**
     * Array copy of urlList given to the adapter; its length is also the grid position of the
     * add-picture cell.
     */
    private String[] picAlbumUrls = {};
    /**
     * Chosen picture paths in display order; uploads follow this order, code 2 replaces the list
     * and code 1 removes one entry.
     */
    private List<String> urlList = new ArrayList<String>();
    private TakePhotoUtil cameraUtil;
    private UploadPicAdapter uploadPicAdapter;
    private DisplayMetrics dm;
    /**
     * Shared by the text watcher, the counter and the send check.
     */
    private static int MAX_INPUT = 500;//允许输入的最大字数
    /**
     * Filled only by handler code 3.
     */
    private double longitudeStr, latitude;
    private String location;
    private View popView;
    /**
     * Created on each send, so it stays null until the first send; that is why every dismiss is
     * null-checked.
     */
    private LoadingDialog loadDialog= null;
    /**
     * Successful upload results; comparing its size with urlList tells when every picture is done.
     */
    private List<UploadImage> uploadImageList = new ArrayList<UploadImage>();

    /**
     * Example: uploads returning ids 7 and 9 build "7,9,", which is sent as "7,9".
     */
    private StringBuffer buffer = new StringBuffer();//上传到后台的指定语法的图片id字符串
    /**
     * Example: two pictures give "0,1," here, which is sent as "0,1".
     */
    private StringBuffer priorityBuffer = new StringBuffer();//图片优先级的字符串
    @Override
    public int bindLayout() {
        return R.layout.activity_add_helpcomment;
    }

    @Override
    public void initView(View view) {
        addHelpRl = (RelativeLayout) findViewById(R.id.rl_add_help_answer_top);
        setImmerseLayout(addHelpRl);
        backIv = (ImageView) findViewById(R.id.iv_left);
        sendIv = (ImageView) findViewById(R.id.iv_right);
        titleTv = (TextView) findViewById(R.id.tv_main_title);
        addressTv = (TextView) findViewById(R.id.tv_add_help_answer_address);
        commentEt = (EditText) findViewById(R.id.et_add_help_comment);
        uploadPicGridView = (NoScrollGridView) findViewById(R.id.gv_add_help_answer_pic);
        inputCounterTv = (TextView) findViewById(R.id.tv_add_help_inputcounter);

        backIv.setOnClickListener(this);
        sendIv.setOnClickListener(this);

        backIv.setImageResource(R.mipmap.btn_back_white);
        sendIv.setImageResource(R.drawable.add_help_done_selector);
        addressTv.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness(final Context mContext, Bundle savedInstanceState) {
        helpId = getIntent().getStringExtra("helpId");
        atText = getIntent().getStringExtra("atText");
        // A missing extra becomes an empty string, so the edit box and the reset after success
        // always get a string.
        if (atText==null) {
            atText = "";
            titleTv.setText("我来说两句");
        } else {
            titleTv.setText("我来说两句");
        }
        parentCommentId = getIntent().getStringExtra("parentCommentId");
        commentEt.setText(atText);
        commentEt.addTextChangedListener(mTextWatcher);
        cameraUtil = new TakePhotoUtil(getContext(), "Yangchengpai");
        // The adapter shares the handler whose codes 1 and 2 rebuild this grid.
        uploadPicAdapter = new UploadPicAdapter(getContext(), picAlbumUrls, handler);
        uploadPicGridView.setAdapter(uploadPicAdapter);
        uploadPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果图片数量等于适配器列表的图片数量,说明已经是最后一个添加图片的图标
                if (position == picAlbumUrls.length) {
                    // With nine pictures the add cell sits at position 9, so picking is refused;
                    // with eight it is at 8 and the popup opens.
                    if (position < 9) {//最多只能选9张图
                        // The popup also gets the handler; its code 2 branch replaces the picture
                        // list.
                        showPickPhotoPopupWindow(addHelpRl, handler);
                    } else {
                        AlertUtil.showShortToast("最多只能选9张图，请先删除其他图");
                    }
                }
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the two title-bar
        // buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // The user id is read again from preferences on every send.
                userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
                // Trimmed, so the emptiness and length checks ignore leading and trailing spaces.
                commentText = commentEt.getText().toString().trim();
                if (!CommonUtil.isNoBlankAndNoNull(commentText)) {
                    AlertUtil.showShortToast("请写下您的回复");
                } else if (commentText.length() > MAX_INPUT) {
                    AlertUtil.showShortToast("回复内容请勿超过" + MAX_INPUT + "字");
                } else {
                    // The dialog cannot be cancelled; only the handler branches or the request
                    // callback dismiss it.
                    loadDialog = new LoadingDialog(this, "正在提交", R.style.DialogTheme);
                    loadDialog.setCancelable(false);
                    loadDialog.show();
                    // The outcome arrives as handler code 12 (carrying a Boolean) or code 13.
                    NetWorkUtil.checkSensitive(getContext(), commentText, handler);
                }
                break;
        }
    }

    /**
     * Posts the comment form to /help/comment.do; picIdStr and priorityStr are null when no
     * pictures were chosen. On resultCode "200" it clears the text, hides the keyboard and
     * finishes with RESULT_OK. Any other code shows the server message and leaves the screen open
     * for another try. The loading dialog is dismissed on every path.
     */
    private void addHelpComment(String picIdStr, String priorityStr) {
        String userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("helpId", helpId);
        params.put("parentCommentId", parentCommentId);
        params.put("userId", userId);
        params.put("commentText", commentText);
        params.put("picIdStr", picIdStr);
        params.put("priorityStr", priorityStr);
        NetWorkUtil.postRequest(this, "/help/comment.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    // For this result the dialog is only dismissed, with no toast from this
                    // callback.
                    if (result.equals("network_disenable")) {
                        if (null!=loadDialog)
                        loadDialog.dismiss();
                    } else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            if (null!=loadDialog)
                            loadDialog.dismiss();
                            if ("200".equals(resultCode)) {
                                AlertUtil.showShortToast(getString(R.string.commit_success));
                                atText = "";
                                commentEt.setText("");
                                InputUtil.hideKeyboard(commentEt);
                                // The launching intent is returned unchanged as the result data.
                                setResult(RESULT_OK, getIntent());
                                finish();
                            } else {
                                AlertUtil.showShortToast(resultMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (null!=loadDialog)
                            loadDialog.dismiss();
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                        }
                    }
                } else {
                    if (null!=loadDialog)
                    loadDialog.dismiss();
                    CommonLog.logDebug(getClass(), "提交未成功");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                }
            }
        });
    }

    /**
     * Uploads the pictures one at a time, in urlList order, on a new thread. Each success is
     * posted to the handler as code 26 with its UploadImage. The first failure posts code 25 and
     * ends the loop, so later pictures are not sent.
     */
    private void addHelpCommentPic() {
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < urlList.size(); i++) {
                    // The index is appended before the upload, so a failed picture still leaves
                    // its index here; the next send clears it.
                    priorityBuffer.append(i + ",");
                    CommonLog.logDebug(getClass(), "addHelpPic url--" + urlList.get(i));
                    String result = FileUpload.uploadPic(urlList.get(i), "/uploadCommentImg.do");
                    CommonLog.logDebug(getClass(), "addHelpCommentPic result--" + result);
                    Message msg = new Message();
                    try {
                        JSONObject resultJSON = new JSONObject(result);
                        String resultCode = resultJSON.getString("resultCode");
                        String resultMsg = resultJSON.getString("resultMsg");
                        if ("200".equals(resultCode)) {
                            String imageString = resultJSON.getString("image");
                            // The image field is itself a JSON string, which Gson turns into an
                            // UploadImage.
                            UploadImage uploadImage = NetWorkUtil.getGson().fromJson(imageString, UploadImage.class);
                            msg.what = 26;
                            msg.obj = uploadImage;
                            // The handler was created on the main thread, so buffer and list
                            // updates happen there, one message at a time.
                            handler.sendMessage(msg);
                        } else {
                            msg.what = 25;
                            handler.sendMessage(msg);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not valid JSON reports failure and stops the remaining
                        // uploads as well.
                        msg.what = 25;
                        handler.sendMessage(msg);
                        return;
                    }
                }
            }
        }.start();
    }

    /**
     * Handles location results (codes 3 to 6), the sensitivity check (12, 13), upload results (25,
     * 26) and picture-list changes (1, 2) on the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    BDLocation location = (BDLocation) msg.obj;
                    longitudeStr = location.getLongitude();
                    latitude = location.getLatitude();
                    AddHelpCommentActivity.this.location = location.getAddress().address;
                    addressTv.setText(AddHelpCommentActivity.this.location);
                    break;
                case 4:
                    addressTv.setText("无法获取位置");
                    break;
                case 5:
                    ReverseGeoCodeResult geoCodeResult = (ReverseGeoCodeResult) msg.obj;
                    addressTv.setText(geoCodeResult.getAddress());
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_gps);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    addressTv.setCompoundDrawables(drawable, null, null, null);
                    break;
                case 6:
                    addressTv.setText("未知位置");
                    break;
                case 12:
                    // A true value stops the send and only shows a warning.
                    boolean isSensitive = Boolean.valueOf((Boolean) msg.obj);
                    if (isSensitive) {
                        if (null!=loadDialog)
                        loadDialog.dismiss();
                        AlertUtil.showShortToast(getString(R.string.sensitive_true));
                    } else {
                        if (urlList != null) {
                            if (urlList.size() == 0) {
                                addHelpComment(null, null);
                            } else {
                                // Clears ids, indexes and results left by an earlier failed
                                // attempt, so a retry starts from nothing.
                                buffer.setLength(0);
                                priorityBuffer.setLength(0);
                                uploadImageList.clear();
                                addHelpCommentPic();
                            }
                        } else {
                            addHelpComment(null, null);
                        }
                    }
                    break;
                case 13:
                    if (null!=loadDialog)
                    loadDialog.dismiss();
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    break;
                // The upload thread has already stopped, so no comment is posted for this send.
                case 25:
                    if (null!=loadDialog)
                        loadDialog.dismiss();
                    AlertUtil.showShortToast(getString(R.string.commit_photo_fail));
                    break;
                case 26:
                    UploadImage uploadImage = (UploadImage) msg.obj;
                    buffer.append(uploadImage.getId() + ",");
                    uploadImageList.add(uploadImage);
                    // Example: with three pictures the third code 26 brings the count to 3 and
                    // posts ids "a,b,c" with priorities "0,1,2".
                    if (uploadImageList.size() == urlList.size()) {
                        // At least one id and one index were appended, so removing the trailing
                        // comma never hits an empty buffer.
                        addHelpComment(buffer.toString().substring(0, buffer.length() - 1), priorityBuffer.toString().substring(0, priorityBuffer.length() - 1));
                    }
                    break;
                case 1:
                    // Index of the picture to drop; the array and adapter are rebuilt rather than
                    // updated in place.
                    int position = (int) msg.obj;
                    urlList.remove(position);
                    picAlbumUrls = new String[urlList.size()];
                    picAlbumUrls = urlList.toArray(picAlbumUrls);
                    uploadPicAdapter = new UploadPicAdapter(getContext(), picAlbumUrls, handler);
                    uploadPicGridView.setAdapter(uploadPicAdapter);
                    break;
                case 2:
                    // The new list replaces the old one, and the grid is rebuilt from it.
                    urlList = (List<String>) msg.obj;
                    picAlbumUrls = urlList.toArray(new String[urlList.size()]);
                    uploadPicAdapter = new UploadPicAdapter(getContext(), picAlbumUrls, handler);
                    uploadPicGridView.setAdapter(uploadPicAdapter);
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Keeps the counter current and cuts the text back to MAX_INPUT characters.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        //限制输入MAX_INPUT个字
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Holds the whole current text for the length check that follows.
            temp = s;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            editStart = commentEt.getSelectionStart();
            editEnd = commentEt.getSelectionEnd();
            // The counter shows the length before cutting, for example "501/500".
            inputCounterTv.setText(temp.length()+"/"+MAX_INPUT);
            if (temp.length() > MAX_INPUT) {
                AlertUtil.showShortToast("你输入的字数已经超过了限制！");
                // Removes the characters beyond the limit just before the cursor; typing a 501st
                // character at the end with the cursor at 501 deletes the range 500 to 501 and
                // leaves 500.
                s.delete(editStart - (temp.length() - MAX_INPUT), editEnd);
                int tempSelection = editStart;
                // Setting the text runs this watcher again; the second pass sees 500 characters
                // and does no further cutting.
                commentEt.setText(s);
            }
        }
    };
}
