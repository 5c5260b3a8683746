/*
 * Receives report pages from ReporterGangPresenter: setPageData for page 0, appendReporterList
 * after that, then the next page number and whether more remain.
 */
package com.galvovex.product.reportergang.view;

import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记者帮的报料列表（分页，带插入模块）
 */
public interface ReporterGangListView {

    /**
     * ReporterGangPresenter passes null for reportMaps.
     */
    void setPageData(ArrayList<ReporterGangListBean> reports, ArrayList<HashMap<String, String>> reportMaps, List<InsertModuleBean> modules);

    void appendReporterList(ArrayList<ReporterGangListBean> reports);

    void setInsertModules(List<InsertModuleBean> modules);

    void setCurrentPage(int page);

    void setLoading(boolean hasMore);
}
