/*
 * Receives the category list, or null when it could not be loaded.
 */
package com.galvovex.product.questionanswer.view;

import com.galvovex.product.questionanswer.bean.SortsBean;

import java.util.ArrayList;

/**
 * 问答的全部分类
 */
public interface QASortsView {

    void onSortsLoaded(ArrayList<SortsBean> sorts);
}
