// Declaration-only stand-in for an internal type of the AdMob SDK (not rebuilt): it lets the
// app's copies of the SDK's internal classes compile; nothing runs it.
package logging;

public final class Logger {
    public static void log(String message, Throwable error) {
    }
}
