package com.pelvotec.tatooPhoto.gesture;

import android.view.MotionEvent;

import com.pelvotec.tatooPhoto.geometry.Vector2D;

/**
 * Tracks the current and previous positions of up to two pointers, indexed by pointer id.
 */
public final class TouchTracker {


    final Vector2D[] activePoints;


    final Vector2D[] previousPoints;


    private final int maxPointers;

    public TouchTracker() {
        this.maxPointers = 2;
        this.activePoints = new Vector2D[2];
        this.previousPoints = new Vector2D[2];
    }

    /**
     * Returns b minus a; both arguments must be non-null.
     */
    static Vector2D difference(Vector2D a, Vector2D b) {
        if (a == null || b == null) {
            throw new RuntimeException("can't do this on nulls");
        }
        return Vector2D.subtract(b, a);
    }


    public final int countActive() {
        int c = 0;
        for (Vector2D point : this.activePoints) {
            if (point != null) {
                c++;
            }
        }
        return c;
    }


    public final void update(MotionEvent event) {
        // The low byte holds the action; 6 is ACTION_POINTER_UP and 1 is ACTION_UP.
        int action = event.getAction() & 255;
        if (action == 6 || action == 1) {
            // The pointer index is taken from the bits above the low byte, and that slot is
            // cleared.
            int pointerIndex = event.getAction() >> 8;
            this.activePoints[pointerIndex] = null;
            this.previousPoints[pointerIndex] = null;
            return;
        }

        for (int i = 0; i < this.maxPointers; i++) {
            if (i < event.getPointerCount()) {
                int id = event.getPointerId(i);
                Vector2D pos = new Vector2D(event.getX(i), event.getY(i));
                // On first sight a pointer has no previous point, so it produces no movement.
                if (this.activePoints[id] == null) {
                    this.activePoints[id] = pos;
                } else {
                    if (this.previousPoints[id] != null) {
                        // The current point becomes the previous point before the new position is
                        // applied.
                        this.previousPoints[id].set(this.activePoints[id]);
                    } else {
                        this.previousPoints[id] = new Vector2D(this.activePoints[id]);
                    }
                    // jumps of 64px or more are ignored
                    if (Vector2D.subtract(this.activePoints[id], pos).length() < 64.0f) {
                        this.activePoints[id].set(pos);
                    }
                }
            } else {
                // Slots beyond the current pointer count are cleared.
                this.activePoints[i] = null;
                this.previousPoints[i] = null;
            }
        }
    }
}
