/*
 * Base type for on-screen controls: each holds a fixed bounds rectangle and a pointer id, draws
 * itself and reacts to press, an optional move and release.
 */
package app.touch;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class TouchControl {
    public int pointerId = -1;
    public final RectF bounds;

    public TouchControl(RectF bounds) {
        this.bounds = bounds;
    }

    public abstract void draw(Canvas canvas);

    public abstract void press(float x, float y);

    /**
     * Empty by default, so only controls that track dragging, such as the stick, need to override
     * it.
     */
    public void move(float x, float y) {
    }

    public abstract void release();
}
