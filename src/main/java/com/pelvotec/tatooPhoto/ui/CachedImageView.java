/*
 * Draws exactly as a plain ImageView does; only its layout step adds work.
 */
package com.pelvotec.tatooPhoto.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

/**
 * ImageView that rebuilds its drawing cache on every layout.
 * 
 */
public final class CachedImageView extends ImageView {
	int width;
	int height;

	public CachedImageView(Context context) {
		super(context);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected final void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Dropping the old cache first makes the rebuilt bitmap match the size just laid out; the
		// value returned by getDrawingCache is not used.
		this.destroyDrawingCache();
		this.buildDrawingCache();
		this.getDrawingCache();
	}
}
