/*
 * Tracks up to two fingers by pointer id, keeping each finger's current and previous position in
 * slots 0 and 1 so that TouchManager can compute drag, pinch and rotation. update must see every
 * event in order: it clears a slot when that finger lifts, and otherwise moves current to previous
 * before storing the new position.
 */
package com.pelvotec.tatooPhoto.gesture;

import android.view.MotionEvent;

import com.pelvotec.tatooPhoto.geometry.Vector2D;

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
     * Returns b minus a, the vector from a to b. A null argument throws.
     */
    static Vector2D difference(Vector2D a, Vector2D b) {
        if (a == null || b == null) {
            throw new RuntimeException("can't do this on nulls");
        }
        return Vector2D.subtract(b, a);
    }


    /**
     * Counts the filled slots, from 0 to 2.
     */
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
        // Masking removes the pointer index bits, so a second finger's lift matches
        // ACTION_POINTER_UP.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
            // The slot of the lifted pointer's id is cleared.
            int pointerId = event.getPointerId(event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            if (pointerId < this.maxPointers) {
                this.activePoints[pointerId] = null;
                this.previousPoints[pointerId] = null;
            }
            return;
        }

        for (int i = 0; i < this.maxPointers; i++) {
            // Pointers with ids past the tracked slots, such as a third finger, are ignored.
            if (i < event.getPointerCount() && event.getPointerId(i) < this.maxPointers) {
                int id = event.getPointerId(i);
                Vector2D pos = new Vector2D(event.getX(i), event.getY(i));
                if (this.activePoints[id] == null) {
                    this.activePoints[id] = pos;
                } else {
                    // Previous is set to the old current even when the check below rejects the new
                    // position. A move from (100,100) to (130,140) is 50px and is accepted. A move
                    // from (100,100) to (180,100) is 80px, so it leaves both equal and the caller
                    // sees zero motion.
                    if (this.previousPoints[id] != null) {
                        this.previousPoints[id].set(this.activePoints[id]);
                    } else {
                        this.previousPoints[id] = new Vector2D(this.activePoints[id]);
                    }
                    // jumps of 64px or more are ignored
                    if (Vector2D.subtract(this.activePoints[id], pos).length() < 64.0f) {
                        this.activePoints[id].set(pos);
                    }
                }
            } else if (event.findPointerIndex(i) < 0) {
                // Slots whose pointer id is no longer down are cleared.
                this.activePoints[i] = null;
                this.previousPoints[i] = null;
            }
        }
    }
}
