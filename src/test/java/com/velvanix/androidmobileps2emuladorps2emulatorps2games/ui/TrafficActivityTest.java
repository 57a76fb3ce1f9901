package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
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
        Intent intent = new Intent().putExtra("appLink", "https://example.com/app?id=7").putExtra("showAdmob", "yes").putExtra("banner1", "ab");
        TrafficActivity screen = Robolectric.buildActivity(TrafficActivity.class, intent).setup().get();
        assertTrue(((ViewGroup) screen.findViewById(R.id.traffic_layout)).getChildAt(0) instanceof AdView);

        screen.findViewById(R.id.traffic_button).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/app?id=7"), opened.getData());
    }
}
