/*
 * Issues follow, unfollow and follow-check requests and hands the parsed replies to a CollectView.
 * That view is set through attachView, which must be called first. follow and unfollow each signal
 * a start and then deliver a map, with an empty map standing for a failed request. The check
 * reports only a boolean and stays silent when the request fails.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.newsdetail.view.CollectView;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注用户：follow（双方资料的 JSON）、unFollow（双方 id）、isFollow（是否已关注）。
 * 服务器返回 {code, msg}，code 1 为成功；请求失败时结果为空 Map
 */
public class FollowPresenter {

    private CollectView view;

    public FollowPresenter(Context context, ReaderApplication app) {
    }

    public void attachView(CollectView view) {
        this.view = view;
    }

    /**
     * myInfos、otherInfos：{userId, name, portraitUrl, siteId, userInfo} 的 JSON
     */
    public void follow(String myInfos, String otherInfos) {
        view.onFollowStart();
        // Both JSON strings go out as request parameters built by MemberRequest.params.
        MemberRequest.get("follow", MemberRequest.params("myInfos", myInfos, "otherInfos", otherInfos), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.onFollowResult(MapUtils.parseJson(result));
            }

            @Override
            public void onFail(String error) {
                // An empty map signals a failed request, so the view must not assume code or msg
                // keys exist.
                view.onFollowResult(new HashMap<String, String>());
            }
        });
    }

    public void unfollow(String myId, int otherId) {
        view.onUnfollowStart();
        // The other user's id uses the key otherID, with capital ID, unlike myId.
        MemberRequest.get("unFollow", MemberRequest.params("myId", myId, "otherID", String.valueOf(otherId)), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.onUnfollowResult(MapUtils.parseJson(result));
            }

            @Override
            public void onFail(String error) {
                view.onUnfollowResult(new HashMap<String, String>());
            }
        });
    }

    /**
     * myId、userId；结果交给 onFollowState
     */
    public void checkFollow(Map<String, String> params) {
        MemberRequest.get("isFollow", params, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                // Only the exact string true counts as following; any other value, or none,
                // reports false.
                view.onFollowState("true".equals(MapUtils.getString(MapUtils.parseJson(result), "isFollow")));
            }

            // No view callback here, so the view keeps whatever follow state it was showing.
            @Override
            public void onFail(String error) {
            }
        });
    }
}
