/*
 * Lists the replies of a report from a list shared with the caller, showing user, publish time and
 * content for each row. A tap passes the row position to the listener if one is set, and clear
 * empties the shared list without redrawing.
 */
package com.galvovex.product.reportergang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.newsdetail.adapter.LivingListAdapter;
import com.galvovex.product.reportergang.bean.ReportDetailBean;

import java.util.ArrayList;

/**
 * 报料的回答：发布人、时间、内容；点一行交给 OnItemClickListener
 */
public class ReportAdapter extends BaseAdapter {

    private Context context;
    /**
     * The same list the caller passed in, so changes on either side show after
     * notifyDataSetChanged.
     */
    private ArrayList<ReportDetailBean.ListBean> list;
    private LivingListAdapter.OnItemClickListener listener;

    public ReportAdapter(Context context, ArrayList<ReportDetailBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(LivingListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void clear() {
        // Empties the caller's list too and does not redraw; the caller must call
        // notifyDataSetChanged.
        list.clear();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused when given, so every field is set again below to overwrite the old row's
        // values.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.report_list_item, null);
        ReportDetailBean.ListBean item = list.get(position);
        ((TextView) view.findViewById(R.id.report_list_item_user)).setText(item.getUser());
        ((TextView) view.findViewById(R.id.report_list_item_time)).setText(item.getPublishtime());
        ((TextView) view.findViewById(R.id.report_list_item_content)).setText(item.getContent());
        // A new listener is set on each bind so a reused row reports its current position, not the
        // one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return view;
    }
}
