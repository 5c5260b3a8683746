/*
 * Callbacks for a topic page: the topic column, its sub-column list, and news rows for one
 * sub-column at a time, tagged by position.
 */
package com.galvovex.product.home.view;

import com.galvovex.product.bean.Column;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专题：专题栏目信息、子栏目和各子栏目的稿件（position 为子栏目的位置）
 */
public interface ColumnListener {

    void onColumnInfoLoaded(Column column);

    void onColumnsLoaded(ArrayList<Column> columns);

    void onColumnNewsLoaded(ArrayList<HashMap<String, String>> newsList, int position);
}
