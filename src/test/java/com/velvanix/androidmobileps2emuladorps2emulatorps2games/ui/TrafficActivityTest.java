/*
 * Robolectric test for the screen that shows an AdMob banner above a button and opens the intent's
 * app link when that button is tapped. It checks where the views sit after setup and which VIEW
 * intent the click starts.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficActivityTest {
    @Test
    public void tapOpensTheAppLink() {
        // showAdmob yes with banner1 asks for the banner, and appLink is the address the button
        // must open unchanged, query included.
        Intent intent = new Intent().putExtra("appLink", "https://example.com/app?id=7").putExtra("showAdmob", "yes").putExtra("banner1", "ab");
        TrafficActivity screen = Robolectric.buildActivity(TrafficActivity.class, intent).setup().get();
        ViewGroup layout = screen.findViewById(R.id.traffic_layout);
        // The banner is added as the first child of the layout.
        View banner = layout.getChildAt(0);
        assertTrue(banner instanceof AdView);
        // The button is shown within the screen, under the banner.
        View button = screen.findViewById(R.id.traffic_button);
        assertTrue(button.isShown());
        // The button sits fully below the banner and inside the layout's height, so it is neither
        // overlapped nor cut off.
        assertTrue(banner.getHeight() > 0 && button.getTop() >= banner.getBottom());
        assertTrue(button.getHeight() > 0 && button.getBottom() <= layout.getHeight());

        button.performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The data must equal the extra exactly.
        assertEquals(Uri.parse("https://example.com/app?id=7"), opened.getData());
    }
}
