/*
 * Lists users who can be invited to a reporter group, showing each user's name, info text and
 * portrait, plus either an add or a cancel icon depending on whether the user is already invited.
 * Tapping add passes the user and the group id given at construction to the presenter, which
 * carries out the invitation.
 */
package com.galvovex.product.reportergang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.reportergang.presenter.ReporterInvitePresenter;
import com.galvovex.product.reportergang.bean.ReporterInviteBean;

import java.util.ArrayList;

public class ReporterInviteListAdapter extends BaseAdapter{
	
	private Context context;
	private ReaderApplication app;
	private ArrayList<ReporterInviteBean> items=new ArrayList<ReporterInviteBean>();
	private ReporterInvitePresenter inviteListener;
	/**
	 * Stays -1 unless the constructor supplies a value, and is passed unchanged to every invite
	 * call.
	 */
	private int groupId=-1;

	public ReporterInviteListAdapter(Context context, ReaderApplication app, ReporterInvitePresenter listener, int groupId) {
		this.context = context;
		this.app = app;
		inviteListener=listener;
		this.groupId=groupId;
	}

	/**
	 * Only the reference is replaced; this method does not call notifyDataSetChanged itself.
	 */
	public void setItems(ArrayList<ReporterInviteBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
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
		ViewHolder vh = null;
		// A recycled row reuses the holder stored in its tag, so inflation and view binding happen
		// once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.reporterinvite_item, parent, false);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder)convertView.getTag();
		}
		
		final ReporterInviteBean item = items.get(position);
		
		if (item != null) {
			vh.userInfo.setText(item.getUserInfo());
			vh.username.setText(item.getUserName());
			// The portrait is loaded as a bitmap and center-cropped, with the placeholder shown
			// until it arrives.
			Glide.with(context).load(item.getPortraitUrl()).asBitmap()
					.centerCrop().placeholder(R.drawable.nflogo).into(vh.head);

			// Exactly one of the two icons is visible, so a recycled row never keeps the previous
			// user's state.
			if(item.isHasInvited()){
				vh.add.setVisibility(View.GONE);
				vh.cancle.setVisibility(View.VISIBLE);
			}else{
				vh.add.setVisibility(View.VISIBLE);
				vh.cancle.setVisibility(View.GONE);
			}
			// The listener is set again on every call, so a recycled row invites its current user;
			// the numeric user id becomes a string by appending it to "".
			vh.add.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//调取邀请机制
					inviteListener.inviteReporter(item.getUserId()+"", groupId, item.getUserName());
				}
			});
		}
		return convertView;
	
	}
	
	class ViewHolder {
		@Bind(R.id.reporter_invite_item_username)
		TextView username;
		@Bind(R.id.reporter_invite_item_userinfo)
		TextView userInfo;
		@Bind(R.id.reporter_invite_item_head)
		ImageView head;
		@Bind(R.id.reporter_invite_item_add)
		ImageView add;
		@Bind (R.id.reporter_invite_item_cancle)
		ImageView cancle;
		
		public ViewHolder(View view){
			// Fills the @Bind fields from the row view through this holder's ViewBinder.
			ButterKnife.bind(this, view);	
		}
	}
}
