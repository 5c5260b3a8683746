/*
 * Adapts a list of Column objects into menu rows showing a name, an optional icon, an unread badge
 * and, for style 315, a night-mode switch. getItemViewType picks between a normal layout, supplied
 * by the overridable getItemLayoutId, and a separate layout for style 315. getView binds the
 * shared ViewHolder and colors the row at selectedPosition with the theme color. Icons come from
 * fixed drawables for four column names, and otherwise from FragmentFactory and, when a URL
 * exists, from Glide.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.ui.SettingActivity;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.SkinUtil;
import com.galvovex.product.util.multiplechoicealbun.UnreadCounter;
import com.galvovex.product.widget.ShSwitchView;

import java.io.Serializable;
import java.util.List;

/**  
 * @Description: 栏目菜单
 */
public class ColumnItemAdapter extends BaseAdapter{

	List<Column> columns;
	protected Context context;
	private final ReaderApplication app;
	private final boolean showIcons;
	private int selectedPosition = -1;
	
	public ColumnItemAdapter(Context context, List<Column> columns) {
		this(context, columns, true);
	}

	/**
	 * The context must be an Activity, because the application object is obtained through a cast
	 * to Activity.
	 */
	public ColumnItemAdapter(Context context, List<Column> columns, boolean showIcon) {
		this.context = context;
		this.columns = columns;
		this.showIcons = showIcon;
		app = (ReaderApplication) ((Activity)context).getApplication();
	}

	/**
	 * The two types match getItemViewType, which only returns 0 or 1, so rows with the two layouts
	 * are never recycled into each other.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int pos = position;
		boolean isSelected = pos == selectedPosition;
		Column column = columns.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			int type = getItemViewType(position);
			if (type == 1) {
				convertView = LayoutInflater.from(context).inflate(R.layout.member_column_list_item_membercenter_night, parent, false);
			} else {
				convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
			}
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The badge is touched only when the holder has one. A count of 5 shows the badge and, if
		// it is a TextView, the text "5"; a count of 0 hides it.
		if (holder.redDoc != null) {
			int unreadCount = getUnreadCount(column);
			if (unreadCount > 0) {
				holder.redDoc.setVisibility(View.VISIBLE);
				if (holder.redDoc instanceof TextView) {
					((TextView) holder.redDoc).setText(unreadCount + "");
				}
			} else {
				holder.redDoc.setVisibility(View.GONE);
			}
		}
		if (holder.switchView != null) {
			if (column.getColumnStyleIndex() == 315) {
				// The switch shows the stored nightState flag, which is false when unset. Flipping
				// it passes the new state to SettingActivity.setNightMode, which needs the context
				// to be a BaseActivity.
				final boolean isNightMode = context.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE).getBoolean("nightState", false);
				holder.switchView.setOn(isNightMode);
				holder.switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
					@Override
					public void onSwitchStateChange(boolean onState) {
						SettingActivity.setNightMode((BaseActivity) context, onState);
					}
				});

			}
		}
		holder.leftItem.setText(column.getColumnName());
		if (isSelected) {
			holder.leftItem.setTextColor(context.getResources().getColor(R.color.theme_color));
		} else {
			holder.leftItem.setTextColor(context.getResources().getColor(R.color.gray));
		}
		if (showIcons) {
			if ("读  报".equals(column.getColumnName())) {
				holder.leftMyCommentIcon.setImageResource(R.drawable.dubaolanmu);
			} else if (" 新快报 ".equals(column.getColumnName())) {
				holder.leftMyCommentIcon.setImageResource(R.drawable.shebaofuwu);
			} else if ("缤纷天气".equals(column.getColumnName())) {
				holder.leftMyCommentIcon.setImageResource(R.drawable.yiliaoguahao);
			} else if ("订报服务".equals(column.getColumnName())) {
				holder.leftMyCommentIcon.setImageResource(R.drawable.gengduolanmu);
			}else{
				// The local icon is set first so the row shows something at once; loadColumnIcon
				// may then replace it with a remote image.
				holder.leftMyCommentIcon.setImageDrawable(FragmentFactory.getColumnIcon(context, column, isSelected));
				loadColumnIcon(holder.leftMyCommentIcon, column, isSelected);
			}
		} else {
			holder.leftMyCommentIcon.setVisibility(View.GONE);
		}
		// Runs after all other binding, so the skin and the app typeface apply to the row's final
		// state.
		SkinUtil.applySkin(context, convertView, ReaderApplication.getInstance().getTypeface());
		return convertView;
	}

	protected void loadColumnIcon(final ImageView imageView, Column column, boolean isSelected) {
		// 选中时用 pad 图标，否则用 phone 图标
		String url = isSelected ? column.getPadIcon() : column.getPhoneIcon();
		if (!StringUtils.isBlank(url)) {
			// The same local icon serves as the Glide placeholder while the bitmap loads.
			Drawable holder = FragmentFactory.getColumnIcon(context, column, isSelected);
			Glide.with(context).load(url).asBitmap().dontAnimate().placeholder(holder).into(imageView);
		}
	}

	private int getUnreadCount(Column column) {
		return UnreadCounter.getUnreadCount(column, (ReaderApplication) context.getApplicationContext());
	}

	/**
	 * {@link #getView(int, View, ViewGroup)}中使用了该方法,如果需要改变item的layout布局,
	 * 就重写该方法
	 * 
	 * @return item的layout的id
	 */
	protected int getItemLayoutId() {
		return R.layout.main_botton_column_item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// With a null list, getItem returns Integer 0 instead of throwing; otherwise the column is
		// returned as a Serializable.
		return columns == null ? Integer.valueOf(0): (Serializable)columns.get(position);
	}

	@Override
	public int getCount() {
		return columns == null ? 0 : columns.size();
	}

	/**
	 * Only stores the index; rows already drawn change only when getView runs for them again.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getItemViewType(int position) {
		Column column = columns.get(position);
		return column.getColumnStyleIndex() == 315 ? 1 : 0;
	}

	/**
	 * ViewHolder实现化
	 */
	static class ViewHolder {
		@Bind(R.id.left_item)
		TextView leftItem;
		@Bind(R.id.left_my_comment_icon)
		ImageView leftMyCommentIcon;
		@Bind(R.id.left_item_reddoc)
		View redDoc;
		@Bind(R.id.wiperswitch)
		ShSwitchView switchView;



		ViewHolder(View view) {
			ButterKnife.bind(this, view);

		}
	}
}
