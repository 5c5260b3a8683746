/*
 * A plain data holder that parsed list replies fill directly through public fields.
 */
package com.galvovex.product.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 栏目稿件列表（getArticles、search 的应答）：稿件、焦点图稿件、是否还有下一页、插入的推荐位
 */
public class ArticleListResponse implements Serializable {

    /**
     * Each article is a map from field name to string value, not a typed bean.
     */
    public ArrayList<HashMap<String, String>> list;
    public ArrayList<HashMap<String, String>> topList;
    public boolean hasMore;
    public ArrayList<InsertModuleBean> insertModules;
}
