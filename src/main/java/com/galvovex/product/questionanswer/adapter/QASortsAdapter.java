/*
 * Supplies a list widget with category rows, each showing a name and an icon loaded from the
 * category's icon value. The owner hands over the list and a type through setSorts, which stores
 * both and refreshes the widget; getView then reuses row views through a tagged holder whose
 * fields are bound by annotation. With type 0 and a non-empty list, an extra "更多分类" entry is
 * appended at the end.
 */
package com.galvovex.product.questionanswer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.product.R;
import com.galvovex.product.questionanswer.bean.SortsBean;
import com.galvovex.product.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * 提问栏目adapter
 */
public class QASortsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SortsBean> sorts = new ArrayList<>();
    private int type;

    public QASortsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list passed in is kept as is, not copied, so the extra entry added for type 0 lands in
     * the caller's list too; if a different list was held before, that old list is emptied first.
     * Example: three categories with type 0 give a count of four.
     */
    public void setSorts(ArrayList<SortsBean> sorts, int type) {
        if (this.sorts != sorts)
            this.sorts.clear();
        this.sorts = sorts;
        this.type = type;
        if (type == 0 && sorts.size() > 0)
            this.sorts.add(new SortsBean("更多分类"));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sorts == null ? 0 : sorts.size();
    }

    @Override
    public Object getItem(int position) {
        return sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is treated like no view at all and inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.question_answer_column_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position == 4 && type == 0) {
            viewHolder.leftItem.setText(sorts.get(position).getCatName());
            viewHolder.leftMyCommentIcon.setImageResource(R.drawable.more_sorts);
        }

        if (sorts != null && sorts.size() > 0) {
            viewHolder.leftItem.setText(sorts.get(position).getCatName());
            // Images are cached on disk in every form, and a failed load shows the more_sorts
            // drawable.
            Glide.with(context).load(sorts.get(position).getCatIcon()).centerCrop().error(R.drawable.more_sorts).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.leftMyCommentIcon);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @Bind(R.id.left_item)
        TypefaceTextView leftItem;
        @Bind(R.id.icon_layout)
        LinearLayout iconLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
