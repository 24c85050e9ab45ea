/*
 * Draws one bitmap as a sticker. onDraw builds a matrix from position, scale, rotation angle and
 * horizontal flip, and it records an axis-aligned box around the sticker. The setters for
 * position, scale and angle only store values, so callers invalidate after them, while setFlipX
 * invalidates by itself.
 */
package com.pelvotec.tatooPhoto.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.pelvotec.tatooPhoto.geometry.Vector2D;

public final class StickerView extends View {

    private final Bitmap bitmap;
    private final int bitmapHeight;
    private final int bitmapWidth;
    /**
     * Paint alpha out of 255 is applied to the bitmap, so 235 draws it slightly see-through.
     */
    public int alpha = 235;
    private boolean centerInitialized;
    private float angle = 0.0f;
    private Rect drawedRect;
    /**
     * Zero means no flip has been set. A negative value mirrors the bitmap through the x scale.
     */
    private float flipX = 0.0f;
    private Matrix matrix = new Matrix();
    private Vector2D position = new Vector2D();
    private float scale = 1.0f;

    public StickerView(Context context, Bitmap bmp) {
        super(context);
        this.bitmap = bmp;
        this.bitmapWidth = bmp.getWidth();
        this.bitmapHeight = bmp.getHeight();
    }


    public final float getAngle() {
        return this.angle;
    }


    public final Rect getDrawedRect() {
        return this.drawedRect;
    }


    public final float getFlipX() {
        return this.flipX == 0.0f ? 1.0f : this.flipX;
    }


    public final Vector2D getPosition() {
        return this.position;
    }


    public final float getScale() {
        return this.scale;
    }


    @Override
    protected final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // The view size is known only after layout, so the center is taken on the first draw.
        if (!this.centerInitialized) {
            int w = getWidth();
            int h = getHeight();
            this.position.x = w / 2;
            this.position.y = h / 2;
            this.centerInitialized = true;
        }

        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setAlpha(this.alpha);

        this.matrix.reset();
        // Moving the bitmap center to the origin first makes scaling and rotation pivot on that
        // center, and the last translate then puts it at position. The angle is kept in radians,
        // so π/2 turns it 90 degrees.
        this.matrix.postTranslate(-this.bitmapWidth / 2.0f, -this.bitmapHeight / 2.0f);
        if (this.flipX != 0.0f) {
            this.matrix.postScale(this.flipX * this.scale, this.scale);
        } else {
            this.matrix.postScale(this.scale, this.scale);
        }
        this.matrix.postRotate((float) (this.angle * 180.0d / Math.PI));
        this.matrix.postTranslate(this.position.x, this.position.y);
        canvas.drawBitmap(this.bitmap, this.matrix, paint);
        // The box uses scale only, not rotation or flip. A 200x100 bitmap at scale 1.5 centered at
        // (400,300) gives left 250, top 225, right 550 and bottom 375.
        int nowWidth = (int) (this.bitmapWidth * this.scale);
        int nowHeight = (int) (this.bitmapHeight * this.scale);
        this.drawedRect = new Rect();
        this.drawedRect.left = ((int) this.position.x) - (nowWidth / 2);
        this.drawedRect.top = ((int) this.position.y) - (nowHeight / 2);
        this.drawedRect.right = (nowWidth / 2) + ((int) this.position.x);
        this.drawedRect.bottom = (nowHeight / 2) + ((int) this.position.y);
    }


    public final void setAngle(float angle) {
        this.angle = angle;
    }


    public final void setFlipX(float value) {
        this.flipX = value;
        invalidate();
    }


    public final void setPosition(Vector2D pos) {
        this.position = pos;
    }


    public final void setScale(float scale) {
        this.scale = scale;
    }
}
