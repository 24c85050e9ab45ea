package com.pelvotec.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures itself tall enough to show all its rows, for use inside a scrolling page.
 */
public class ExpandableHeightGridView extends GridView {

	public ExpandableHeightGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The MeasureSpec keeps its top two bits for the mode, so this is the largest size it can
		// carry. AT_MOST with it lets the grid measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		// The full height goes into the layout params so later layout passes keep it.
		getLayoutParams().height = getMeasuredHeight();
	}
}
