/*
 * Stand-in for MagicIndicator's ColorTransitionPagerTitleView, under the shrunk name `c` that the
 * code imports (LIBRARIES.md section 2): a SimplePagerTitleView whose colour follows the selection.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class c extends SimplePagerTitleView {

    public c(Context context) {
        super(context);
    }
}
