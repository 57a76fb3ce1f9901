/*
 * Implements an analog stick that follows the finger from where it first touched and reports the
 * displacement as two axis values through InputManager. press records the touch origin. move
 * recomputes the offset, clamps it and publishes it. release recentres the stick and zeroes both
 * axes. draw shifts the icon by the current offset.
 */
package app.touch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.InputManager;

public final class StickControl extends TouchControl {
    /**
     * Touch point at press time. Offsets are measured from here, not from the control's centre.
     */
    public PointF origin;
    public PointF offset;
    public final Bitmap icon;
    public final int axisXId, axisYId;

    public StickControl(RectF bounds, int axisXId, int axisYId, Bitmap icon) {
        super(bounds);
        this.origin = new PointF();
        this.offset = new PointF();
        this.axisXId = axisXId;
        this.axisYId = axisYId;
        this.icon = icon;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Copies bounds so that shifting the drawn icon never moves the control's own rectangle.
        RectF rectF = new RectF(this.bounds);
        PointF pointF = this.offset;
        rectF.offset(pointF.x, pointF.y);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(this.icon, null, rectF, paint);
    }

    @Override
    public final void press(float x, float y) {
        this.origin = new PointF(x, y);
        this.offset = new PointF();
    }

    @Override
    public final void move(float x, float y) {
        // One full control width of travel maps to an axis value of 1; the height plays no part.
        float maxTravel = this.bounds.width();

        this.offset = new PointF(x - this.origin.x, y - this.origin.y);

        // Clamp the stick travel to one control width in each direction
        this.offset.x = Math.min(this.offset.x, maxTravel);
        this.offset.x = Math.max(this.offset.x, -maxTravel);

        this.offset.y = Math.min(this.offset.y, maxTravel);
        this.offset.y = Math.max(this.offset.y, -maxTravel);

        // Worked example: width 100, origin (50,50) and finger at (250,20) give offset (200,-30),
        // which is clamped to (100,-30), so the axes report 1.0 and -0.3.
        InputManager.setAxisState(this.axisXId, this.offset.x / maxTravel);
        InputManager.setAxisState(this.axisYId, this.offset.y / maxTravel);
    }

    @Override
    public final void release() {
        this.origin = new PointF();
        this.offset = new PointF();

        // Zeroing both axes when the finger lifts keeps the emulated stick from staying deflected.
        InputManager.setAxisState(this.axisXId, 0.0f);
        InputManager.setAxisState(this.axisYId, 0.0f);
    }
}
