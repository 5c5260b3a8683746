/*
 * Lists the dynamics of the user given to the constructor from getMyDynamics, parsing entries as
 * MyDynamic. The fixed type is passed to memberUrl as extra query text; for example type 3 passes
 * "&type=3" and type 0 passes "&type=0".
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.beans.MyDynamic;
import com.galvovex.product.memberCenter.view.ListView2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 用户动态（getMyDynamics）：type 为动态类别，0 为全部
 */
public class MyDynamicPresenter extends ListPresenter {

    private final int type;
    private final String userId;

    public MyDynamicPresenter(Context context, ListView2 view, ReaderApplication app, int type, String userId) {
        super(view);
        this.type = type;
        this.userId = userId;
    }

    @Override
    protected void load(int pageIndex) {
        request(memberUrl("getMyDynamics", userId, pageIndex, "&type=" + type), new TypeToken<ArrayList<MyDynamic>>() {
        }.getType(), pageIndex);
    }
}
