/*
 * Shows a grid of city columns and lets the user pick one. initData reads the last chosen position
 * from preferences, hands it to a ColumnPresenter2 and asks the presenter to load columns. The
 * presenter calls back through the ColumnView2 methods, and showColumns copies the result into the
 * activity's list and binds it to the grid through MyAdapter. Tapping a cell stores the choice,
 * announces it on EventBus and closes the screen. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy.
 */
package com.galvovex.product.home.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.presenter.ColumnPresenter2;
import com.galvovex.product.home.view.ColumnView2;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.view.NfProgressBar;
import com.galvovex.product.view.TitleRoundImageView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchLocationActivity2 extends BaseActivity implements ColumnView2{
	@Bind(R.id.changecity_progressbar)
    NfProgressBar progressBar;
	@Bind(R.id.changecity_gridview)
    GridView gridView;
	private MyAdapter adapter;
	/**
	 * Grid position of the current city; it is -1 until initData loads it, and getView compares
	 * each position against it to highlight the chosen cell.
	 */
	private int selectedPos = -1;
	private SharedPreferences prefs;
	private int columnId;
	private ColumnPresenter2 presenter;
	private String TAG = "SwitchLocationActivity2";

	@Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "选择城市";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Registration pairs with the unregister in onDestroy, so the default bus does not keep
		// holding the activity after it is destroyed.
		EventBus.getDefault().register(this);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
    protected int getLayoutId() {
        return R.layout.changecity_activity;
    }

    @Override
    protected void readArguments(Bundle bundle) {
    }
	 @Override
    protected void initViews() {
    }

	@Override
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void showNoData() {

	}

	@Override
	public void showError(String error) {

	}

	public void onRefresh() {

	}

	@Override
	protected void initData() {
		prefs = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
		// Defaults to 0, so with no saved choice the first cell is highlighted.
		selectedPos = prefs.getInt("citySelectedPos", 0);

		columnId = app.defaultColumn.getColumnId();
		// The presenter gets the app's default column id and is given the stored position before
		// loading begins.
		presenter = new ColumnPresenter2(context,app,columnId,this);
		presenter.setSelectedPosition(selectedPos);
		presenter.loadColumns();



	}

	public class MyAdapter extends BaseAdapter {

		/**
		 * setColumns replaces this list with the activity's own list, so after showColumns the
		 * adapter and the activity share one list instance.
		 */
		private ArrayList<Column> columns = new ArrayList<>();

		private void setColumns(ArrayList<Column> columns){
			this.columns = columns;
		}

		@Override
		public int getCount() {
			return columns == null? 0:columns.size();
		}

		@Override
		public Object getItem(int position) {
			return columns.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;
			View view = null;
			// A recycled view is reused only when it carries a holder tag; otherwise a fresh cell
			// is inflated and tagged.
			if(convertView != null && convertView.getTag() != null)
			{
				view = convertView;
				viewHolder = (ViewHolder)view.getTag();
			}

			if(viewHolder == null)
			{
				view = View.inflate(context, R.layout.changecity_adapter, null);
				viewHolder = new ViewHolder(view);
				// 把持有者对象视图写到视图对象view中
				view.setTag(viewHolder);
			}

			// Guards against a position outside the list; in that case the view is returned
			// without its content or click listener being updated.
			if (columns != null && columns.size() > 0 && position < columns.size()) {
				final Column column = columns.get(position);

				if(column != null){
					String columnImage = column.getColumnImage();
					String columnName = column.getColumnName();

					if (!StringUtils.isBlank(columnImage)) {
						Glide.with(context)
								.load(columnImage)
								.dontAnimate()
								.centerCrop()
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.drawable.nflogo)
								.into(viewHolder.imageView);
					} else
						viewHolder.imageView
								.setImageResource(R.drawable.list_image_default);

					if (!StringUtils.isBlank(columnName))
						viewHolder.titleView.setText(columnName);

					// Example: with selectedPos 2, only cell 2 shows the flag and uses the theme
					// color; every other cell hides the flag and uses the dark text color.
					if (position == selectedPos){
						viewHolder.flagView.setVisibility(View.VISIBLE);
						viewHolder.titleView.setTextColor(getResources().getColor(R.color.theme_color));
					}else {
						viewHolder.flagView.setVisibility(View.GONE);
						viewHolder.titleView.setTextColor(getResources().getColor(R.color.text_color_333));
					}
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// On tap, the choice is recorded and broadcast as a
							// ColumnSelectedEvent. It is then saved to preferences under both
							// position keys together with the city name, cached per site id, and
							// the activity finishes; commit writes synchronously before finish
							// runs.
							selectedPos = position;
							EventBus.getDefault().post(new MemberEvent.ColumnSelectedEvent(column));
							prefs.edit().putString("savedCity", column.getColumnName()).putInt("citySelectedPos",
									selectedPos).putInt("rightCitySelectedPos", selectedPos).commit();
							cache.put("right_column_siteID_" + ReaderApplication.siteId, column);
							SwitchLocationActivity2.this.finish();
						}
					});
				}

			}

			return view;
		}

		public class ViewHolder {

			@Bind(R.id.changecity_item_image)  TitleRoundImageView imageView;
			@Bind(R.id.changecity_item_flag)  ImageView flagView;
			@Bind(R.id.changecity_item_title)  TypefaceTextViewInCircle titleView;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}

	}

	@Override
	public void showColumns(ArrayList<Column> columns) {
		// A null or empty result leaves the existing list untouched, but the adapter is still
		// bound or refreshed and the progress bar is still hidden.
		if (columns != null && columns.size() > 0){
			this.columns.clear();
			this.columns.addAll(columns);
		}
		// The adapter is created and attached on the first call; later calls only refresh it.
		if (adapter == null){
			adapter = new MyAdapter();
			adapter.setColumns(this.columns);
			gridView.setAdapter(adapter);
		}else {
			adapter.setColumns(this.columns);
			adapter.notifyDataSetChanged();
		}

		hideProgress();
	}

	@Override
	public void onColumnsUpdated(ArrayList<Column> columns) {
	}

	private ArrayList<Column> columns = new ArrayList<>();

	@Override
	public void showToast(String msg) {

	}
}
