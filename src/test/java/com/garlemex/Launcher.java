package com.garlemex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The README's start command: runs the app in Robolectric on a sample phone. It plays the phone
 * (battery, storage, RAM, SIM, sensors) and the user (allows READ_PHONE_STATE, taps each tab) and
 * prints each tab's title and the texts on its page, with the app's log lines.
 * Its name is not one that `mvn test` picks up.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Context context = SamplePhone.context();
        shadowOf(SamplePhone.context()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SamplePhone.battery(76, 100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_PLUGGED_USB, 315, 4150);
        SamplePhone.storage(16777216, 4194304);
        SamplePhone.memory(4294967296L, 1610612736L);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        shadowOf(telephony).setSimSerialNumber("8991101200003204510");
        shadowOf(telephony).setSubscriberId("310260000000000");
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[]{Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_PROXIMITY, Sensor.TYPE_LIGHT}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }

        MainActivity activity = SamplePhone.start();
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            System.out.println("\n== " + tabLayout.getTabAt(i).getText());
            for (String text : SamplePhone.texts(SamplePhone.select(activity, i))) {
                System.out.println("   " + text);
            }
        }
    }
}
