// Stand-in for the support library's marker of activities that provide a drawer toggle delegate.
package compat;

public interface ToggleDelegateProvider {
}
