// Stand-in for the support library's toggle delegate of a support activity: the action bar of the
// delegate's activity.
package compat;

public class ActionBarToggleImpl extends FrameworkToggleDelegate {
    public ActionBarToggleImpl(DelegateImpl delegate) {
        super(delegate.activity);
    }
}
