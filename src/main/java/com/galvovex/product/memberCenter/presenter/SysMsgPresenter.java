/*
 * Pages through getSysMsgs for the id returned by loginUserId on each load, parsing each entry as
 * a SysInfo; the context and listView arguments are not kept.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.memberCenter.beans.SysInfo;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.memberCenter.view.ListView2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 系统消息（getSysMsgs）
 */
public class SysMsgPresenter extends ListPresenter {

    public SysMsgPresenter(Context context, ListView2 view, ListViewOfNews listView) {
        super(view);
    }

    @Override
    protected void load(int pageIndex) {
        request(memberUrl("getSysMsgs", loginUserId(), pageIndex, ""), new TypeToken<ArrayList<SysInfo>>() {
        }.getType(), pageIndex);
    }
}
