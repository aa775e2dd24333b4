/*
 * Robolectric tests of MainActivity: its eight tab titles in order, the two-way link between tabs
 * and pager, the phone-state permission request and its denial, and the selection counter that
 * shows an interstitial on every sixth tab selection.
 */
package com.garlemex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheEightTabs() {
        TabLayout tabLayout = SamplePhone.start().findViewById(R.id.tabLayout);
        String[] titles = {"DASHBOARD", "GENERAL", "DEVICE ID", "CPU", "DISPLAY", "BATTERY", "MEMORY", "SENSORS"};
        assertEquals(titles.length, tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabLayout.getTabAt(i).getText());
        }
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity activity = SamplePhone.start();
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        ViewPager viewPager = activity.findViewById(R.id.viewPager);

        // A tab tap moves the pager to the same index.
        SamplePhone.select(activity, 4);
        assertEquals(4, viewPager.getCurrentItem());

        viewPager.setCurrentItem(6);
        // Idling the main looper runs the work pending on it before the tab selection is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(6, tabLayout.getSelectedTabPosition());
    }

    @Test
    public void asksForPhoneStateAndFinishesWhenDenied() {
        MainActivity activity = SamplePhone.start();
        // Starting the activity already requested the permission, with request code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};

        activity.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant leaves the activity running; a denial with the same code finishes it.
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsAtEverySixthSelection() {
        MainActivity activity = SamplePhone.start();
        // MainActivity names its preferences after a field that is never set.
        SharedPreferences settings = activity.getSharedPreferences("null", Context.MODE_PRIVATE);

        // Five taps, on tabs 1 to 5, each raise the stored count by one.
        for (int i = 1; i <= 5; i++) {
            SamplePhone.select(activity, i);
        }
        assertEquals(5, settings.getInt("count", 0));
        // Five selections stay below the threshold, so no ad has been shown yet.
        assertEquals(0, interstitialsShown());

        // A swipe selects the tab too, and counts once.
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(6);
        shadowOf(getMainLooper()).idle();
        // The sixth selection resets the count to 0 and shows exactly one interstitial.
        assertEquals(0, settings.getInt("count", 0));
        assertEquals(1, interstitialsShown());
    }

    /**
     * Counts the "Ads" log lines that InterstitialAd.show writes, matched by their text.
     */
    private static long interstitialsShown() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.contains("interstitial shown")).count();
    }
}
