package app.touch;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {
    /**
     * The colour the context's theme gives the attribute, following references.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so data holds the final colour.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
