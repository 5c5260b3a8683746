/*
 * Shows text either collapsed to a line limit, ending in "..." followed by a styled clickable "全文"
 * label, or in full followed by a collapse label. Both modes measure candidate strings with
 * StaticLayout at layoutWidth minus horizontal padding, so setLayoutWidth should be called before
 * any text is set. setMaxLines keeps the collapsed line count in step for API levels without
 * getMaxLines.
 */
package com.galvovex.product.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvovex.product.R;

public class MoreTextView extends TextView {

	private String originalText;// 原始文本
	private int layoutWidth = 0;// 控件的宽度，用于计算换行

	private int collapsedLines = 3;// 收起状态下的行数
	private SpannableString expandSpan = null;// “全文”样式
	private SpannableString collapseSpan = null;// “收起”样式

	private String expandLabel = "全文";
	private String collapseLabel="  " + "<收起";

	public MoreTextView(Context context) {
		super(context);
		initExpandSpan();
	}

	public MoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initExpandSpan();
	}

	public MoreTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initExpandSpan();
	}

	@Override
	public void setMaxLines(int maxlines) {
		// Stored for API levels below 16, where setCloseText cannot read getMaxLines.
		collapsedLines = maxlines;
		super.setMaxLines(maxlines);
	}

	/**
	 * 设置显示的宽度。在使用这个控件的时候，如果知道显示的宽度，建议设置这项参数。
	 * 作用是用于计算一行文字的长度。
	 */
	public void setLayoutWidth(int width) {
		layoutWidth = width;
	}

	/**
	 * The label's span draws it in the theme color at 17 dp, with no underline.
	 */
	private void initExpandSpan() {
		String str = expandLabel;
		expandSpan = new SpannableString(str);
		expandSpan.setSpan(new ClickableSpan() {

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.theme_color));
				ds.setTextSize(dpToPx(getContext(), 17));
				ds.setAntiAlias(true);
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
			}
		}, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private void initCollapseSpan() {
	}

	/**
	 * 设置内容文本
	 *
	 * @param newText
	 *            新的内容文本
	 */
	public void setCloseText(CharSequence newText) {
		// 以防万一，其实在构造函数中已经初始化过。
		if (expandSpan == null) {
			initExpandSpan();
		}

		originalText = newText.toString();
		boolean isNeedUpdate = false;// 是否需要更新
		int showingLines = 0;
		// getMaxLines exists only from API 16.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			showingLines = getMaxLines();
		} else {
			showingLines = collapsedLines;
		}

		StringBuilder builder = new StringBuilder(originalText);
		String nText = builder.toString();
		// A value of -1 means no line limit, so the text is shown as it is.
		if (showingLines != -1) {
			Layout layout = createLayout(nText);

			// The first cut ends at line index showingLines, keeping one line more than the limit:
			// a limit of 3 on a 5-line text keeps 4 lines before trimming.
			if (layout.getLineCount() > showingLines) {
				int index1 = originalText.substring(0,
						layout.getLineEnd(showingLines)).trim().length();
				String cutText = originalText.substring(0,
						layout.getLineEnd(showingLines)).trim();
				// The label's text is joined into the trial string so its width counts when
				// fitting.
				String ffText = cutText + "..." + expandSpan;

				int lineEnd = layout.getLineEnd(showingLines - 1);
				layout = createLayout(ffText);
				// 循环计算有多少个字符儿
				while (layout.getLineCount() > showingLines) {
					index1 -= 1;
					if (index1 == -1) {
						break;
					}
					cutText = cutText.substring(0, index1);
					ffText = cutText + "..." + expandSpan;
					layout = createLayout(ffText);
				}

				builder = new StringBuilder(cutText + "...");
				isNeedUpdate = true;
			}
		}

		// The plain text is set first and the span appended after, so only the label keeps its
		// clickable style; LinkMovementMethod routes clicks to the ClickableSpan.
		setText(builder.toString());
		if (isNeedUpdate) {
			append(expandSpan);
			setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * 设置全文
	 *
	 * @param newText
	 *            新的内容文本
	 */
	public void setExpandText(String newText) {
		if (collapseSpan == null) {
			initCollapseSpan();
		}

		// Measures the text with and without the collapse label; if the label would wrap onto a
		// new line, a line break is added so the label starts its own line.
		Layout layout = createLayout(newText);
		Layout cLayout = createLayout(newText + collapseLabel);

		int lineCount = layout.getLineCount();
		int clineCount = cLayout.getLineCount();

		if (clineCount > lineCount) {
			setText(originalText + "\n");
		} else {
			setText(originalText);
		}

		append(collapseSpan);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 创建一个Layout
	 */
	private Layout createLayout(String text) {
		Layout layout = null;
		// From API 16 the view's own line spacing is used, so measured line counts match what is
		// drawn; older levels use the defaults 1 and 0.
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			layout = new StaticLayout(text, getPaint(), layoutWidth
					- getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
					getLineSpacingMultiplier(), getLineSpacingExtra(), false);
		} else {
			layout = new StaticLayout(text, getPaint(), layoutWidth
					- getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		}
		return layout;
	}

	/**
	 * dp转px
	 *
	 * @param context
	 * @param dpVal
	 * @return
	 */
	public int dpToPx(Context context, float dpVal) {
	    // Adding 0.5 rounds to the nearest pixel: 17 dp at density 1.5 gives 25.5 + 0.5, which is
	    // 26 px.
	    return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 获取屏幕宽度
	 *
	 * @param context
	 * @return
	 */
	public int getScreenWidth(Context context) {
		// Reads the default display's width in pixels.
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
