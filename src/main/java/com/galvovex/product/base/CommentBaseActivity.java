/*
 * Provides a bottom-sheet comment editor for subclasses, which set it up through
 * initWithArguments, setCommentTarget, setReplyMode and initBottomSheet and then post through the
 * CommentPresenter2 in presenter. The presenter reports back through onCommitResult, which resets
 * the sheet. Pressing send picks one of four submit methods from the reply flags and
 * pdfPicsVisiable, and each one checks the 140-character limit and fills in user, source and
 * article fields from the account and the stored argument Bundle. A photo can come from the camera
 * (request 100) or the album (request 200), and voice dictation through the SpeechRecognizer
 * writes recognised text into the editor. The draft is cached when the sheet is dismissed and
 * restored when the sheet is built again.
 */
package com.galvovex.product.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.ui.CommentListFragment;
import com.galvovex.product.comment.ui.dialog.CommentBottomSheet;
import com.galvovex.product.comment.view.CommentCommitView;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.SpeechResultFormatter;
import com.galvovex.product.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.product.util.multiplechoicealbun.util.BitmapLoader;
import com.galvovex.product.common.FileUtil;
import com.galvovex.product.util.UriPathUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.widget.TypefaceButton;
import com.galvovex.product.widget.TypefaceEditText;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommentBaseActivity extends BaseActivity implements CommentCommitView {
    /**
     * Holds the unsent draft under the key "commentStr". The dismiss listener writes it and
     * initBottomSheet reads it back.
     */
    private com.galvovex.product.core.cache.CacheManager commentCache = com.galvovex.product.core.cache.CacheManager.getInstance(ReaderApplication.instace);
    public CommentPresenter2 presenter;
    //是否匿名
    private boolean isAnonymous;
    private CommentListFragment listFragment;
    public CommentBottomSheet dialog;
    private ViewHolder viewHolder;
    private LinearLayout sheetView;
    protected String logTag = "CommentBaseActivity";
    //评论的目标评论
    private Comment targetComment;
    //评论的目标文章id
    protected String articleId;
    //是否是回复评论
    protected boolean isReplyToComment;
    //是否是回复动态
    protected boolean isReplyToFeed;
    //父评论或动态id
    protected int parentId;
    //父评论或动态id
    protected int parentCommentId;
    //被评论的条目id
    protected int itemId;
    //文章接口类型
    protected String articleSource;
    //语音听写对象
    private SpeechRecognizer speechRecognizer;
    //开始听写的返回码
    private int speakResult;
    /**
     * A single Toast reused by showToast, so each new message replaces the text already on screen
     * instead of queuing behind it.
     */
    private Toast toast;
    /**
     * Keyed by each result's "sn" value. Insertion order keeps dictated segments in arrival order,
     * and a repeated sn overwrites its segment in place. It is emptied at the start of every
     * dictation.
     */
    private HashMap<String, String> speakResults = new LinkedHashMap<>();
    //图片uri
    private Uri photoUri;
    //上传图片路径
    private String photoPath;
    //云端方式
    private String engineType = "cloud";
    private boolean isRecording = false;
    //记录传入的bundle
    private Bundle args;
    //语音话筒按下之前输入框已有内容
    String speakBaseText = "";
    //评论输入框提示文字
    private String hintText = "";
    //是否正在提交评论
    private boolean isSubmitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field initialisers run before onCreate, so initListener is already set when it is handed
        // to the recognizer.
        speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
        toast = Toast.makeText(this,"",Toast.LENGTH_SHORT);
    }

    @Override
    protected void onDestroy() {
        if (speechRecognizer != null) {
            // Any listening session is cancelled before destroy releases the recognizer.
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // initWithArguments runs before the field is assigned, so subclasses must read the
        // parameter, not args. The submit methods later call args.get..., so a Bundle has to
        // arrive here or through setArguments before anything is sent.
        initWithArguments(savedInstanceState);
        args = savedInstanceState;
    }

    //初始化参数，子类实现
    protected abstract void initWithArguments(Bundle args);

    public void setListFragment(CommentListFragment listFragment){
        this.listFragment = listFragment;
    }

    public void setCommentTarget(Comment targetComment, String hintText, boolean isAnonymous, String articleSource){
        this.targetComment = targetComment;
        this.hintText = hintText;
        this.isAnonymous = isAnonymous;
        // targetComment must not be null, because its id becomes parentCommentId and its article
        // id becomes articleId. The pdf send path uses both.
        this.parentCommentId = this.targetComment.getId();
        this.articleId = targetComment.getArticleId();
        this.articleSource = articleSource;
    }

    @Override
    public void onCommitResult(boolean isCommitted, Comment targetComment) {
        if(isCommitted){
            ToastUtils.show(context, getResources().getString(R.string.commit_success));
            // The editor is cleared before dismiss, so the dismiss listener caches an empty draft
            // after a success. After a failure the text is kept and cached for the next time the
            // sheet opens.
            viewHolder.commentInitEdit.setText("");
            // The new comment appears in the list only when setListFragment was called and the
            // presenter returned a comment.
            if(targetComment != null && listFragment != null){
                listFragment.addComment(targetComment);
            }
        } else {
            ToastUtils.show(context, getResources().getString(R.string.commit_fail));
        }
        // The send lock, the attached photo and the thumbnail are reset whatever the result.
        isSubmitting = false;
        photoPath = null;
        viewHolder.photoLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }

    /**
     * 下一条评论是否作为回复提交
     */
    public void setReplyMode(boolean isReply){
        this.isReplyToComment = isReply;
    }

    public void setArguments(Bundle args){
        this.args = args;
    }

    public void initBottomSheet(boolean pdfPicsVisiable) {
        //底部编辑框
        sheetView = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.layout_bottom_sheet_dialog, null);
        // viewHolder and dialog are created only here, and onClick, onCommitResult,
        // onActivityResult and the speech callbacks all use them, so this must run before any of
        // those.
        viewHolder = new ViewHolder(sheetView, pdfPicsVisiable);
        ConfigResponse.Discuss discuss ;
        // showPic stays false when there is no site config or no discuss section, which hides the
        // camera and gallery buttons.
        boolean showPic = false;
        if(ReaderApplication.getInstance().siteConfig != null){
            discuss = ReaderApplication.getInstance().siteConfig.getDiscuss();
            if(discuss != null){
                showPic = discuss.isShowPic();
            }
        }
        if (pdfPicsVisiable || !showPic){
            // The hint from setCommentTarget is applied only in this branch, where picture input
            // is hidden.
            viewHolder.commentInitEdit.setHint(hintText);
            viewHolder.commitCamera.setVisibility(View.GONE);
            viewHolder.commitGallery.setVisibility(View.GONE);
        }

        //读取缓存中的文字
        if(commentCache!=null&&!StringUtils2.isEmpty(commentCache.getString("commentStr"))&&viewHolder!=null&&viewHolder.commentInitEdit!=null){
            viewHolder.commentInitEdit.setText(commentCache.getString("commentStr"));
        }
        //评论Dialog
        dialog = new CommentBottomSheet(context,sheetView, viewHolder.bottom_sheet_dialog_layout);

        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //关闭评论Dialog，将内容存入缓存
                if(viewHolder!=null&&viewHolder.commentInitEdit!=null) {
                    // The draft is trimmed before it is cached, so surrounding whitespace is lost
                    // on reopen.
                    commentCache.put("commentStr", viewHolder.commentInitEdit.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Cancelled captures or picks return here and leave any earlier photoPath untouched.
        if(resultCode != RESULT_OK)	return;
        Log.e("Baoliao", "BBB-requestCode:" + requestCode);
        switch(requestCode){
            case 100:
                // If external storage is not mounted, the capture result is ignored and no photo
                // is attached.
                if(Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)){
                    Log.e("AAA","AAA-camera-time-0:"+System.currentTimeMillis());
                    // The image written to photoUri is loaded with 400 by 400 bounds. It is saved
                    // under a name taken from the current time, and the saved path becomes
                    // photoPath for upload.
                    Bitmap bitmap=  BitmapLoader.load(CommentBaseActivity.this,
                            photoUri, 400, 400);
                    photoPath=FileUtil.saveBitmap(bitmap, System.currentTimeMillis()+".jpg");
                    Glide.with(context)
                            .load("file://"+photoPath).centerCrop()
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.newscontent_default)
                            .into(viewHolder.commitPhoto);
                    viewHolder.photoLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 200:

                // Only the first path is used, which matches the max of 1 that onClick asks the
                // album for. A missing list attaches nothing.
                List<String> inComingDataList=(ArrayList<String>) data.getExtras().getSerializable("dataList");
                if(inComingDataList!=null){
                    Log.e("AAA","AAAA---baoliao--inComingDataList:"+inComingDataList.size());
                    photoPath=inComingDataList.get(0);
                    Glide.with(context)
                            .load("file://"+photoPath).centerCrop()
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.newscontent_default)
                            .into(viewHolder.commitPhoto);
                    viewHolder.photoLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Wraps the inflated sheet. It is a non-static inner class, so onClick can reach the
     * activity's dialog, flags, photo state and submit methods. pdfPicsVisiable picks the id-based
     * submit path when a plain comment is sent.
     */
    public class ViewHolder {
        @Bind(R.id.bottom_sheet_dialog_layout) LinearLayout bottom_sheet_dialog_layout;
        @Bind(R.id.comment_btn_left) Button commentBtnLeft;
        @Bind(R.id.comment_title_text) TextView commentTitleText;
        @Bind(R.id.comment_btn_right) TypefaceButton commentBtnRight;
        @Bind(R.id.comment_init_edit) TypefaceEditText commentInitEdit;
        @Bind(R.id.commit_photo) ImageView commitPhoto;
        @Bind(R.id.commite_photo_remove) ImageButton commitePhotoRemove;
        @Bind(R.id.commit_camera) ImageView commitCamera;
        @Bind(R.id.commit_gallery) ImageView commitGallery;
        @Bind(R.id.photo_layout) LinearLayout photoLayout;
        @Bind(R.id.comment_dynamic_checkbox) CheckBox toDynamic;

        boolean pdfPicsVisiable;

        ViewHolder(View view, boolean pdfPicsVisiable) {
            // Fields are null until bind runs, so it has to come before toDynamic is used. The
            // checkbox starts checked, so comments also go to the dynamic feed unless the user
            // unticks it.
            ButterKnife.bind(this, view);
            this.pdfPicsVisiable = pdfPicsVisiable;
            toDynamic.setChecked(true);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right,R.id.comment_init_edit, R.id.commit_photo,R.id.commit_speak,
                R.id.commite_photo_remove, R.id.commit_camera, R.id.commit_gallery, R.id.photo_layout})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    dialog.dismiss();
                    break;
                case R.id.commit_camera:
                    Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture always targets the same temp.jpg. An old copy is deleted and
                    // missing parent folders are created, and photoUri keeps the target for
                    // onActivityResult.
                    File file=new File(Environment.getExternalStorageDirectory()
                            +"/readerapp/images/temp.jpg");
                    if(!file.exists())
                        file.getParentFile().mkdirs();
                    else{
                        if(file.exists())
                            file.delete();
                    }
                    photoUri=Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 100);
                    break;
                case R.id.commit_photo:
                // Tapping the thumbnail opens the album again, and the chosen image replaces the
                // current photo.
                case R.id.commit_gallery:
                    Intent intent_gallery=new Intent(CommentBaseActivity.this,AlbumActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putStringArrayList("dataList", new ArrayList<String>());
                    bundle.putString("activityType", "CommentBaseActivity");
                    bundle.putString("whoCalled", "picture");
                    bundle.putInt("max",1);
                    intent_gallery.putExtras(bundle);
                    startActivityForResult(intent_gallery, 200);
                    break;
                case R.id.commit_speak:
                    // The text already typed is remembered so that dictated segments are added
                    // after it instead of replacing it.
                    speakBaseText = viewHolder.commentInitEdit.getText().toString();
                    speakResults.clear();
                    configureRecognizer();
                    speakResult = speechRecognizer.startListening(recognizerListener);
                    // startListening returns 0 when listening started. Any other code means
                    // dictation did not begin.
                    if(speakResult != 0){
                        showToast("听写失败");
                    } else {
                        showToast("开始录音");
                    }
                    break;
                case R.id.comment_btn_right:
                    boolean checked = toDynamic.isChecked();
                    // Text made only of whitespace counts as empty and is rejected.
                    if (!commentInitEdit.getText().toString().trim().equals("")){
                        if(isSubmitting){
                            ToastUtils.show(context, "正在提交，请稍候");
                        } else {
                            // The lock is taken only when the trimmed text fits in 140 characters.
                            // With 141 characters isSubmitting stays false, the submit method
                            // shows the length toast, and the user can shorten the text and send
                            // again without waiting for a result that never comes.
                            isSubmitting = commentInitEdit.getText().toString().trim().length() <= 140;
                            // Reply to a comment takes priority over reply to a feed item. Each
                            // flag is cleared when used, so a reply mode covers one send only.
                            // Both reply paths pass parentId, not parentCommentId.
                            if(isReplyToComment){
                                //回复评论
                                isReplyToComment = false;
                                submitNewsComment(commentInitEdit.getText().toString().trim(), parentId, targetComment, checked);
                            } else if(isReplyToFeed){
                                //评论动态
                                isReplyToFeed = false;
                                submitItemComment(commentInitEdit.getText().toString().trim(),parentId, targetComment, checked);
                            }else {
                                if (pdfPicsVisiable) {
                                    submitCommentWithIds(commentInitEdit.getText().toString().trim(), parentCommentId, articleId, articleSource, targetComment, checked);
                                } else {
                                    submitComment(commentInitEdit.getText().toString().trim(), targetComment, checked);
                                }
                            }
                        }
                    } else {
                        ToastUtils.show(context, "不能发表空评论!");
                    }
                    break;
                case R.id.commite_photo_remove:
                    // Only the path is forgotten and the thumbnail hidden. The file itself is left
                    // on disk.
                    photoPath=null;
                    photoLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 提交文章评论
     * @param content 评论内容（不能多于140个字符）
     * @param repliedComment 被回复的评论
     * @param isToDynamic 是否转发到动态
     */
    private void submitComment(String content, Comment repliedComment, boolean isToDynamic){
        if(content.length() > 140){
            ToastUtils.show(context, "评论字数不能超过140个字符");
        } else {
            // With no account, the comment is posted under user id "0" and the default user name.
            String userId = "0";
            String userName = "手机用户"; //用户名
            String sourceType = "0";
            if(account != null){
                userId = account.getMember().getUserid();
                userName = account.getMember().getNickname();
            }
            // The source type comes from the first of these that applies: "3" when isPdf is set,
            // then a non-empty "sourceType" argument, then "0". For example, isPdf false with
            // sourceType "5" gives "5".
            if (args.getBoolean("isPdf", false)) {//pdf模块里，接口都是3
                sourceType = "3";
            } else if (!StringUtils2.isEmpty(args.getString("sourceType"))) {
                sourceType = args.getString("sourceType");
            }
            // Bundle.getInt returns 0 for a missing key, so an absent parentID, type or newsid is
            // sent as 0 or "0".
            int id = args.getInt("parentID");
            String type = args.getInt("type") + "";
            String articleId = args.getInt("newsid") + "";
            String sourceFrom = args.getString("fullNodeName");
            ActionRecorder.getInstance(context).recordComment(articleId + "", sourceFrom);
            // submitComment is the only path that uploads a photo. photoPath is cleared again in
            // onCommitResult.
            if (StringUtils2.isEmpty(photoPath)) {
                presenter.commitComment(presenter.buildComment(id,articleId, content, sourceType,  type, userId, userName, isAnonymous, repliedComment, isToDynamic));
            } else {
                presenter.commitCommentWithPhoto(presenter.buildComment(id,articleId, content, sourceType,  type, userId, userName, isAnonymous, repliedComment, isToDynamic),photoPath);
            }
        }
    }

    /**
     * 直接提交文章评论
     * @param content 评论内容
     * @param articleId 父评论id
     * @param sourceType 文章id
     * @param sourceUrl 文章类型
     * @param repliedComment 评论对应的评论（未回复时为null）
     * @param isToDynanmic 是否同时发表动态
     */
    private void submitCommentWithIds(String content, int articleId, String sourceType, String sourceUrl, Comment repliedComment, boolean isToDynanmic){
        // onClick calls this with parentCommentId as articleId, the articleId field as sourceType
        // and the articleSource field as sourceUrl. These fill the first, second and fifth
        // arguments of buildComment. The local articleSource shadows the field and supplies the
        // source type by the same rule as submitComment. Unlike submitComment, this path records
        // no action and sends no photo.
        if(content.length() > 140){
            ToastUtils.show(context, "评论字数不能超过140个字符");
        } else {
            String userId = "0";
            String userName = "手机用户"; //用户名
            String articleSource = "0";
            if(account != null){
                userId = account.getMember().getUserid();
                userName = account.getMember().getNickname();
            }
            if (args.getBoolean("isPdf", false)) {//pdf模块里，接口都是3
                articleSource = "3";
            } else if (!StringUtils2.isEmpty(args.getString("sourceType"))) {
                articleSource = args.getString("sourceType");
            }
            Log.i(logTag, logTag + "-CommitCommentPresenterIml:" + presenter);
            Log.i(logTag, logTag + "-parentID=" + articleId + ",newsid=" + sourceType + ",commentMsg=" + content + ",sourceType=" + articleSource + ",type" + sourceUrl+",userId=" + userId+",userName" + userName);

            presenter.commitComment(presenter.buildComment(articleId,sourceType, content, articleSource,  sourceUrl, userId, userName, isAnonymous, repliedComment, isToDynanmic));
        }
    }

    /**
     * 提交新闻评论
     * @param content 评论内容
     * @param commentId 被回复的评论在服务器上的id
     * @param repliedComment 被回复的评论
     * @param isToDynanmic 是否同时发表动态
     */
    private void submitNewsComment(String content, int commentId, Comment repliedComment, boolean isToDynanmic){
        if(content.length() > 140){
            ToastUtils.show(context, "评论字数不能超过140个字符");
        } else {
            String userId;
            String userName;
            if(account != null){
                userId = account.getMember().getUserid();
                userName = account.getMember().getNickname();
            } else {
                userId = "0";
                userName = "手机用户";
            }
            // The source type is fixed at "2" for replies. The type and article id still come from
            // the arguments, and commentId is the parentId passed by onClick.
            String sourceType = args.getInt("type") + "";
            String articleId = args.getInt("newsid") + "";
            String sourceFrom = args.getString("fullNodeName");
            ActionRecorder.getInstance(context).recordComment(articleId + "", sourceFrom);
            presenter.commitComment(presenter.buildComment(commentId, articleId, content, "2", sourceType, userId, userName, isAnonymous, repliedComment, isToDynanmic));

        }
    }

    /**
     * 直接提交动态评论
     * @param content 评论内容
     * @param id 动态id（提交时使用parentId字段）
     * @param repliedComment 评论的评论信息
     * @param isToDynamic 是否同时转发到动态
     */
    private void submitItemComment(String content, int id, Comment repliedComment, boolean isToDynamic){
        if(content.length() > 140){
            ToastUtils.show(context, "评论字数不能超过140个字符");
        } else {
            String userId;
            String userName; //用户名
            if(account != null){
                userId = account.getMember().getUserid();
                userName = account.getMember().getNickname();
            } else {
                userId = "0";
                userName = "手机用户";
            }
            String sourceFromId = args.getString("fullNodeName");
            ActionRecorder.getInstance(context).recordComment(itemId + "", sourceFromId);
            // The feed-item comment is built from the itemId and parentId fields with first
            // argument 0, source type "8" and type "0".
            presenter.commitComment(presenter.buildDynamicComment(0, itemId + "", content, "8", "0", userId, userName, isAnonymous, repliedComment, isToDynamic, parentId));
        }
    }

    //语音听写回调
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            // Only the size of each audio buffer is logged. The volume value is not used.
            Log.d("SPEAK", "返回音频数据：" + bytes.length);
        }

        @Override
        public void onBeginOfSpeech() {
            showToast("开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            showToast("结束说话");
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            Log.d("SPEAK", recognizerResult.getResultString());
            appendSpeechResult(recognizerResult);
            // The flag marks the session's last result. The full editor text, dictation included,
            // becomes the new base text.
            if(b){
                speakBaseText = viewHolder.commentInitEdit.getText().toString();
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // Recognition errors are shown as the SDK's plain description, and the editor keeps
            // whatever text it already had.
            showToast(speechError.getPlainDescription(true));
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * 听写结果逐步追加到编辑框中
     * @param recognizerResult
     */
    private void appendSpeechResult(RecognizerResult recognizerResult){
        // The editor text is rebuilt each time as the base text followed by every stored segment.
        // For example, with base "Hi ", a result sn "1" of "there" and then sn "2" of "!" the
        // editor shows "Hi there!". A later sn "1" result replaces "there" without moving it. If
        // the JSON cannot be parsed, sn stays null and the segment is stored under the null key.
        String text = SpeechResultFormatter.format(recognizerResult.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        speakResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer().append(speakBaseText);
        for (String key : speakResults.keySet()) {
            resultBuffer.append(speakResults.get(key));
        }
        viewHolder.commentInitEdit.setText(resultBuffer.toString());
        // The cursor moves to the end so that typing continues after the dictated text.
        viewHolder.commentInitEdit.setSelection(viewHolder.commentInitEdit.length());
    }

    /**
     * 语音听写初始化监听
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("SPEAK", "SpeechRecognizer init() code = " + code);
            // 0 means the recognizer initialised. Any other code is shown to the user.
            if (code != 0) {
                showToast("初始化失败，错误码："+code);
            }
        }
    };

    private void showToast(String text){
        // Setting new text on the shared toast updates the message that is already showing.
        toast.setText(text);
        toast.show();
    }

    /**
     * 听写参数配置
     */
    public void configureRecognizer(){
        // 清空参数
        speechRecognizer.setParameter("params", null);
        // 设置听写引擎
        speechRecognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json");

        //设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter("accent", "mandarin");
        // 设置语音前端点静音超时时间
        speechRecognizer.setParameter("vad_bos", "4000");

        // 设置语音后端点静音检测时间
        speechRecognizer.setParameter("vad_eos", "1000");

        // 设置返回结果带标点
        speechRecognizer.setParameter("asr_ptt", "1");

        // 设置音频保存格式和路径
        speechRecognizer.setParameter("audio_format","wav");
        // configureRecognizer runs before every startListening, so each session starts from
        // cleared parameters and these settings. Each session's audio is saved to this same
        // external-storage path.
        speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/iat.wav");
    }
}
