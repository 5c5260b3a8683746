/*
 * Serves as the shared base for screens that let a user post questions or comments from a bottom
 * sheet and page through a list. initBottomSheet builds the sheet and its holder, whose onClick
 * dispatches camera, album, dictation and send actions; sending picks between the question
 * presenter, the comment presenter and a length check depending on replyMode and the sheet's
 * question flag, and onCommitResult closes the sheet afterwards. Dictation runs through a speech
 * recognizer created in onCreate, merging partial results into the text box. Subclasses choose
 * refresh and load-more support, and bindListView routes list events to a RefreshListener while
 * flags record which load is running.
 */
package com.galvovex.product.questionanswer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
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

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.ui.dialog.CommentBottomSheet;
import com.galvovex.product.comment.view.CommentCommitView;
import com.galvovex.product.questionanswer.presenter.QAActionListener;
import com.galvovex.product.util.SpeechResultFormatter;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.LoadMoreFooter;
import com.galvovex.product.widget.TypefaceButton;
import com.galvovex.product.widget.TypefaceEditText;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class QACommitBaseActivity extends BaseActivity implements CommentCommitView, ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {


    /**
     * replyParentId and replyMode are read when the send button is pressed; replyMode takes
     * precedence over the sheet's question flag and is switched off by that press.
     */
    protected int replyParentId;
    protected boolean replyMode;

    protected String commentType;
    protected int parentId;//父评论id
    protected String newsId;
    /**
     * Must be set before a non-question send, since sendComment calls it for both the parameters
     * and the submission.
     */
    protected QAActionListener presenter;

    /**
     * Builds and posts the comment in submitQuestion.
     */
    public CommentPresenter2 commitPresenter;
    public CommentBottomSheet bottomSheet;
    /**
     * Filled by initBottomSheet; onCommitResult and the dictation code reach the text box through
     * it, so they need the sheet built first.
     */
    private ViewHolder commentHolder;
    private LinearLayout bottomSheetView;
    private boolean anonymous;
    private Comment comment;
    private int speakResultCode;
    public ListViewOfNews listView;
    public LoadMoreFooter loadingFooter = null;
    /**
     * refreshing and loadingMore are set as an exclusive pair by onRefresh and onGetBottom;
     * initialLoad starts true in onCreate and drops to false on the first of either.
     */
    public boolean refreshing = false;
    public boolean initialLoad = false;
    public boolean loadingMore = false;
    public boolean loadFlag = false;
    private Uri cameraUri;
    private String photoPath;
    private RefreshListener refreshListener;

    private Bundle arguments;
    /**
     * Dictation pieces of the current session keyed by the result's sn value; the linked map keeps
     * arrival order while a repeated key overwrites its piece in place.
     */
    private HashMap<String, String> speechResults = new LinkedHashMap<>();
    private String engineType = "cloud";
    /**
     * One toast is reused so each new message replaces the one on screen rather than queueing
     * behind it.
     */
    private Toast toast;
    private SpeechRecognizer speechRecognizer;
    private boolean speechFlag = false;
    /**
     * Text already in the box when dictation started; recognized pieces are appended after it.
     */
    String recognizedPrefix = "";
    private String hintText = "";

    protected abstract boolean isRefreshEnabled();

    protected abstract boolean isLoadMoreEnabled();

    /**
     * The bundle goes to initData before it is stored, so initData must use its parameter rather
     * than the arguments field; sendComment and submitQuestion later read rootid, isPdf and
     * sourceType from the stored copy.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        initData(savedInstanceState);
        this.arguments = savedInstanceState;
    }

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initListener is a field initialized at construction, so it is already set here; the
        // recognizer reports setup failures through it.
        speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        this.initialLoad = true;
        // The footer is built now so setFooterVisible can attach it later.
        initLoadingFooter();
    }

    @Override
    protected void onDestroy() {
        // Cancel stops any running dictation before destroy releases the recognizer.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onCommitResult(boolean success, Comment comment) {
        if (success) {
            ToastUtils.show(context, "您的提问已提交，请等待审核");
        } else {
            ToastUtils.show(context, "提问失败，请稍后重试");
        }
        // The box is cleared and the sheet closed whatever the outcome, so a failed question must
        // be typed again.
        commentHolder.commentInitEdit.setText("");
        bottomSheet.dismiss();

    }

    /*
        设置bundle
         */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
        this.arguments.getString("rootid");

    }

    /**
     * 评论弹出界面
     */
    public void initBottomSheet(boolean isQuestion) {
        // Inflated without a parent; the sheet widget receives both the whole view and its inner
        // dialog layout.
        bottomSheetView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog_questionanswer, null);
        commentHolder = new ViewHolder(bottomSheetView, isQuestion);

        boolean isShowPic = false;
        // Picture buttons stay visible only when the site config exists, has a discuss section
        // that allows pictures, and the sheet is not for a question.
        if (ReaderApplication.getInstance().siteConfig != null) {
            ConfigResponse.Discuss discuss = ReaderApplication.getInstance().siteConfig.getDiscuss();
            if (discuss != null) {
                isShowPic = discuss.isShowPic();
            }
        }

        if (isQuestion || !isShowPic) {
            commentHolder.commentInitEdit.setHint(hintText);
            commentHolder.commitCamera.setVisibility(View.GONE);
            commentHolder.commitGallery.setVisibility(View.GONE);
        }
        bottomSheet = new CommentBottomSheet(context, bottomSheetView, commentHolder.bottom_sheet_dialog_layout);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 发送评论
     *
     * @param content
     */
    private void sendComment(String content) {
        // The limit is 140 characters of the trimmed text: 141 characters get a toast and nothing
        // is sent.
        if (content.length() > 140) {
            ToastUtils.show(context, "评论字数不能超过140个字符");
            return;
        } else {
            String rootId = arguments.getString("rootid");
            // A blank rootid ends the send without any message.
            if (StringUtils2.isBlank(rootId))
                return;
            HashMap<String, String> values = presenter.getQuestionParams(content, rootId);
            presenter.commitQuestion(values);
        }
    }

    private void checkQuestionLength(String content, int replyParentId, Comment comment, boolean checked) {
        if (content.length() > 140) {
            ToastUtils.show(context, "提问字数不能超过140个字符");
            return;
        }
    }

    private void submitQuestion(String content, int parentId, String newsId, String commentType, Comment comment, boolean isToDynamic) {
        if (content.length() > 140) {
            ToastUtils.show(context, "提问字数不能超过140个字符");
            return;

        } else {
            String type = "0";
            String uid;
            String uname;
            // Without a logged-in account the question goes out under user id 0 with the generic
            // name 手机用户.
            if (account == null) {
                uid = "0";
                uname = "手机用户";
            } else {
                uid = account.getMember().getUserid();
                uname = account.getMember().getNickname();
            }
            // Source type defaults to 0, becomes 3 for a PDF source, and otherwise takes a
            // non-blank sourceType from the arguments; for example isPdf false and sourceType 2
            // give 2.
            if (arguments.getBoolean("isPdf", false))
                type = "3";
            else if (!StringUtils2.isBlank(arguments.getString("sourceType"))) {
                type = arguments.getString("sourceType");
            }

            Log.i(logTag, logTag+"-CommitCommentPresenterIml:"+commitPresenter);
            Log.i(logTag, logTag+"-parentID="+parentId+",newsid="+newsId+",commentMsg="+content+",sourceType="+type+",type"+commentType+",userId="+uid+",userName"+uname);
            // The anonymous flag, the comment being replied to and the checkbox state are passed
            // along unchanged.
            commitPresenter.commitComment(commitPresenter.buildComment(parentId, newsId, content, type, commentType, uid, uname, anonymous, comment, isToDynamic));
        }

    }

    /**
     * 发表评论栏设置
     */
    public class ViewHolder {

        @Bind(R.id.comment_btn_left)
        Button commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceButton commentBtnRight;
        @Bind(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @Bind(R.id.commit_photo)
        ImageView commitPhoto;
        @Bind(R.id.commite_photo_remove)
        ImageButton commitePhotoRemove;
        @Bind(R.id.commit_camera)
        ImageView commitCamera;
        @Bind(R.id.commit_gallery)
        ImageView commitGallery;
        @Bind(R.id.photo_layout)
        LinearLayout photoLayout;
        @Bind(R.id.comment_dynamic_checkbox)
        CheckBox toDynamic;
        @Bind(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        /**
         * Set from isQuestion; true sends through submitQuestion, false through sendComment.
         */
        boolean isReply;

        /**
         * Binds the annotated fields and the click handler to the inflated sheet; the class is
         * inner, so onClick can use the activity's state directly.
         */
        ViewHolder(View view, boolean isQuestion) {
            ButterKnife.bind(this, view);
            this.isReply = isQuestion;
        }

        @OnClick({R.id.comment_btn_left, R.id.commit_camera, R.id.commit_gallery, R.id.commit_speak, R.id.comment_btn_right, R.id.commite_photo_remove, R.id.commit_photo, R.id.comment_title_text, R.id.comment_init_edit, R.id.photo_layout})
        public void onClick(View view) {
            // Clicks on the title, the text box and the photo layout reach here but match no case.
            switch (view.getId()) {

                case R.id.comment_btn_left://弹窗消失
                    bottomSheet.dismiss();
                    break;
                case R.id.commit_camera://拍照
                    // 调用系统相机
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 设置拍出来的图片的路径以及名字
                    File dir = new File(Environment.getExternalStorageDirectory() + "/southerndaily/images/temp.jpg");
                    // An existing temp.jpg is deleted so the camera writes a fresh file; if it is
                    // absent, its parent folders are created so the camera has somewhere to write.
                    if (!dir.exists()) {
                        dir.getParentFile().mkdirs();
                    } else if (dir.exists()) {
                        dir.delete();
                    }
                    // cameraUri keeps the file location the camera is told to write to.
                    cameraUri = Uri.fromFile(dir);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    // 启动系统相机，100为请求码
                    startActivityForResult(camera, 100);
                    break;
                case R.id.commit_speak:
                    // Snapshots the current text as the prefix and forgets earlier pieces, so the
                    // new session appends after what is already typed.
                    recognizedPrefix = commentHolder.commentInitEdit.getText().toString();
                    speechResults.clear();
                    configureSpeech();
                    // startListening returns an error code at once; only ErrorCode.SUCCESS counts
                    // as started.
                    speakResultCode = speechRecognizer.startListening(recognizerListener);
                    if (speakResultCode != ErrorCode.SUCCESS) {
                        showToast("听写失败");
                    } else {
                        showToast("开始录音");
                    }
                    break;
                case R.id.commit_gallery://系统图库
                case R.id.commit_photo:
                    // Camera and album use request codes 100 and 200; the album is opened with an
                    // empty preselection and a limit of one picture.
                    Intent intent = new Intent(QACommitBaseActivity.this, AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("dataList", new ArrayList<String>());
                    bundle.putString("activityType", "CommentBaseActivity");
                    bundle.putString("whoCalled", "picture");
                    bundle.putInt("max", 1);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                    break;
                case R.id.comment_btn_right:
                    boolean isToDynamic = toDynamic.isChecked();
                    // Text is trimmed before the empty check and before sending, so
                    // whitespace-only input is rejected.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        // replyMode is checked first and cleared on this press, so it affects a
                        // single send.
                        if (QACommitBaseActivity.this.replyMode) {
                            QACommitBaseActivity.this.replyMode = false;
                            QACommitBaseActivity.this.checkQuestionLength(commentInitEdit.getText().toString().trim(), replyParentId, comment, isToDynamic);
                        } else if (this.isReply)
                            QACommitBaseActivity.this.submitQuestion(commentInitEdit.getText().toString().trim(), parentId, newsId, commentType, comment, isToDynamic);
                        else
                            sendComment(commentInitEdit.getText().toString().trim());
                    } else {
                        ToastUtils.show(context, "不能发表空评论!");
                    }
                    break;
                case R.id.commite_photo_remove:
                    // Clears the chosen photo and hides its preview.
                    photoPath = null;
                    photoLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d("SPEAK", "SpeechRecognizer init() code = " + code);
            // A non-success init code is shown to the user together with the code.
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            showToast("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            showToast(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            showToast("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d("SPEAK", results.getResultString());
            appendRecognizedText(results);
            if (isLast) {
                recognizedPrefix = commentHolder.commentInitEdit.getText().toString();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Logs only the size of the audio chunk; the volume is not used.
            Log.d("SPEAK", "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };


    /**
     * Formats the result text, reads its sn key and stores the piece under it, then rebuilds the
     * box as prefix plus every stored piece in arrival order and moves the cursor to the end.
     * Example: prefix "Hi " with pieces for sn 1 and 2 gives "Hi " followed by both in order; a
     * second result with sn 2 replaces that piece instead of adding one. If the JSON fails to
     * parse, the piece is stored under a null key.
     */
    private void appendRecognizedText(RecognizerResult results) {
        String recognizedText = SpeechResultFormatter.format(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        speechResults.put(sn, recognizedText);
        StringBuffer resultBuffer = new StringBuffer();
        resultBuffer.append(recognizedPrefix);
        for (String key : speechResults.keySet()) {
            resultBuffer.append(speechResults.get(key));
        }
        commentHolder.commentInitEdit.setText(resultBuffer.toString());
        commentHolder.commentInitEdit.setSelection(commentHolder.commentInitEdit.length());
    }

    private void showToast(String showText) {
        toast.setText(showText);
        toast.show();
    }

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Resets all recognizer parameters and then sets engine, JSON results, Mandarin Chinese,
     * speech endpoints, punctuation and a WAV recording path; it runs before every dictation
     * start.
     */
    public void configureSpeech() {
        // 清空参数
        speechRecognizer.setParameter("params", null);
        // 设置听写引擎
        speechRecognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json");
        // 设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter("accent", "mandarin");
        // 设置语音前端点
        speechRecognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点
        speechRecognizer.setParameter("vad_eos", "1000");
        // 设置标点符号
        speechRecognizer.setParameter("asr_ptt", "1");
        // 设置音频保存路径
        speechRecognizer.setParameter("audio_format", "wav");
        speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * Keeps the list and listener and registers this activity for pull-to-refresh and bottom
     * events only where the subclass enables them; must run before those events arrive, since the
     * handlers call refreshListener directly.
     */
    public void bindListView(ListViewOfNews mListView, RefreshListener refreshListener) {
        this.listView = mListView;
        this.refreshListener = refreshListener;

        if (isRefreshEnabled()) {
            listView.setonRefreshListener(this);
        }
        if (isLoadMoreEnabled()) {
            listView.setOnGetBottomListener(this);
        }

    }

    public void initLoadingFooter() {
        loadingFooter = new LoadMoreFooter(context);
        loadingFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
        loadingFooter.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    /**
     * 显示或隐藏加载中的底部视图
     * */
    public void setFooterVisible(boolean isVisible) {
        if (isVisible) {
            if (loadingFooter == null) {
                initLoadingFooter();
            }
            loadingFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
            // The footer is added only when the list does not have exactly one footer, which keeps
            // repeated calls from stacking it; showing requires a bound list.
            if (this.listView.getFooterViewsCount() != 1) {
                this.listView.addFooterView(loadingFooter);
            }

        } else {
            if (this.listView != null) {
                this.listView.removeFooterView(loadingFooter);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (initialLoad) {
            initialLoad = false;
        }

        // A refresh clears loadingMore so at most one of the two flags is set.
        refreshing = true;
        loadingMore = false;

        refreshListener.onRefresh();
    }


    @Override
    public void onGetBottom() {
        if (initialLoad) {
            initialLoad = false;
        }

        refreshing = false;
        // Mirror of onRefresh for reaching the list bottom.
        loadingMore = true;
        refreshListener.onLoadMore();
    }
}
