/*
 * Builds the battery tab as a list of label/value rows. The first row is the charge level from
 * DashboardFragment.BatteryStatus; when a sticky battery broadcast exists, six more rows are read
 * from its extras. The three static mappers turn the broadcast's integer codes into names and fall
 * back to a default for any other code. The rows go into a ListviewAdpter inside a vertical
 * RecyclerView, and they are read once, when the view is created, so later broadcasts do not
 * change them.
 */
package com.garlemex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the battery's state from the last sticky ACTION_BATTERY_CHANGED broadcast. With no
 * broadcast (a device with no battery) only the level is listed.
 */
public class BatteryFragment extends Fragment {
    RecyclerView battery_fragmentrecl;
    /**
     * Rebuilt from scratch each time the view is created, so rows never pile up across
     * recreations.
     */
    ArrayList<DeviceInfoModel> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_battery, container, false);
        battery_fragmentrecl = v.findViewById(R.id.battery_fragmentrecl);
        list = new ArrayList<>();

        // BatteryStatus yields a float, so the row reads like "76.0%" with a decimal.
        list.add(new DeviceInfoModel("Level", DashboardFragment.BatteryStatus(getContext()) + "%"));
        // A null receiver registers nothing; it only returns the last sticky broadcast.
        Intent batteryIntent = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            // A missing extra reads as -1, which the mappers turn into "Unknown".
            list.add(new DeviceInfoModel("Status", getStatusName(batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1))));
            list.add(new DeviceInfoModel("Health", getHealthName(batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1))));
            // A missing plug extra reads as 0, which maps to "Battery".
            list.add(new DeviceInfoModel("Power Source", getPowerSourceName(batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0))));
            // getStringExtra gives null when the broadcast lacks this extra.
            list.add(new DeviceInfoModel("Technology", batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)));
            // The broadcast gives tenths of a degree: 315 is 31.5°C.
            list.add(new DeviceInfoModel("Temperature", batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + "\u00B0C"));
            // Shown as the broadcast's raw integer, so 4150 becomes "4150 mV".
            list.add(new DeviceInfoModel("Voltage", batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV"));
        }
        ListviewAdpter adpter = new ListviewAdpter(getContext(), list);
        battery_fragmentrecl.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        battery_fragmentrecl.setAdapter(adpter);
        return v;
    }

    /**
     * Package-private and static, so tests call it without a fragment; any code outside the four
     * named ones, including -1 and BATTERY_STATUS_UNKNOWN, gives "Unknown".
     */
    static String getStatusName(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not charging";
            default:
                return "Unknown";
        }
    }

    /**
     * Six codes have names; BATTERY_HEALTH_UNKNOWN, -1 and any other value give "Unknown".
     */
    static String getHealthName(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                return "Unknown";
        }
    }

    /**
     * Matches the value exactly against the three plug constants; anything else, 0 included, gives
     * "Battery".
     */
    static String getPowerSourceName(int plugged) {
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            default:
                return "Battery";
        }
    }
}
