// The host's part in starting the app here, with Robolectric as the device: it serves
// stubs/config.json from a local server, points the splash screen's config URL setting at it,
// launches SplashActivity and then each activity that a screen starts, and prints each screen's
// class and the state of its views. Run it with: mvn -B test -Dtest=Launch
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.SplashActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(Files.readString(Paths.get("stubs/config.json"))));
            server.start();
            System.setProperty("splash.config.url", server.url("/config.json").toString());

            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (activity != null) {
                Intent next = waitForStartedActivity(activity);
                print(activity);
                if (next == null) {
                    String toast = ShadowToast.getTextOfLatestToast();
                    System.out.println(toast != null ? "Toast: " + toast : "No further screen started.");
                    return;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        }
    }

    /** Runs the main looper, for up to five seconds, until the screen starts another one. */
    static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        line.append(view.getVisibility() == View.VISIBLE ? " visible" : " hidden").append(view.isEnabled() ? " enabled" : " disabled");
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
