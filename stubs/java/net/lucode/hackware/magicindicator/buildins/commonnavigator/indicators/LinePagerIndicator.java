/*
 * Stand-in for MagicIndicator's LinePagerIndicator (not served): a line at the bottom under the
 * selected title, as wide as the title (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode;
    private float mLineHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> mTitleViews;
    private int mSelected;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    /**
     * Only the first colour is used in this stub, whereas MagicIndicator's LinePagerIndicator
     * picks a colour per page from the list.
     */
    public void setColors(Integer... colors) {
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleViews == null || mSelected < 0 || mSelected >= mTitleViews.size() || mLineHeight <= 0) {
            return;
        }
        View title = mTitleViews.get(mSelected);
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float textWidth = text.getPaint().measureText(String.valueOf(text.getText()));
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
