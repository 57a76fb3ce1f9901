/*
 * Implements a touch button that draws an icon stretched to its bounds, with an optional centred
 * text label. It reports its pressed state to the shared InputManager under its button id. press
 * and release update the drawn state and the input state together, so the picture and the emulated
 * button stay in step.
 */
package app.touch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.InputManager;

public final class ButtonControl extends TouchControl {
    public final int buttonId;
    public final String label;
    public final Bitmap icon;
    /**
     * Read by draw to choose the tinted look. Only press and release set it.
     */
    public boolean pressed;

    public ButtonControl(final RectF bounds, final int buttonId, final Bitmap icon, final String label) {
        super(bounds);
        this.pressed = false;
        this.buttonId = buttonId;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final void draw(final Canvas canvas) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        if (pressed) {
            // While the button is held, a lighting filter multiplies the icon's colours, giving
            // pressed feedback without a second bitmap.
            paint.setColorFilter(new LightingColorFilter(-4473925, 0));
        }
        canvas.drawBitmap(this.icon, null, this.bounds, paint);
        if (!TextUtils.isEmpty(label)) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(40.0f);
            // Ascent is negative and descent positive, so half their sum is the offset from the
            // baseline to the middle of the text. For example, ascent -37 and descent 10 give
            // -13.5, which puts the baseline 13.5 px below the centre and centres the glyphs
            // vertically.
            float ascent = paint.ascent() + paint.descent();
            canvas.drawText(this.label, this.bounds.centerX(), this.bounds.centerY() - (ascent / 2.0f), paint);
        }
    }

    @Override
    public final void press(float x, float y) {
        this.pressed = true;
        InputManager.setButtonState(buttonId, true);
    }

    @Override
    public final void release() {
        pressed = false;
        InputManager.setButtonState(buttonId, false);
    }
}
