/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served): the mark under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views, in page order, laid out in the indicator's own coordinates. */
    void onPositionDataProvide(List<View> titleViews);

    void onPageSelected(int position);
}
