/*
 * Robolectric tests of the battery tab, index 5, and of BatteryFragment's three code-to-name
 * mappers.
 */
package com.garlemex;

import static org.junit.Assert.assertEquals;

import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {

    /**
     * SamplePhone.start runs after the broadcast, so the fragment's single read at view creation
     * sees it.
     */
    @Test
    public void batteryTabShowsTheBroadcastsState() {
        // Sends a sticky broadcast: level 76 of 100, charging over USB, good health, 315 tenths of
        // a degree and 4150 millivolts.
        SamplePhone.battery(76, 100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_PLUGGED_USB, 315, 4150);

        // The rows come in the order the fragment adds them; 315 tenths shows as 31.5°C, and
        // "Li-ion" is the technology that SamplePhone.battery always sets.
        assertEquals(Arrays.asList("Level: 76.0%", "Status: Charging", "Health: Good", "Power Source: USB",
                        "Technology: Li-ion", "Temperature: 31.5\u00B0C", "Voltage: 4150 mV"),
                SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 5)));
    }

    @Test
    public void batteryTabWithoutABroadcastShowsOnlyTheLevel() {
        // No broadcast was sent, so only the Level row remains and BatteryStatus reports 0.
        assertEquals(Collections.singletonList("Level: 0.0%"),
                SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 5)));
    }

    @Test
    public void codesMapToNames() {
        assertEquals("Charging", BatteryFragment.getStatusName(BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals("Discharging", BatteryFragment.getStatusName(BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals("Full", BatteryFragment.getStatusName(BatteryManager.BATTERY_STATUS_FULL));
        assertEquals("Not charging", BatteryFragment.getStatusName(BatteryManager.BATTERY_STATUS_NOT_CHARGING));
        // The named UNKNOWN codes take the default branch rather than a case of their own.
        assertEquals("Unknown", BatteryFragment.getStatusName(BatteryManager.BATTERY_STATUS_UNKNOWN));

        assertEquals("Good", BatteryFragment.getHealthName(BatteryManager.BATTERY_HEALTH_GOOD));
        assertEquals("Overheat", BatteryFragment.getHealthName(BatteryManager.BATTERY_HEALTH_OVERHEAT));
        assertEquals("Dead", BatteryFragment.getHealthName(BatteryManager.BATTERY_HEALTH_DEAD));
        assertEquals("Over voltage", BatteryFragment.getHealthName(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE));
        assertEquals("Failure", BatteryFragment.getHealthName(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE));
        assertEquals("Cold", BatteryFragment.getHealthName(BatteryManager.BATTERY_HEALTH_COLD));
        assertEquals("Unknown", BatteryFragment.getHealthName(BatteryManager.BATTERY_HEALTH_UNKNOWN));

        assertEquals("AC", BatteryFragment.getPowerSourceName(BatteryManager.BATTERY_PLUGGED_AC));
        assertEquals("USB", BatteryFragment.getPowerSourceName(BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals("Wireless", BatteryFragment.getPowerSourceName(BatteryManager.BATTERY_PLUGGED_WIRELESS));
        // Zero matches no plug constant, so it falls to the default "Battery".
        assertEquals("Battery", BatteryFragment.getPowerSourceName(0));
    }
}
