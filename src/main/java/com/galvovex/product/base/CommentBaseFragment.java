/*
 * Shows a bottom-sheet comment composer and submits either a new comment or a reply to an existing
 * comment through presenter. showCommentDialog inflates the sheet layout, binds a ViewHolder and
 * builds sheetDialog. The holder's right button validates the text and calls commitComment or
 * commitReply; both resolve the user and the source type and hand a built comment to presenter.
 * The result returns through onCommitResult, which shows a toast and dismisses the sheet.
 * readArguments must run before any submit so args is set, and setCommentParams must run before a
 * reply.
 */
package com.galvovex.product.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.product.R;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.ui.dialog.CommentBottomSheet;
import com.galvovex.product.comment.view.CommentCommitView;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.TypefaceButton;
import com.galvovex.product.widget.TypefaceEditText;

public abstract class CommentBaseFragment extends BaseFragment implements CommentCommitView {

    /**
     * presenter is not assigned in this class, so a subclass must set it before anything is
     * submitted.
     */
    public CommentPresenter2 presenter;

    /**
     * Each showCommentDialog call replaces this field. The dismiss calls in onClick and
     * onCommitResult act on whichever sheet was built last, so they need a sheet to have been
     * shown first.
     */
    public CommentBottomSheet sheetDialog;

    /**
     * This is called from readArguments before args is stored, so an implementation cannot rely on
     * args yet.
     */
    protected abstract void setupContent( Bundle bundle );

    //发表评论界面
    class ViewHolder {

        @Bind( R.id.bottom_sheet_dialog_layout ) LinearLayout bottom_sheet_dialog_layout;
        @Bind( R.id.comment_btn_left ) Button commentBtnLeft;
        @Bind( R.id.comment_title_text ) TextView commentTitleText;
        @Bind( R.id.comment_btn_right ) TypefaceButton commentBtnRight;
        @Bind( R.id.comment_init_edit ) TypefaceEditText commentInitEdit;
        @Bind( R.id.commit_photo ) ImageView commitPhoto;
        @Bind( R.id.commite_photo_remove ) ImageButton commitePhotoRemove;
        @Bind( R.id.commit_camera ) ImageView commitCamera;
        @Bind( R.id.commit_gallery ) ImageView commitGallery;
        @Bind( R.id.photo_layout ) LinearLayout photoLayout;
        @Bind( R.id.layout_location ) LinearLayout locationLayout;
        @Bind( R.id.comment_dynamic_checkbox ) CheckBox dynamic;

        /**
         * isReply decides whether the right button sends a new comment or a reply.
         */
        boolean isReply = false;

        ViewHolder( View view, boolean isReply ) {
            ButterKnife.bind( this, view );
            this.isReply = isReply;
        }

        /**
         * Only the left and right buttons have cases below. Clicks on the edit field and the title
         * text are received but do nothing.
         */
        @OnClick( { R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_init_edit, R.id.comment_title_text } )
        public void onClick( View view ) {
            switch( view.getId() ) {
                case R.id.comment_btn_left:
                    sheetDialog.dismiss();
                    break;
                case R.id.comment_btn_right:
                    //提交
                    boolean isChecked = dynamic.isChecked();
                    // The text is trimmed before the check, so whitespace-only input such as "   "
                    // becomes "" and gets the toast instead of being sent.
                    if( !commentInitEdit.getText().toString().trim().equals( "" ) ) {
                        if( !isReply ) {            //发评论
                            commitComment( commentInitEdit.getText().toString().trim() , isChecked );
                        } else {                //回复评论
                            // A reply takes parentId, newsId and type from setCommentParams rather
                            // than from args.
                            commitReply( commentInitEdit.getText().toString().trim() , parentId , newsId , type , isChecked );
                        }
                    } else {
                        ToastUtils.show( context , "不能发表空评论!" );
                    }
                    break;
            }
        }
    }

    @Override
    protected void readArguments( Bundle bundle ) {
        setupContent( bundle );
        // args is stored after the subclass hook has run, and commitComment and commitReply read
        // it later.
        this.args = bundle;
    }

    @Override
    public void onCommitResult( boolean isOK , Comment result ) {
        if( isOK ) {
            //发表成功
            ToastUtils.show( context , getResources().getString( R.string.commit_success ) );
        } else {
            //发表失败
            ToastUtils.show( context , getResources().getString( R.string.commit_fail ) );
        }
        // The sheet is dismissed on success and on failure alike.
        sheetDialog.dismiss();
    }

    private Bundle args;
    private String hint;
    private int parentId;
    private String newsId;
    private String type;

    /**
     * These values are used by the next reply: hint appears in the edit field when
     * showCommentDialog(true) runs, and the other three go to commitReply.
     */
    public void setCommentParams( int parentId , String newsId , String type , String hint ) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.type = type;
        this.hint = hint;
    }

    /**
     * 底部显示评论框
     */
    public void showCommentDialog( boolean isReply ) {

        // The layout is inflated without a parent; the resulting view is handed to
        // CommentBottomSheet below.
        View view = LayoutInflater.from( context ).inflate( R.layout.layout_bottom_sheet_dialog , null );

        ViewHolder holder = new ViewHolder( view , isReply );

        // A reply shows the stored hint and hides the camera and gallery buttons.
        if( isReply ) {
            holder.commentInitEdit.setHint( hint );
            holder.commitCamera.setVisibility( View.GONE );
            holder.commitGallery.setVisibility( View.GONE );
        }

        // holder is local, so after this point its views are reached only through this sheet and
        // through the holder's own click handling.
        sheetDialog = new CommentBottomSheet( context , view , holder.bottom_sheet_dialog_layout );

    }

    /**
     * 对稿件发表评论
     *
     * @param commentMsg    :评论的具体内容
     * @param checkedResult :是否发布到动态
     */
    private void commitComment( String commentMsg , boolean checkedResult) {

        //判断长度
        if( commentMsg.length() > 140 ) {
            // The length is counted in UTF-16 units of the trimmed text: 140 passes and 141 is
            // rejected with this toast.
            ToastUtils.show( context , "评论字数不能超过140个字符" );
        } else {
            String userId;
            String userName;
            // This uses account as the base class currently holds it. Without an account, the
            // comment is posted as user "0" under a fixed default name.
            if( account != null ) {  //已登录情况
                userId = account.getMember().getUserid() ;
                userName = account.getMember().getNickname();
            } else {
                userId = "0";
                userName = "手机用户";
            }

            boolean isPdf = args.getBoolean( "isPdf" , false );
            String sourceType = args.getString( "sourceType" );
            // The source type is resolved in this order: "1" is kept; otherwise isPdf forces "3";
            // otherwise null or empty becomes "0"; any other value stays as it is. For example,
            // "2" stays "2" for a non-PDF item, and "2" becomes "3" when isPdf is true.
            if( sourceType != null && !sourceType.equals( "" ) && sourceType.equals( "1" ) ) {
                sourceType = "1";
            } else {
                if( isPdf ) {
                    sourceType = "3";
                } else {
                    if( StringUtils2.isEmpty( sourceType ) ) {
                        sourceType = "0";
                    }
                }
            }

            // getInt returns 0 for a missing key. type and newsid are turned into strings, so 57
            // becomes "57".
            int parentID = args.getInt( "parentID" );

            String type = args.getInt( "type" ) + "";

            String newsid = args.getInt( "newsid" ) + "";

            // The false and null arguments are fixed for a new comment; checkedResult passes on
            // the "publish to feed" checkbox.
            presenter.commitComment( presenter.buildComment( parentID , newsid , commentMsg , sourceType , type , userId , userName , false , null , checkedResult) );
        }
    }

    /**
     * 对评论发表回复
     *
     * @param commentMsg    :评论的具体内容
     * @param pid           :父评论id
     * @param newId         :稿件id
     * @param type          :类型
     * @param checkedResult :是否发布到动态
     */
    private void commitReply( String commentMsg , int pid , String newId , String type , boolean checkedResult ) {
        //判断长度
        if( commentMsg.length() > 140 ) {
            ToastUtils.show( context , "评论字数不能超过140个字符" );
        } else {
            String userId;
            String userName;
            // Unlike commitComment, this re-reads the account from getAccount before choosing the
            // identity.
            account = getAccount();
            if( account != null ) {  //已登录情况
                userId = account.getMember().getUserid() ;
                userName = account.getMember().getNickname();
            } else {
                userId = "0";
                userName = "手机用户";
            }
            boolean isPdf = args.getBoolean( "isPdf" , false );
            String sourceType = args.getString( "sourceType" );
            if( sourceType != null && !sourceType.equals( "" ) && sourceType.equals( "1" ) ) {
                sourceType = "1";
            } else {
                if( isPdf ) {
                    sourceType = "3";
                } else {
                    if( StringUtils2.isEmpty( sourceType ) ) {
                        sourceType = "0";
                    }
                }
            }
            // The presenter and every submitted value are logged just before the call.
            Log.i( mTag , mTag + "-CommitCommentPresenterIml:" + presenter );
            Log.i( mTag , mTag + "-parentID=" + pid + ",newsid=" + newId + ",commentMsg=" + commentMsg + ",sourceType="
                    + sourceType + ",type" + type + ",userId=" + userId + ",userName" + userName  );
            presenter.commitComment( presenter.buildComment( pid , newId , commentMsg , sourceType , type , userId , userName , false , null , checkedResult) );//最后一个参数，是否发布到动态
        }
    }

}
