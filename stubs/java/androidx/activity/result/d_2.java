// Stand-in for a support-library helper the app calls: w checks that a list item is of the support
// library's item type, of which this app builds none, so only null passes.
package androidx.activity.result;

public final class d_2 {
    public static void w(Object item) {
        if (item != null) {
            throw new ClassCastException(item.getClass().getName() + " is not a list item");
        }
    }
}
