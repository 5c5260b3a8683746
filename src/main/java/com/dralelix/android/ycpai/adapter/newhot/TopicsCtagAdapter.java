/*
 * Lists topic categories, one text row per category entity showing its name. getCount treats a
 * null list as empty. getView reuses row views through a ViewHolder stored in the view tag, so the
 * TextView lookup happens only when a row is first inflated.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.model.TopicsData;

import java.util.List;

public class TopicsCtagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TopicsData.TopicEntity.CatgsEntity> catgs;
    /**
     * Reassigned on every getView call, so it refers only to the row being filled.
     */
    private ViewHolder holder;

    public TopicsCtagAdapter(Context context, List<TopicsData.TopicEntity.CatgsEntity> catgs) {
        this.context = context;
        this.catgs = catgs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows, so getItem and getView are never asked for a position and
        // never read the null list.
        return catgs == null ? 0 : catgs.size();
    }

    @Override
    public Object getItem(int position) {
        return catgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the parent's layout parameters
            // without adding the row, because the list view adds it itself.
            convertView = inflater.inflate(R.layout.layout_newhot_topic_catg_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.catgView.setText(catgs.get(position).getCatgName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_newhot_topics_catg)
        TextView catgView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
