package com.galvovex.product.memberCenter.ui;

import com.galvovex.product.home.ui.ColumnFragmentActivity;

/**
 * 申请认证：个人、机构两个栏目，由 ColumnFragmentActivity 按栏目样式承载
 */
public class IdentificationActivity extends ColumnFragmentActivity {
}
