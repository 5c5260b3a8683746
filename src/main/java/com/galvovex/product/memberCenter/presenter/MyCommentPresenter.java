/*
 * Pages through getMyComments for the id returned by loginUserId on each load, parsing every entry
 * as a MyComment.ListEntity.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.beans.MyComment;
import com.galvovex.product.memberCenter.view.ListView2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 我的评论（getMyComments）
 */
public class MyCommentPresenter extends ListPresenter {

    public MyCommentPresenter(Context context, ListView2 view, ReaderApplication app) {
        super(view);
    }

    @Override
    protected void load(int pageIndex) {
        request(memberUrl("getMyComments", loginUserId(), pageIndex, ""), new TypeToken<ArrayList<MyComment.ListEntity>>() {
        }.getType(), pageIndex);
    }
}
