/*
 * Feeds a list of AskGovBean rows to a ListView. Each row shows the title, the publish time and a
 * label derived from the numeric status. Tapping a row starts the news detail activity with the
 * bean, the column and articleType "101". setData only swaps the list reference and does not call
 * notifyDataSetChanged, so the caller has to do that.
 */
package com.galvovex.product.askgov.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.bean.Column;
import com.galvovex.product.newsdetail.NewsDetailService;

import java.util.ArrayList;

/**
 * 问政列表：标题、时间和处理状态；点一行打开问政详情
 */
public class AskGovAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<AskGovBean> items;
    /**
     * The column is passed unchanged to every detail screen together with the clicked bean.
     */
    private Column column;

    public AskGovAdapter(Activity activity, ArrayList<AskGovBean> items, Column column) {
        this.activity = activity;
        this.items = items;
        this.column = column;
    }

    public void setData(ArrayList<AskGovBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getItem and getView
        // are never reached with it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. Child views are looked up by id on every
        // call because no holder is cached.
        View view = convertView != null ? convertView : View.inflate(activity, R.layout.ask_gov_list_item, null);
        // Declared final so that the click listener below captures this row's bean. The listener
        // is replaced on each call, so a recycled row opens the bean it now shows.
        final AskGovBean bean = items.get(position);
        ((TextView) view.findViewById(R.id.ask_gov_item_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.ask_gov_item_time)).setText(bean.getPublishtime());
        ((TextView) view.findViewById(R.id.ask_gov_item_status)).setText(statusText(bean));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewsDetailService.NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("askGovBean", bean);
                bundle.putSerializable("column", column);
                bundle.putString("articleType", "101");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 0 待受理，1 未受理，2 已受理，5 已回复
     */
    private String statusText(AskGovBean bean) {
        // Any code other than 1, 2 or 5 falls to the default label, including 0 and unknown codes.
        // For example, status 3 shows the same text as 0.
        switch (bean.getCurrentStatus()) {
            case 1:
                return "未受理";
            case 2:
                return "已受理";
            case 5:
                return "已回复";
            default:
                return "待受理";
        }
    }
}
