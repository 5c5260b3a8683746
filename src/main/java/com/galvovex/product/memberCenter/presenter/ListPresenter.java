/*
 * Base class for paged member lists. Subclasses implement load and feed it either from a server
 * request or from a local Sugar query. Both paths end in deliver, which clears loading, records
 * the page and then replaces or appends the view's data. start shows loading before page 0,
 * refresh reloads page 0 without the loading call, and loadMore asks for the page after the last
 * one delivered.
 */
package com.galvovex.product.memberCenter.presenter;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.ListView2;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：每页 20 条，页号从 0 开始，子类取第几页（服务器上的列表用 request，本机的阅读记录用 query）；
 * 第 0 页交给 setData，之后的页交给 appendData
 */
public abstract class ListPresenter {

    public static final int PAGE_SIZE = 20;

    protected final ListView2 view;
    /** 已取到的最后一页 */
    protected int page;

    protected ListPresenter(ListView2 view) {
        this.view = view;
    }

    public void start() {
        view.showLoading();
        load(0);
    }

    public void refresh() {
        load(0);
    }

    public void loadMore() {
        load(page + 1);
    }

    /** 取第 pageIndex 页，结果交给 deliver */
    protected abstract void load(int pageIndex);

    /** 服务器上的列表：返回 {"list": [...]}，itemsType 如 new TypeToken&lt;ArrayList&lt;SysInfo&gt;&gt;(){}.getType() */
    protected void request(String url, final Type itemsType, final int pageIndex) {
        NetworkClient.getInstance().request(url, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                List list;
                try {
                    // A reply that is not a JSON object, or whose list does not fit itemsType,
                    // throws and is reported as a parse error.
                    list = new Gson().fromJson(new JsonParser().parse(result).getAsJsonObject().get("list"), itemsType);
                } catch (RuntimeException e) {
                    view.hideLoading();
                    view.onError("数据解析失败");
                    return;
                }
                // A missing list becomes an empty one, so the view never receives null from this
                // path and page 0 simply clears.
                deliver(pageIndex, list == null ? new ArrayList() : list);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.onError(error);
            }
        });
    }

    /** 本机 Sugar 表里的记录，后记的在前 */
    protected void query(Class<?> table, int pageIndex) {
        // Offsets by whole pages: page 2 gives the limit "40,20", which is rows 41 to 60 in
        // descending id order.
        deliver(pageIndex, SugarRecord.find(table, null, null, null, "id desc", pageIndex * PAGE_SIZE + "," + PAGE_SIZE));
    }

    protected void deliver(int pageIndex, List list) {
        view.hideLoading();
        // Recorded before the data is handed on, so a later loadMore asks for pageIndex + 1.
        page = pageIndex;
        if (pageIndex == 0) {
            view.setData(list);
        } else {
            view.appendData(list);
        }
    }

    /** 已登录用户的 id，未登录为 "0" */
    protected static String loginUserId() {
        Account account = ReaderApplication.getInstance().getAccount();
        // Falls back to "0" when no account or member is cached.
        return account != null && account.getMember() != null ? account.getMember().getUserid() : "0";
    }

    /** serverUrl + api + "?userId=..&page=.."，再接上 extra（如 "&type=0"） */
    protected static String memberUrl(String api, String userId, int pageIndex, String extra) {
        // userId and extra are inserted as given, without URL encoding: memberUrl("x", "7", 2,
        // "&type=0") yields MemberRequest.url("x") plus ?userId=7&page=2&siteId=, the site id and
        // &type=0.
        return MemberRequest.url(api) + "?userId=" + userId + "&page=" + pageIndex + "&siteId="
                + ReaderApplication.siteId + extra;
    }
}
