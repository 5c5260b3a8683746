/*
 * Callbacks for a paged list of invitations. The first page replaces the list and later pages
 * append. Page and has-more flags drive loading of the next page, and empty, message and
 * network-error states have their own calls.
 */
package com.galvovex.product.memberCenter.view;

import com.galvovex.product.memberCenter.beans.MyNewInvateBean;

import java.util.ArrayList;

/**
 * 邀请我的报料列表（InvitePresenter）
 */
public interface InviteView {

    void showInvites(ArrayList<MyNewInvateBean> invites);

    void appendInvites(ArrayList<MyNewInvateBean> invites);

    /**
     * The page index the next load should continue from.
     */
    void setPage(int page);

    /** true：还有下一页 */
    void setRefreshing(boolean hasMore);

    void onDataLoaded();

    void onEmptyShown();

    void onMessage(String message);

    void onWarning(String message);

    void onNetworkError();
}
