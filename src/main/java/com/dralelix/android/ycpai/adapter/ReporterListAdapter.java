/*
 * Shows a list of users, one row each, recycling rows through a holder stored as the view tag and
 * filling in each user's nickname.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.model.User;

import java.util.List;

public class ReporterListAdapter extends BaseAdapter {
	private List<User> reporterListInfos;
	private Context context;
	private LayoutInflater mLayoutInflater;

	/**
	 * The list is kept by reference and must be non-null, because getCount calls size on it
	 * without a check.
	 */
	public ReporterListAdapter(Context context,
			List<User> reporterListInfos) {
		super();
		this.reporterListInfos = reporterListInfos;
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return reporterListInfos.size();
	}

	@Override
	public Object getItem(int postion) {
		return reporterListInfos.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// The row position doubles as the item id, so ids change whenever the list is reordered.
		return postion;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parentView) {

		ViewHolder vh;
		if (convertView == null) {
			// Inflating with a null parent means the row's root layout parameters from the XML are
			// not applied against the list.
			convertView = mLayoutInflater.inflate(
					R.layout.reporter_list_adapter_item, null);
			vh = new ViewHolder();
			// 头像
			vh.userHead = (ImageView) convertView
					.findViewById(R.id.iv_reportet_list_userhead);
			// 用户名
			vh.userNameTv = (TextView) convertView
					.findViewById(R.id.tv_reporter_list_username);
			vh.eventlist1Tv = (TextView) convertView
					.findViewById(R.id.tv_reporter_list_eventlist1);
			vh.eventlist2Tv = (TextView) convertView
					.findViewById(R.id.tv_reporter_list_eventlist2);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Binds only the user's nickname text, overwriting whatever a recycled row showed before.
		if (reporterListInfos != null) {
			User reporterListInfo =  reporterListInfos.get(postion);
			vh.userNameTv.setText(reporterListInfo.getNickName());
		}
		return convertView;
	}

	class ViewHolder {
		ImageView userHead;
		TextView userNameTv;
		TextView eventlist1Tv;
		TextView eventlist2Tv;
	}

}
