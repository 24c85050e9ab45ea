package com.pelvotec.tatooPhoto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and dragged vertically: the bottom is 0 and the top is the maximum.
 */
public final class VerticalSlider extends SeekBar {

	public VerticalSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width and height are swapped so the SeekBar lays out its track along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The bar is measured as a horizontal one with the specs swapped, and the result is
		// swapped back, so the view stands tall.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Turning by -90 and shifting by the height draws the horizontal bar from bottom to top.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	/**
	 * setProgress tells the change listener; the size is set again so the thumb is placed along
	 * the height.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// For example, max 100, height 200 and a touch at y 50 give 100 - 25 = 75. A y
				// outside the view goes past the range, which setProgress clamps.
				setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				break;
			default:
				break;
		}
		return true;
	}
}
