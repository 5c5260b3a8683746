/*
 * Callbacks through which ActiveDetailPresenter delivers an activity's sign-up state, the sign-up
 * form fields and the user's own entry, plus results for comment, refresh and share actions.
 */
package com.galvovex.product.activefaction.view;

import com.galvovex.product.activefaction.bean.ActiveEntryInfoBean;
import com.galvovex.product.activefaction.bean.ActiveJoinFieldBean;

import java.util.ArrayList;

/**
 * 活动详情的报名部分：是否已报名、报名表的字段、我的报名信息；评论、刷新和分享的结果
 */
public interface ActiveDetailView {

    void setSignedUp(boolean hasSignedUp);

    void setJoinFields(ArrayList<ActiveJoinFieldBean> fields);

    void setEntryInfo(ActiveEntryInfoBean entryInfo);

    void onCommentOk(String msg);

    void onCommentFail(String msg);

    void onRefresh();

    void onShareResult(String platform);
}
