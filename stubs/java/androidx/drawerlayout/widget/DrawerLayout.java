// Stand-in for the support library's DrawerLayout: a FrameLayout whose children with a start or end
// layout_gravity are drawers, hidden while closed and shown over the content while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public static boolean isDrawerVisible(View drawer) {
        return isDrawerOpen(drawer);
    }

    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.START) == Gravity.START) {
            return "START";
        }
        return (gravity & Gravity.END) == Gravity.END ? "END" : Integer.toHexString(gravity);
    }

    public static int drawerGravity(View child) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        // A child with no layout_gravity (-1) is content, not a drawer.
        return params.gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0 : params.gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerGravity(child) != 0) {
            child.setVisibility(View.GONE);
        }
    }

    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) == (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)) {
                return child;
            }
        }
        return null;
    }

    /** Nothing locks a drawer in this app, so every drawer is unlocked (0). */
    public int getDrawerLockMode(int gravity) {
        return 0;
    }

    /**
     * Shows at once and accepts any view, unlike the support library, which slides it in and
     * throws for a non-drawer.
     */
    public void openDrawer(View drawer) {
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(View.GONE);
    }
}
