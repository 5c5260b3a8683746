/*
 * Hosts a single column screen. start builds a Column that has only a style and a name and passes
 * it as the "column" extra. readArguments reads that extra back, or builds a name-only Column from
 * "columnName" when it is absent. initViews asks FragmentFactory for the fragment matching the
 * column and merges every launch extra into that fragment's arguments before committing.
 */
package com.galvovex.product.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.util.FragmentFactory;

/**
 * 单独打开一个栏目：按栏目样式由 FragmentFactory 生成界面，启动时的其他参数一并交给它
 */
public class ColumnFragmentActivity extends BaseActivity {

    private Column column;
    /**
     * Kept whole so initViews can forward every launch extra to the fragment, not only the column.
     */
    private Bundle extras;

    /**
     * 打开样式为 style、名称为 title 的栏目
     */
    public static void start(Context context, int style, String title) {
        Column column = new Column();
        column.setColumnStyle(style);
        column.setColumnName(title);
        Intent intent = new Intent(context, ColumnFragmentActivity.class);
        intent.putExtra("column", column);
        context.startActivity(intent);
    }

    @Override
    protected void readArguments(Bundle extras) {
        this.extras = extras;
        column = (Column) extras.getSerializable("column");
        // Launches without a "column" extra get a Column carrying only the name, with its style
        // left at the Column default.
        if (column == null) {
            column = new Column();
            column.setColumnName(extras.getString("columnName"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_fragment_activity;
    }

    @Override
    protected String getTitleText() {
        return column.getColumnName();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // Skipped when the container already holds a fragment, e.g. one the fragment manager
        // restored after recreation, so no second copy is added.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment fragment = FragmentFactory.createFragment(column, ft);
            // Needs the factory's fragment to already have an arguments Bundle. putAll overwrites
            // any key that exists in both with the launch value.
            fragment.getArguments().putAll(extras);
            // The transaction was handed to the factory and is committed only here, after the
            // arguments are merged.
            ft.commit();
        }
    }
}
