/*
 * Builds the reporter screen: two tabs, help and follow, each backed by a child fragment inside a
 * ViewPager. onActivityCreated creates a LocalActivityManager, fills the column titles and posts
 * message 10. The handler for that message creates both fragments, the ColumnPagerAdapter and the
 * tab binding. A refresh request received through MainActivity's listener interface is passed on
 * to the help list fragment.
 */
package com.dralelix.android.ycpai.fragment;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.adapter.ColumnPagerAdapter;
import com.dralelix.android.ycpai.utils.CommonLog;

import java.util.ArrayList;
import java.util.List;

/** 记者界面
 */
public class FragmentReporter extends Fragment implements MainActivity.OnRefreshReporterHelpListListener {
	private Activity activity;

	private LocalActivityManager manager = null;

	private TabLayout tabLayout;
	private ViewPager reporterViewPager;
	private List<String> columnList;
    /**
     * This stays null until message 10 has been handled, so callers must check it first.
     */
    public List<Fragment> fragments;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reporter, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonLog.logDebug(getClass(), "FragmentMe onViewCreated");
        tabLayout = (TabLayout) view.findViewById(R.id.tl_reporter);
        reporterViewPager = (ViewPager) view.findViewById(R.id.vp_reporter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommonLog.logDebug(getClass(), "FragmentMe onActivityCreated");
        // The manager is created and given the saved state before the columns are built.
        manager = new LocalActivityManager(activity, true);
        manager.dispatchCreate(savedInstanceState);
        getColumnInfo();
    }
	
	private void getColumnInfo(){
        columnList = new ArrayList<>();
        columnList.add(getString(R.string.reporter_column_help));
		columnList.add(getString(R.string.reporter_column_follow));
        // Tab setup is deferred to the handler, so it runs after onActivityCreated returns.
        handler.sendEmptyMessage(10);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 10:
					// 初始化tab
					initTabLayoutAndViewPager();
					break;

			}
		}
	};
	
    /**
     * 初始化视图
     */
    private void initTabLayoutAndViewPager()
    {
        // 把Fragment添加到List集合里面
        fragments = new ArrayList<Fragment>();
        // Fragment order must match columnList order (help, then follow), since the adapter pairs
        // them by index. Index 0 must stay FragmentReporterHelpList for the cast in
        // refresh.
        FragmentReporterHelpList helpListFragment = new FragmentReporterHelpList();
        tabLayout.addTab(tabLayout.newTab());
        fragments.add(helpListFragment);
		FragmentReporterEventList EvenListFragment = new FragmentReporterEventList();
		tabLayout.addTab(tabLayout.newTab());
        fragments.add(EvenListFragment);

        //为ViewPager准备适配器
        ColumnPagerAdapter newsChannelAdapter = new ColumnPagerAdapter(getChildFragmentManager(), fragments,columnList);
        reporterViewPager.setAdapter(newsChannelAdapter);
        // A limit of 2 is more than the page count, so both pages stay alive when the user
        // switches tabs.
        reporterViewPager.setOffscreenPageLimit(2);
        //将TabLayout与ViewPager关联
		tabLayout.setupWithViewPager(reporterViewPager);
    }


    @Override
    public void refresh() {
        // This guards against a refresh that arrives before message 10 has built the fragments.
        if(fragments!=null){
            FragmentReporterHelpList fragmentReporterHelpList=(FragmentReporterHelpList)fragments.get(0);
            fragmentReporterHelpList.refreshReporterHelpList();
        }
    }
}
