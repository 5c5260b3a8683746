/*
 * Adapts a list of MutiTypeItem wrappers for a RecyclerView. For each item's content class,
 * ItemTypePool supplies a provider that creates and binds its view. The view type is the index of
 * that class in ItemTypePool.getContents(), and the same index selects the provider in both
 * onCreateViewHolder and onBindViewHolder. Click and long-click listeners are copied into each
 * ItemViewHolder when it is created, so setters called afterwards only reach holders made later.
 */
package com.dralelix.android.ycpai.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.drakeet.multitype.ItemTypePool;
import me.drakeet.multitype.MutiTypeItem;

public class MutiTypeTopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private LayoutInflater inflater;

	/**
	 * the adapter items
	 */
	private List<MutiTypeItem> items;

	private OnItemClickListener itemClickListener;
	private OnItemLongClickListener itemLongClickListener;



	public MutiTypeTopicsAdapter( @NonNull List<MutiTypeItem> items) {

		this.items = items;
	}

	@Override public int getItemViewType(int position) {
		Class<?> clazz = items.get(position).content.getClass();
		// indexOf gives -1 when the class was never added to the pool.
		return ItemTypePool.getContents().indexOf(clazz);
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		inflater = LayoutInflater.from(parent.getContext());

		View root = ItemTypePool.getProvider(viewType).onCreateView(inflater, parent);
		return new ItemViewHolder(root, itemClickListener, itemLongClickListener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		MutiTypeItem item = items.get(position);
		ItemTypePool.getProvider(viewType).onBindView(holder.itemView, item);
	}

	@Override public int getItemCount() {
		return items.size();
	}

	// 把传入的数据放在现有数据之前
	public void setItems(List<MutiTypeItem> list){
		// Example: items [C, D] and list [A, B] end as [A, B, C, D]. The passed list is itself
		// extended, and items is emptied and refilled from it, so both lists must allow changes.
		list.addAll(items);
		items.removeAll(items);
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View root, int position);
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(View root, int position);
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener, View.OnLongClickListener {


		public final View rootView;

		private OnItemClickListener clickListener;
		private OnItemLongClickListener longClickListener;

		public ItemViewHolder(View rootView,
							  OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
			super(rootView);
			this.rootView = rootView;
			this.clickListener = clickListener;
			this.longClickListener = longClickListener;

			this.rootView.setOnClickListener(this);
			this.rootView.setOnLongClickListener(this);
		}

		@Override public void onClick(View view) {
			if (clickListener != null) {
				// getAdapterPosition gives the holder's current place, which can be
				// RecyclerView.NO_POSITION while the data is changing.
				clickListener.onItemClick(view, getAdapterPosition());
			}
		}

		@Override public boolean onLongClick(View view) {
			if (longClickListener != null) {
				longClickListener.onItemLongClick(view, getAdapterPosition());
			}
			// Returning true consumes the long press even with no listener set, so it never falls
			// through to an ordinary click.
			return true;
		}
	}
}
