/*
 * Lists fonts in a RecyclerView, showing each font's name, download size and a status label whose
 * text and background follow the FontType status code. onBindViewHolder formats the size, maps the
 * status, attaches a click callback for the row position and applies the current skin with the
 * application typeface. setFontTypes replaces the list and redraws every row. Clicks reach only a
 * listener that was registered before the row was bound.
 */
package com.galvovex.product.memberCenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.sugar.FontType;
import com.galvovex.product.util.SkinUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FontTypeAdapter extends RecyclerView.Adapter<FontTypeAdapter.ViewHolder> {
    /**
     * These codes match cases 0 to 2 in onBindViewHolder; code 3, shown as downloading, has no
     * constant.
     */
    public static int STATUS_DOWNLOAD = 0;
    public static int STATUS_USE = 1;
    public static int STATUS_IN_USE = 2;
    Context context;
    private List<FontType> fontTypes = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public FontTypeAdapter(Context context, List<FontType> fontTypes) {
        this.context = context;
        this.fontTypes = fontTypes;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.font_type_item, parent, false));
        return viewHolder;
    }

    public void setFontTypes(List<FontType> fontTypes){
        this.fontTypes = fontTypes;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FontType fontType = fontTypes.get(position);
        holder.name.setText(fontType.getName());
        // The first row never shows a size.
        if (position == 0) {
            holder.size.setText("");
        } else {
            String size = fontType.getSize();
            float sizeOfFloat = 0.00f;
            // size ends with a two-character unit suffix; convert to megabytes
            if(!TextUtils.isEmpty(size) && size.length() > 2){
                int lens = size.length();
                String sizeOfInt = size.substring(0,lens - 2).trim();
                float sizeOfFloatBefore = Integer.parseInt(sizeOfInt)/1024.0f;
                BigDecimal   b  = new BigDecimal(sizeOfFloatBefore);
                float f1   =   b.setScale(2,   BigDecimal.ROUND_HALF_UP).floatValue();
                sizeOfFloat = f1;
            }
            
            holder.size.setText(sizeOfFloat + "M");
        }
        // The themed background is set again on every bind, so a recycled row that was "in use"
        // gets it back; only status 2 removes it afterwards.
        holder.status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chose_column_theme_color_bg));
        switch (fontType.getStatus()) {
            case 0:
                holder.status.setText("下载");
                break;
            case 1:
                holder.status.setText("使用");
                break;
            case 2:
                holder.status.setText("使用中");
                holder.status.setBackgroundDrawable(null);
                break;
            case 3:
                holder.status.setText("下载中");
                break;
        }

        // The listener is read at bind time, so one set later applies only to rows bound after
        // that; the click reports the position captured here.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
        SkinUtil.applySkin(context, holder.itemView, ReaderApplication.getInstance().getTypeface());
    }

    @Override
    public int getItemCount() {
        return fontTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.type_name)
        TextView name;
        @Bind(R.id.type_size)
        TextView size;
        @Bind(R.id.type_status)
        TextView status;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
