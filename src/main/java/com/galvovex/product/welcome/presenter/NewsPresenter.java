/*
 * Two-method contract; implementations choose how data is fetched and delivered.
 */
package com.galvovex.product.welcome.presenter;

/**
 * 栏目类数据的加载：start 第一次加载，loadData 重新加载
 */
public interface NewsPresenter {

    void start();

    void loadData();
}
