// Stand-in for the support library's drawer arrow: three bars that turn into an arrow as progress
// goes from 0 to 1, mirrored when verticalMirror is set.
package graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;
    public boolean verticalMirror;
    public float progress;

    public ArrowDrawable(Context context) {
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 12f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float half = size / 3f;
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        // The outer bars tilt from the left end towards the arrow head while the middle bar stays as
        // the shaft.
        float left = cx - half, endX = cx + half - progress * half;
        float startY = half * 0.75f * (1 - progress), endY = half * (0.75f + 0.25f * progress);
        Path path = new Path();
        path.moveTo(left, cy);
        path.lineTo(cx + half, cy);
        path.moveTo(left, cy - startY);
        path.lineTo(endX, cy - endY);
        path.moveTo(left, cy + startY);
        path.lineTo(endX, cy + endY);
        canvas.save();
        if (verticalMirror) {
            canvas.scale(-1, 1, cx, cy);
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
