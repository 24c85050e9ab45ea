/*
 * Hosts the stickers and turns touches into dragging, pinch-scaling and rotating one of them.
 * Every event first updates a TouchTracker. The first event of a gesture picks the touched sticker
 * and copies its position, scale and angle into working values. Later events change those values
 * from the tracked finger motion and write them back to the sticker. The static stickers list is
 * shared by all instances and gates all handling. While a gesture runs, MainActivity's images
 * fragment is hidden, and it is shown again on release.
 */
package com.pelvotec.tatooPhoto.gesture;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvotec.tatooPhoto.R;
import com.pelvotec.tatooPhoto.geometry.Vector2D;
import com.pelvotec.tatooPhoto.ui.MainActivity;
import com.pelvotec.tatooPhoto.util.CameraLog;

import java.util.ArrayList;

public final class TouchManager extends ViewGroup implements View.OnTouchListener {
    /**
     * Holds StickerView objects. Touches do nothing while the list is empty.
     */
    public static ArrayList stickers = new ArrayList();
    public StickerView selectedSticker;
    private boolean gestureActive;
    private boolean panelShown;
    private TouchTracker pointerTracker = new TouchTracker();
    private Vector2D startPosition = new Vector2D();
    private float startScale = 1.0f;
    private StickerView touchedSticker;
    private Vector2D touchPoint;

    public TouchManager(Context ctx) {
        super(ctx);
        setDrawingCacheEnabled(true);
        setOnTouchListener(this);
    }

    private float startAngle = 0.0f;


    public final float getFlipX() {
        return this.selectedSticker.getFlipX();
    }


    public final void setFlipX(float value) {
        this.selectedSticker.setFlipX(value);
        this.selectedSticker.invalidate();
    }


    public final int getViewLength() {
        if (stickers == null || stickers.size() < 0) {
            return 0;
        }
        return stickers.size();
    }


    /**
     * Dropping the old cache before rebuilding makes the returned bitmap show the stickers as they
     * are now.
     */
    public final android.graphics.Bitmap getBitmap() {
        destroyDrawingCache();
        buildDrawingCache();
        return getDrawingCache();
    }


    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {

        Log.v("TOUCH MANAGER ", " LAYOUT: " + this);

        int childCount = getChildCount();

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();

        // only the topmost child is laid out
        if (childCount > 0) {
            // The child is measured here in onLayout and placed at the padded top-left corner.
            View child = getChildAt(childCount - 1);
            if (child.getVisibility() != View.GONE) {
                // AT_MOST lets the child size itself up to the padded area.
                child.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.AT_MOST));
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                if (left + measuredWidth >= right) {
                    top += 0;
                }
                child.layout(left, top, left + measuredWidth, top + measuredHeight);
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Log.v("TOUCH MANAGER ", " A: " + this);
        try {
            if (stickers.size() > 0) {
                // The raw action is compared with its pointer index bits included. Only a plain
                // ACTION_UP of the last finger takes the first branch; downs, moves and pointer
                // ups all fall to default.
                int action = event.getAction();
                this.pointerTracker.update(event);
                Log.i("PRESS EVENTS ", String.valueOf(action));
                switch (action) {


                    // On ACTION_UP the menu panel is shown again and the next touch starts a new
                    // gesture.
                    case MotionEvent.ACTION_UP:
                        if (this.panelShown) {
                            this.panelShown = false;
                            MainActivity.showFragment(MainActivity.fragmentManager.findFragmentById(R.id.frg_images));
                        }

                        this.gestureActive = false;
                        break;
                    default:

                        if (!this.panelShown) {
                            this.panelShown = true;
                            MainActivity.hideFragment(MainActivity.fragmentManager.findFragmentById(R.id.frg_images));
                        }
                        // Starting values are taken once per gesture, and later events build on
                        // them.
                        if (!this.gestureActive) {

                            this.touchPoint = this.pointerTracker.activePoints[0] != null ? this.pointerTracker.activePoints[0] : new Vector2D();

                            this.touchedSticker = findTouchedSticker();
                            this.startPosition = new Vector2D();
                            this.startPosition.add(this.touchedSticker.getPosition());
                            this.startScale = this.touchedSticker.getScale();
                            this.startAngle = this.touchedSticker.getAngle();
                            this.gestureActive = true;
                        }

                }
                // With one finger down, the sticker follows that finger's motion since the last
                // event. When there is no previous point, the delta is zero.
                if (this.pointerTracker.countActive() == 1) {
                    Vector2D delta = new Vector2D();
                    TouchTracker tracker = this.pointerTracker;
                    // The finger left down is in slot 1 when the first finger lifted before it.
                    int slot = tracker.activePoints[0] != null ? 0 : 1;
                    if (tracker.activePoints[slot] != null) {
                        Vector2D lastPoint = tracker.previousPoints[slot] != null ? tracker.previousPoints[slot] : tracker.activePoints[slot];
                        delta = Vector2D.subtract(tracker.activePoints[slot], lastPoint);
                    }
                    this.startPosition.add(delta);
                } else if (this.pointerTracker.countActive() == 2) {
                    TouchTracker tracker = this.pointerTracker;
                    // Scale is multiplied by the ratio of the current finger spacing to the
                    // spacing at the last event, so fingers 100px apart that move to 150px give
                    // ×1.5. The angle follows the turn of the line between the fingers: going from
                    // horizontal (0) to vertical (π/2) raises it by π/2.
                    Vector2D d1 = TouchTracker.difference(tracker.activePoints[0], tracker.activePoints[1]);
                    Vector2D d0 = tracker.previousPoints[0] != null && tracker.previousPoints[1] != null ? TouchTracker.difference(tracker.previousPoints[0], tracker.previousPoints[1]) : TouchTracker.difference(tracker.activePoints[0], tracker.activePoints[1]);
                    float l1 = d1.length();
                    float l0 = d0.length();
                    // If both fingers were on one point, the scale stays unchanged rather than
                    // dividing by zero.
                    if (l0 != 0.0f) {
                        this.startScale = (l1 / l0) * this.startScale;
                    }
                    this.startAngle -= ((float) (Math.atan2(Vector2D.normalize(d0).y, Vector2D.normalize(d0).x) - Math.atan2(Vector2D.normalize(d1).y, Vector2D.normalize(d1).x)));
                }
                // The sticker keeps this same Vector2D, so later adds move it directly until the
                // next gesture creates a new one.
                this.touchedSticker.setPosition(this.startPosition);
                this.touchedSticker.setScale(this.startScale);
                this.touchedSticker.setAngle(this.startAngle);
                this.touchedSticker.invalidate();
            }
        } catch (Throwable th) {
        }
        // Every event is consumed, and any Throwable thrown while handling it is caught and
        // dropped.
        return true;
    }


    /**
     * Hit-tests against each sticker's box from its last draw. A box from left 250 to right 550
     * matches a touch at x 560, since 550 ≥ 540 and 250 ≤ 580. With no hit, the previous selection
     * is returned.
     */
    private StickerView findTouchedSticker() {
        int size = stickers.size();
        StickerView sv = this.selectedSticker;
        if (size == 1) {
            sv = (StickerView) stickers.get(0);
        }
        if (size > 1) {
            for (int i = 0; i < stickers.size(); i++) {
                StickerView sv0 = (StickerView) stickers.get(i);
                Rect rect = sv0.getDrawedRect();
                CameraLog.logVerbose("HITtest pressX: " + touchPoint.x + " y " + touchPoint.y);
                CameraLog.logVerbose("HITtest rect: l: " + rect.left + " r: " + rect.right + " T " + rect.top + " B " + rect.bottom);
                // hit test with a 20px tolerance; the last matching sticker wins
                if (rect.right >= touchPoint.x - 20.0f && rect.left <= touchPoint.x + 20.0f && rect.bottom >= touchPoint.y - 20.0f && rect.top <= touchPoint.y + 20.0f) {
                    sv = sv0;
                }
            }
        }
        this.selectedSticker = sv;
        return sv;
    }
}
