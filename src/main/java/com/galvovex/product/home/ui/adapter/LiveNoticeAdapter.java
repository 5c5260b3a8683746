/*
 * Adapts a list of live-broadcast notices into rows showing the title, the formatted start time
 * and a status label chosen from the notice type. Rows are recycled when they carry a ViewHolder
 * tag; otherwise the item layout is inflated and tagged.
 */
package com.galvovex.product.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.home.bean.LiveNotivceModel;
import com.galvovex.product.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeAdapter extends BaseAdapter {

    Context context;
    private List<LiveNotivceModel> models=new ArrayList<>();
    private LayoutInflater inflater;

    public LiveNoticeAdapter(Context context, List<LiveNotivceModel> models) {
        this.context = context;
        // The list is stored by reference and must not be null, because getCount calls size on it
        // directly.
        this.models = models;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A recycled view without a tag is not reused; a fresh row is inflated instead.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_live_notice_item, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        LiveNotivceModel model=models.get(i);
        viewHolder.mTitle.setText(model.getTitle());
        viewHolder.mTime.setText(DateUtils.formatTime(model.getStartTime()));
        String status="";
        // Type 0 and any unknown type get the same label, and only type 1 gets the other one, so
        // type 7, for example, is shown like type 0.
        switch (model.getType()){
            case 0:
                status="图文直播";
                break;
            case 1:
                status="视频直播";
                break;
            default:
                status="图文直播";
                break;

        }
        viewHolder.mStatus.setText(status);

        return convertView;
    }


    public class ViewHolder {
        @Bind(R.id.title)TextView mTitle;
        @Bind(R.id.time)TextView mTime;
        @Bind(R.id.status)TextView mStatus;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
