/*
 * Builds touch controls from InputManager's text layout whenever the view's size changes, draws
 * them, and routes multi-touch events to them. A control counts as free while its pointerId is -1.
 * A down claims the first free control under the finger. A move is passed to each control held by
 * one of the moving pointers. An up or cancel frees the controls it ends. Because every size
 * change clears and rebuilds the list, the controls in use are always for the current view size.
 */
package app.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.InputManager;

import java.util.ArrayList;

/**
 * The on-screen pad: the buttons and sticks of InputManager's layout for the view's size. Each
 * pointer drives the control it first touched until it lifts.
 */
public final class VirtualPadView extends View {
    /**
     * Kept in layout-line order; on a down the first free control containing the point wins, so
     * this order settles overlapping bounds.
     */
    public final ArrayList<TouchControl> controls = new ArrayList<>();

    public VirtualPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Cleared first so a later size change replaces the controls instead of appending a second
        // set.
        controls.clear();
        // Each icon is decoded once per size change and shared by every control of its kind.
        Bitmap buttonIcon = BitmapFactory.decodeResource(getResources(), R.drawable.pad_button);
        Bitmap stickIcon = BitmapFactory.decodeResource(getResources(), R.drawable.pad_stick);
        // One item a line: "button id left top right bottom label" or "stick axisX axisY left top
        // right bottom".
        for (String line : InputManager.getVirtualPadItems(width, height).split("\n")) {
            // fields[0] is the kind; any other kind, including the single empty field an empty
            // line gives, is skipped.
            String[] fields = line.split(" ");
            if (fields[0].equals("button")) {
                // Example: "button 3 10 20 60 70 X" gives id 3, bounds left 10, top 20, right 60,
                // bottom 70, and label "X" from fields[6].
                controls.add(new ButtonControl(bounds(fields, 2), Integer.parseInt(fields[1]), buttonIcon, fields[6]));
            } else if (fields[0].equals("stick")) {
                // A stick's bounds start at fields[3], after its two axis ids.
                controls.add(new StickControl(bounds(fields, 3), Integer.parseInt(fields[1]), Integer.parseInt(fields[2]), stickIcon));
            }
        }
        invalidate();
    }

    /**
     * Reads left, top, right and bottom from four fields starting at first; a short line throws
     * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
     */
    static RectF bounds(String[] fields, int first) {
        return new RectF(Float.parseFloat(fields[first]), Float.parseFloat(fields[first + 1]),
                Float.parseFloat(fields[first + 2]), Float.parseFloat(fields[first + 3]));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TouchControl control : controls) {
            control.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action drops the pointer-index bits, which getActionIndex returns separately;
        // together they name the pointer that went down or up.
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            float x = event.getX(index), y = event.getY(index);
            for (TouchControl control : controls) {
                // A held control is passed over and the search goes on to a later free control
                // under the same point; at most one control is claimed per down.
                if (control.pointerId == -1 && control.bounds.contains(x, y)) {
                    control.pointerId = pointerId;
                    control.press(x, y);
                    break;
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // A move event carries every pointer still down, so each one is matched against the
            // controls it holds.
            for (int i = 0; i < event.getPointerCount(); i++) {
                for (TouchControl control : controls) {
                    if (control.pointerId == event.getPointerId(i)) {
                        control.move(event.getX(i), event.getY(i));
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            // A cancel lifts every pointer at once.
            for (TouchControl control : controls) {
                // On a pointer up, only the control held by the lifting pointer is freed; free
                // controls are skipped, so release runs once per press.
                if (control.pointerId != -1 && (control.pointerId == pointerId || action == MotionEvent.ACTION_CANCEL)) {
                    control.pointerId = -1;
                    control.release();
                }
            }
        }
        // Redraws after every event, and returning true keeps the rest of the gesture coming to
        // this view.
        invalidate();
        return true;
    }
}
