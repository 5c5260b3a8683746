/*
 * Lists the user's saved articles from the favourites content provider, newest first. Each time
 * the fragment resumes it rebuilds the list: it queries the provider, turns each row into a string
 * map, and replaces both the collect list and the adapter. A tap opens either the image viewer or
 * the article detail, depending on the saved data type. A long press offers a menu that deletes
 * the row by its id and then reloads the list. collect must stay the same list the adapter shows,
 * because click positions index into it.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.product.R;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.memberCenter.adapter.CollectAdapter;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.provider.CollectColumns;
import com.galvovex.product.provider.CollectProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectFragment extends BaseFragment implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
    private String logTag = "MyCollectFragment";
    private Cursor cursor = null;
    private Uri uri = null;
    private CollectAdapter adapter = null;
    /**
     * Static, so it holds the id of the last item chosen for deletion across all instances.
     */
    public static int selectedCollectId = 0;
    /**
     * Replaced by updateCollectView with the list handed to the adapter, so a list position maps
     * directly to the tapped row.
     */
    ArrayList<HashMap<String, String>> collect = new ArrayList<>();
    //我的收藏页面
    @Bind(R.id.lv_my_collect)
    ListView lvMyCollect;
    @Bind(R.id.tv_no_mycollect)
    TextView tvNoMycollect;


    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorText) {

    }

    @Override
    protected void readArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        lvMyCollect.setOnItemClickListener(this);
        lvMyCollect.setOnItemLongClickListener(this);

    }

    @Override
    protected void onFirstUserVisible() {
        lvMyCollect.setDivider(null);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Stamps the hosting activity's intent with the provider URI and ACTION_PICK, then reads
        // that URI back for the query below. This changes the activity's intent as a side effect.
        Intent intent = activity.getIntent();
        intent.setData(CollectProvider.CONTENT_URI);
        intent.setAction(Intent.ACTION_PICK);
        uri = intent.getData();

        // Running on every resume means items removed or added on other screens are reflected when
        // the user returns.
        updateCollectView();
    }


    private ArrayList<HashMap<String, String>> queryCollectList() {
        ArrayList<HashMap<String, String>> collectList = new ArrayList<HashMap<String, String>>();
        // The numeric column indexes below refer to positions in CollectColumns.PROJECTION;
        // "COLLECT_TIME desc" puts the most recently saved item first.
        cursor = activity.getContentResolver().query(uri, CollectColumns.PROJECTION,
                null, null, "COLLECT_TIME desc");
        // With no rows the loop is skipped and an empty list is returned. The cursor is still
        // closed below.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (true) {
                if (cursor.isAfterLast() == true) {
                    break;
                }

                HashMap<String, String> collectMap = new HashMap<String, String>();
                // Keys are read back by onItemClick and onItemLongClick, so their spelling,
                // including "colectID", must stay in step with those methods.
                collectMap.put("colectID", cursor.getInt(0)+"");
                collectMap.put("theUrl", cursor.getString(5));
                collectMap.put("theIcon", cursor.getString(3));
                collectMap.put("theAbstract", cursor.getString(2));
                collectMap.put("theTitle", cursor.getString(1));
                // Columns 7 and 9 are read with getInt, so the later Integer.parseInt on theNewsID
                // and theParentColumnId always receives digits.
                collectMap.put("theNewsID", cursor.getInt(7)+"");
                collectMap.put("middlePicPath", cursor.getString(4));
                collectMap.put("theShareUrl", cursor.getString(8));
                collectMap.put("theParentColumnId", cursor.getInt(9)+"");
                // Column 5 is stored under both theUrl and theContentUrl; column 6 is not read
                // here.
                collectMap.put("theContentUrl", cursor.getString(5));
                collectMap.put("columnId", cursor.getString(10));
                collectMap.put("activeTime", cursor.getString(11));
                collectMap.put("datatype", cursor.getString(12));
                collectMap.put("extproperty", cursor.getString(13));

                //收藏表内容
                collectList.add(collectMap);
                cursor.moveToNext();
            }
        }

        Log.i(logTag,logTag+"-getCollectList-"+collectList.toString());
        cursor.close();
        return collectList;
    }

    /**
     * 从数据库更新收藏列表
     */
    private void updateCollectView() {
        ArrayList<HashMap<String, String>> collectList=queryCollectList();
        Log.i(mTag,mTag+"-getCollectList-"+collectList.toString());

        // Clearing first empties the old list, which the previous adapter still holds, before the
        // field is pointed at the new one.
        collect.clear();
        collect=collectList;
        // When nothing is saved, the list is hidden and the empty-state text is shown; the old
        // adapter is left set on the hidden list.
        if (collectList.size() > 0) {
            adapter = new CollectAdapter(activity, collectList);
            lvMyCollect.setAdapter(adapter);

            //设置显示的视图
            lvMyCollect.setVisibility(View.VISIBLE);
            tvNoMycollect.setVisibility(View.GONE);
        }
        else{
            //设置显示的视图
            lvMyCollect.setVisibility(View.GONE);
            tvNoMycollect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        HashMap<String, String> map = collect.get(position);
        // datatype "1" opens the image viewer with only the news and column ids. Any other value
        // opens the article detail screen.
        if (MapUtils.getString(map, "datatype").equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Log.i(logTag, "点击查看某一个图片");
            bundle.putInt("news_id", Integer.parseInt(MapUtils.getString(map, "theNewsID")));
            bundle.putInt("column_id", Integer.parseInt(map.get("theParentColumnId")));
            intent.putExtras(bundle);
            intent.setClass(context, ImageViewActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("theParentColumnId", map.get("theParentColumnId"));
            bundle.putString("columnId", map.get("columnId"));
            bundle.putInt("news_id",
                    Integer.parseInt(map.get("theNewsID")));
            bundle.putInt("column_id",
                    Integer.parseInt(map.get("theParentColumnId")));
            // Only an extproperty of exactly "isPdf" adds the flag, so a null or different value
            // opens the normal detail view.
            if ("isPdf".equals(map.get("extproperty"))) {
                bundle.putBoolean("isPdf", true);
                bundle.putBoolean("isPdf", true);
            }
            intent.putExtras(bundle);
            intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
            activity.startActivity(intent);
        }
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
                                   View view, final int position, long id) {

        final HashMap<String, String> map = collect.get(position);

        new MaterialDialog.Builder(context)
                .title("收藏夹操作")
                .items(R.array.mycollect_values)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The callback ignores which, so whichever menu entry from
                        // mycollect_values is chosen, it deletes this item.
                        selectedCollectId = Integer.parseInt(map
                                .get("colectID"));
                        Uri uri = ContentUris.withAppendedId(CollectProvider.CONTENT_URI, selectedCollectId);
                        // The id is appended to the provider URI to address a single row. The
                        // toast ("已从我的收藏中移除", removed from my collection) and the reload happen
                        // only if at least one row was deleted.
                        if (activity.getContentResolver().delete(uri, null, null) > 0) {

                            Toast.makeText(context, "已从我的收藏中移除", Toast.LENGTH_SHORT)
                                    .show();

                            // adapter is only non-null once a non-empty list has been shown, which
                            // holds whenever a long-pressed row exists.
                            if (adapter != null) {
                                updateCollectView();
                            }

                        }


                    }

                })
                .show();

        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        return true;
    }
}
