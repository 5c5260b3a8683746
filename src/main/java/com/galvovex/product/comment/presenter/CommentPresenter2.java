/*
 * Posts a new comment or a reply and reports the result to CommentCommitView. A parameter map
 * built by buildComment or buildDynamicComment goes either to the discuss endpoint or, with a
 * photo, to discussWithPic as a file upload. Both paths share one callback, which holds on to the
 * parameter map. When the response reports success, the callback builds a Comment from discuss and
 * copies the replied-to user and content onto it from the map, then reports to the view.
 */
package com.galvovex.product.comment.presenter;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.comment.view.CommentCommitView;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 发表评论（可带一张图片）：接口返回 {success, discuss: 发表的评论}，结果交给 CommentCommitView
 */
public class CommentPresenter2 {

    private CommentCommitView view;
    /**
     * The application supplies serverUrl for both endpoints.
     */
    private ReaderApplication app;

    public CommentPresenter2(CommentCommitView view, ReaderApplication app) {
        this.view = view;
        this.app = app;
    }

    /**
     * 评论的参数。parentId 为 0 时评论文章，否则回复这条评论；repliedComment 为被回复的评论（可为 null）
     */
    public HashMap<String, String> buildComment(int parentId, String articleId, String content, String sourceType, String type,
                                                String userId, String userName, boolean isAnonymous,
                                                Comment repliedComment, boolean toDynamic) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parentID", String.valueOf(parentId));
        params.put("articleID", articleId);
        params.put("content", content);
        params.put("sourceType", sourceType);
        params.put("type", type);
        params.put("userID", userId);
        params.put("userName", userName);
        // Booleans are sent as "1" or "0", and the same encoding is used for toDynamic.
        params.put("isAnonymous", isAnonymous ? "1" : "0");
        params.put("toDynamic", toDynamic ? "1" : "0");
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        // These keys are only present for replies. The callback reads them back from the map, and
        // for a top-level comment they come back as null.
        if (repliedComment != null) {
            params.put("parentUser", repliedComment.getUserName());
            params.put("parentContent", repliedComment.getContent());
        }
        return params;
    }

    /**
     * 评论一条动态：动态的 id 放在 parentID 里
     */
    public HashMap<String, String> buildDynamicComment(int id, String itemId, String content, String sourceType, String type,
                                                       String userId, String userName, boolean isAnonymous,
                                                       Comment repliedComment, boolean toDynamic, int parentId) {
        HashMap<String, String> params = buildComment(id, itemId, content, sourceType, type, userId, userName, isAnonymous, repliedComment, toDynamic);
        // parentID is put twice: the last put wins, so the parentId argument replaces the id that
        // buildComment stored. itemId is sent as articleID.
        params.put("parentID", String.valueOf(parentId));
        return params;
    }

    public void commitComment(HashMap<String, String> params) {
        // The map is passed to NetworkClient as the request's parameters, not encoded into the URL
        // as it is for the photo upload.
        NetworkClient.getInstance().request(app.serverUrl + "discuss", params, callback(params));
    }

    /**
     * 带图片的评论：图片以 multipart 上传，评论的参数在地址里
     */
    public void commitCommentWithPhoto(HashMap<String, String> params, String photoPath) {
        // The photo travels as the upload body, so the comment fields are URL-encoded into the
        // address with CommentPresenter.toQuery.
        NetworkClient.getInstance().uploadFile(app.serverUrl + "discussWithPic?" + CommentPresenter.toQuery(params), photoPath, callback(params));
    }

    /**
     * The map is captured so that the parent user and parent content sent with the request can be
     * restored onto the Comment that the server returns.
     */
    private RequestCallback<String> callback(final HashMap<String, String> params) {
        return new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Comment comment = null;
                try {
                    JSONObject json = new JSONObject(result);
                    // A false or missing success leaves comment as null, and so does any parse
                    // error, so isOK below is false in each of these cases.
                    if (json.optBoolean("success")) {
                        comment = new Comment(json.getJSONObject("discuss"));
                        comment.setParentUser(params.get("parentUser"));
                        comment.setParentContent(params.get("parentContent"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isOK is derived from whether a Comment was built, so true always comes with a
                // non-null comment.
                view.onCommitResult(comment != null, comment);
            }

            @Override
            public void onFail(String error) {
                view.onCommitResult(false, null);
            }
        };
    }
}
