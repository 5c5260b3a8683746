/*
 * Shows the columns that have cached offline downloads, each labelled with its article count. The
 * start button only posts a download event and does no downloading itself. The list is rebuilt
 * from the cache on every onResume, so downloads finished elsewhere appear once the user returns.
 * Tapping a row opens the detail activity with that column's name and cached article list.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.bean.ArticleListResponse;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.ui.OfflineDownloadMoreActivity;
import com.galvovex.product.util.DownloadTask;
import com.galvovex.product.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 离线下载（栏目样式 308）：下载按钮交给首页下载各栏目（MemberEvent.DownloadEvent），
 * 列表为已下载的栏目，点开在 OfflineDownloadMoreActivity 里看该栏目的稿件
 */
public class OfflineDownloadFragment extends BaseFragment {

    private ListView listView;
    private final ArrayList<Column> columns = new ArrayList<>();
    /**
     * Kept index-aligned with columns and with the adapter's labels, so a single click position
     * selects the matching entry in all three.
     */
    private final ArrayList<ArticleListResponse> downloads = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.offline_download_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        listView = (ListView) getView().findViewById(R.id.offline_download_list);
        getView().findViewById(R.id.offline_download_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download itself happens wherever this event is handled. This fragment only
                // learns about the results on its next onResume.
                EventBus.getDefault().post(new MemberEvent.DownloadEvent());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OfflineDownloadMoreActivity.class);
                intent.putExtra("columnName", columns.get(position).getColumnName());
                // Passes the cached article list of the tapped column, taken from the same
                // position as the column name.
                intent.putExtra("list", downloads.get(position).list);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 下载在首页进行，回到这里时重读缓存
        columns.clear();
        downloads.clear();
        ArrayList<String> names = new ArrayList<>();
        // A null application column list is treated as empty, which leaves the download list blank
        // instead of throwing.
        for (Column column : ReaderApplication.columnList != null ? ReaderApplication.columnList : new ArrayList<Column>()) {
            ArticleListResponse download = JsonUtils.fromJson(cache.getString(DownloadTask.columnKey(column.getColumnId())),
                    ArticleListResponse.class);
            // Columns with no cached entry, or with a cached entry that has no list, are skipped
            // together. This keeps columns, downloads and names the same length.
            if (download != null && download.list != null) {
                columns.add(column);
                downloads.add(download);
                // Each label is the column name followed by the article count in full-width
                // parentheses. Example: a column named Sports with 12 cached articles shows as
                // Sports（12）.
                names.add(column.getColumnName() + "（" + download.list.size() + "）");
            }
        }
        // A new adapter is set on every resume, so the list always reflects the cache as just
        // reread.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }
}
