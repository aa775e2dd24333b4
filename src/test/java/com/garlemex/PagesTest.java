/*
 * Robolectric tests that give the sample phone known RAM, storage, battery, build, telephony,
 * screen and sensor values, open one tab per test through SamplePhone, and compare the page's
 * texts with values worked out from those inputs. Other tests call the fragments' helpers directly
 * to check the rules behind the numbers: total RAM units, density names and the battery
 * percentage.
 */
package com.garlemex;

import static org.hamcrest.CoreMatchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;
import java.util.List;

/** The six tabs that the first commit holds, and the rules their values rest on. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void dashboardShowsRamRomBatteryAndCores() {
        // 3 GB of RAM with 1536 MB available, so the RAM percentage is 50.
        SamplePhone.memory(3221225472L, 1610612736L);
        // 16777216 blocks of 4096 bytes are 65536 MB and the 4194304 free blocks are 16384 MB;
        // that leaves 49152 MB used, which is 75 percent.
        SamplePhone.storage(16777216, 4194304);
        // Level 45 of 100 shows as 45.0 percent.
        SamplePhone.battery(45, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 0, 300, 3900);

        View page = SamplePhone.select(SamplePhone.start(), 0);

        assertThat(SamplePhone.texts(page), hasItems("total_ram: 3 GB", "free_ram: 1536.0-MB", "ram_percentage: 50.0%",
                "total_rom: 65536.0-MB", "free_rom: 16384.0-MB", "rom_percentage: 75.0%",
                "battery_percentage: 45.0%", "tv_voltage: 1000 mA",
                "cpu_core: " + Runtime.getRuntime().availableProcessors()));
        // The progress bars take the same percentages as whole numbers.
        assertEquals(50, ((ProgressBar) page.findViewById(R.id.ram_progressbar)).getProgress());
        assertEquals(75, ((ProgressBar) page.findViewById(R.id.rom_progressbar)).getProgress());
        assertEquals(45, ((ProgressBar) page.findViewById(R.id.battery_progressbar)).getProgress());
        // No thermal zone can be read here: the temperature and its label are hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_temperature).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv43).getVisibility());
    }

    @Test
    public void generalListsBuildValues() {
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setManufacturer("Google");

        assertThat(SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 1)), hasItems("Model: Pixel 9",
                "Manufacture: Google", "Api Level: " + Build.VERSION.SDK_INT, "Kernel: " + System.getProperty("os.version")));
    }

    @Test
    public void deviceIdListsIdentifiersOnceAllowed() {
        TelephonyManager telephony = (TelephonyManager) SamplePhone.context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(telephony).setSimSerialNumber("8991101200003204510");
        shadowOf(telephony).setSubscriberId("310260000000000");
        ShadowBuild.setSerial("R58M12345");

        // Before the grant the phone refuses the identifiers, and the page lists the other rows.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        // Only these four rows appear, in this order, while the identifier rows are left out.
        assertEquals(Arrays.asList("Android Device ID: ", "Wi-Fi Mac Address: 02:00:00:00:00:00", "IP Address: 0.0.0.0",
                "Build Fingerprint: " + Build.FINGERPRINT), SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 2)));

        // Both the app's permission and the telephony service's own check must allow access before
        // the identifier rows show.
        shadowOf(SamplePhone.context()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(telephony).setReadPhoneStatePermission(true);
        assertThat(SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 2)), hasItems(
                "IMEI,MEID or ESN: 356938035643809", "Hardware Serial No.: R58M12345",
                "Sim Card Serial No.: 8991101200003204510", "Sim Subscriber ID: 310260000000000"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void displayShowsResolutionDensityAndPortrait() {
        // 360 by 640 dp at xhdpi, twice the baseline density, gives 720 by 1280 pixels and a
        // density of 320.
        List<String> rows = SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 4));

        assertThat(rows, hasItems("Resolution: 720*1280 pixel ", "Density: 320xhdpi", "Orientation: 1"));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void naturallyLandscapeScreenIsLandscape() {
        // Width larger than height gives orientation 0, where the portrait screen above gave 1.
        assertThat(SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 4)), hasItems("Orientation: 0"));
    }

    @Test
    public void densityNameHasTheDpiAndItsBucket() {
        // Bucket limits are inclusive at the top: 120 is still ldpi but 121 is mdpi, and anything
        // over 480 is xxxhdpi.
        String[][] cases = {{"120", "ldpi"}, {"121", "mdpi"}, {"160", "mdpi"}, {"240", "hdpi"},
                {"320", "xhdpi"}, {"480", "xxhdpi"}, {"481", "xxxhdpi"}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0] + "dpi");
            // The name is the dpi number with the bucket right after it, as in "320xhdpi".
            assertEquals(c[0] + c[1], DisplayFragment.getDensityName(SamplePhone.context()));
        }
    }

    @Test
    public void memoryShowsFreeUsedAndTotal() {
        // 4 GB total with 1024 MB available leaves 3072 MB used.
        SamplePhone.memory(4294967296L, 1073741824L);
        // 262144 blocks are 1024 MB; with 65536 blocks, or 256 MB, free, 768 MB is used.
        SamplePhone.storage(262144, 65536);

        assertThat(SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 6)), hasItems(
                "tv_free_ram_av: 1024.0-MB", "tv_used_ram_av: 3072.0-MB", "tv_total_ram_av: 4 GB",
                "tv_free_rom_av: 256.0-MB", "tv_used_rom_av: 768.0-MB", "tv_total_rom_av: 1024.0-MB",
                "tv_used_internal_av: 768.0-MB"));
    }

    @Test
    public void sensorsShowPresentAndAbsentSensors() {
        SensorManager sensorManager = (SensorManager) SamplePhone.context().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));

        List<String> rows = SamplePhone.texts(SamplePhone.select(SamplePhone.start(), 7));

        // A present sensor shows the sensor's own text, which includes its type.
        assertTrue(rows.get(0), rows.get(0).startsWith("MAGNETIC SENSOR: {Sensor ") && rows.get(0).contains("type=2"));
        // An absent sensor shows the text "null".
        assertEquals("GRAVITY SENSOR: null", rows.get(1));
    }

    @Test
    public void totalRamTakesTheLargestUnitAboveOne() {
        MainActivity activity = SamplePhone.start();
        // Selecting tab 6 first brings the memory page into being before it is looked up by tag.
        SamplePhone.select(activity, 6);
        DashboardFragment dashboard = (DashboardFragment) SamplePhone.page(activity, 0);
        MemoryFragment memory = (MemoryFragment) SamplePhone.page(activity, 6);
        // 1.5 times 1024 to the fourth power bytes gives "1.5 TB"; exactly 1 GB and exactly 1 KB
        // drop to the next unit down, "1024 MB" and "1024 Bytes", because the chosen unit must
        // exceed one.
        Object[][] cases = {{1649267441664L, "1.5 TB"}, {3221225472L, "3 GB"}, {1073741824L, "1024 MB"},
                {524288L, "512 KB"}, {1024L, "1024 Bytes"}};
        for (Object[] c : cases) {
            // The total is reset after the pages exist, so both methods must read the memory info
            // on each call.
            SamplePhone.memory((Long) c[0], 0);
            assertEquals(c[1], dashboard.getMemorySizeHumanized());
            assertEquals(c[1], memory.getMemorySizeHumanized());
        }
    }

    @Test
    public void batteryLevelIsARoundedPercentOrZeroWithoutBattery() {
        // With no sticky broadcast the level is 0.
        assertEquals(0f, DashboardFragment.BatteryStatus(SamplePhone.context()), 0f);

        SamplePhone.battery(2, 3, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_HEALTH_GOOD, 0, 250, 4000);
        // 2 of 3 is 66.67 percent, rounded to 67.
        assertEquals(67f, DashboardFragment.BatteryStatus(SamplePhone.context()), 0f);
    }
}
