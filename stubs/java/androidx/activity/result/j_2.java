// Stand-in for a support-library result handler type; the app passes it on and never calls it.
package androidx.activity.result;

public class j_2 {
}
