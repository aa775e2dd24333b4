/*
 * Builds a one-time snapshot of device health: onCreateView inflates the layout, binds each view
 * and fills it with RAM, storage, battery, CPU-core and temperature readings from the helper
 * methods and the nested DeviceMemory class. RAM figures come from ActivityManager, storage from
 * StatFs on the data directory, and the battery level from the sticky battery broadcast. Battery
 * capacity comes by reflection on a hidden power-profile class, and temperature from a thermal
 * file read through a shell process. The storage percentage is computed once, when the fragment
 * object is constructed, not when the view is made. Helpers that use getActivity() need the
 * fragment attached.
 */
package com.garlemex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class DashboardFragment extends Fragment {
    TextView tv_voltage;
    ProgressBar ram_progressbar, rom_progressbar, cpu_progressbar, battery_progressbar;
    TextView ram_percentage, rom_percentage, battery_percentage;
    TextView total_ram, free_ram;
    TextView total_rom, free_rom, cpu_core, tv_temperature_label;
    TextView tv_temperature;
    IntentFilter intentfilter;

    /**
     * Created with the Looper of the thread that constructs the fragment; it queues only
     * mToastRunnable.
     */
    private Handler mHandler = new Handler();
    private static final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

    /**
     * Evaluated once when the fragment instance is built, so later storage changes do not show
     * here. Both helpers return megabytes as float, so the division is floating: 64000 MB total
     * and 16000 MB free give 48000 * 100 / 64000 = 75.
     */
    float percentUsedRom = Math.round((DeviceMemory.getInternalStorageSpace() - DeviceMemory.getInternalFreeSpace()) * 100 / DeviceMemory.getInternalStorageSpace());

    // Reschedules itself, using each current reading as the token of a delayed post
    private Runnable mToastRunnable = new Runnable() {
        @Override
        public void run() {
            // Every reading is recomputed on each run, but the values only tag the eight posts
            // queued 100 ms ahead and reach no view.
            mHandler.postDelayed(mToastRunnable, getNumberOfCores(), 100);
            mHandler.postDelayed(mToastRunnable, DeviceMemory.getInternalFreeSpace(), 100);
            mHandler.postDelayed(mToastRunnable, DeviceMemory.getInternalStorageSpace(), 100);
            mHandler.postDelayed(mToastRunnable, percentUsedRom, 100);
            mHandler.postDelayed(mToastRunnable, freeRamMemorySize(), 100);
            mHandler.postDelayed(mToastRunnable, getMemorySizeHumanized(), 100);
            mHandler.postDelayed(mToastRunnable, BatteryStatus(getContext()), 100);
            mHandler.postDelayed(mToastRunnable, BatteryCapacity(getContext()), 100);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        tv_voltage = v.findViewById(R.id.tv_voltage);
        ram_progressbar = v.findViewById(R.id.ram_progressbar);
        rom_progressbar = v.findViewById(R.id.rom_progressbar);
        cpu_progressbar = v.findViewById(R.id.cpu_progressbar);
        cpu_core = v.findViewById(R.id.cpu_core);
        battery_progressbar = v.findViewById(R.id.battery_progressbar);
        battery_percentage = v.findViewById(R.id.battery_percentage);
        tv_temperature = v.findViewById(R.id.tv_temperature);
        tv_temperature_label = v.findViewById(R.id.tv43);
        ram_percentage = v.findViewById(R.id.ram_percentage);
        rom_percentage = v.findViewById(R.id.rom_percentage);
        total_ram = v.findViewById(R.id.total_ram);
        free_ram = v.findViewById(R.id.free_ram);
        free_rom = v.findViewById(R.id.free_rom);
        total_rom = v.findViewById(R.id.total_rom);
        intentfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // freeRamMemorySize returns whole megabytes as a float, so this shows e.g. "1536.0-MB".
        free_ram.setText(freeRamMemorySize() + "-MB");
        total_ram.setText("" + getMemorySizeHumanized());
        // The used share of device RAM. Example: 4096 MB total with 1024 MB available gives 75.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        float percentUsedRam = Math.round(100.0F * (memory.totalMem - memory.availMem) / memory.totalMem);
        if (ram_progressbar != null) {
            ram_progressbar.setProgress((int) percentUsedRam);
        }
        // The percentage is a float, so the text reads e.g. "75.0%".
        ram_percentage.setText(percentUsedRam + "%");
        // Both storage helpers return rounded megabytes as floats, so these read e.g.
        // "58593.0-MB".
        free_rom.setText(DeviceMemory.getInternalFreeSpace() + "-MB");
        total_rom.setText(DeviceMemory.getInternalStorageSpace() + "-MB");
        if (rom_progressbar != null) {
            rom_progressbar.setProgress((int) percentUsedRom);
        }
        rom_percentage.setText(percentUsedRom + "%");
        // Shows the power-profile capacity string, such as "3000 mA", or "Unknown" when the
        // reflection fails.
        tv_voltage.setText("" + BatteryCapacity(getContext()));
        // Each BatteryStatus call reads the current sticky broadcast; the whole-number float is
        // cast to int for the bar.
        battery_progressbar.setProgress((int) BatteryStatus(getContext()));
        battery_percentage.setText("" + BatteryStatus(getContext()) + "%");
        // getCpuTemp returns 0 on any failure, and 0 hides both the value and its label; on
        // success it is called again for the text, which starts a second process.
        if (getCpuTemp() != 0) {
            tv_temperature.setText("" + getCpuTemp() + "\u00B0C");
            tv_temperature_label.setVisibility(View.VISIBLE);
        } else {
            tv_temperature.setVisibility(View.GONE);
            tv_temperature_label.setVisibility(View.GONE);
        }

        cpu_core.setText("" + getNumberOfCores());
        return v;
    }

    /**
     * Reads the battery's design capacity from the hidden PowerProfile class by reflection: the
     * first block builds an instance for ctx, and the second calls
     * getAveragePower("battery.capacity") and truncates the Double to int, so 3000.0 gives "3000
     * mA". If construction failed, the instance stays null and the invoke throws, so the result is
     * "Unknown"; any other reflection or cast failure also gives "Unknown".
     */
    public String BatteryCapacity(Context ctx) {
        Object mPowerProfile_ = null;
        try {
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int mBatteryCapacity = 0;
        try {
            mBatteryCapacity = (int) (double) (Double) Class
                    .forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", String.class)
                    .invoke(mPowerProfile_, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
            return "Unknown";
        }
        return mBatteryCapacity + " mA";
    }

    /**
     * Returns the charge percent as a whole number. A null receiver registers nothing and just
     * returns the last sticky battery broadcast. Example: level 45 on scale 100 gives 0.45,
     * rounded to 45. The default scale of 1 keeps the division defined when that extra is absent,
     * and no broadcast at all gives 0.
     */
    public static float BatteryStatus(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);

            float batteryPct = level / (float) scale;
            return Math.round(batteryPct * 100);
        }

        return 0;
    }


    /**
     * CPU temperature in degrees Celsius from thermal zone 0, whose value is in millidegrees:
     * 42000 becomes 42.0. Empty output makes parseFloat throw, and that, like every other failure,
     * returns 0. The process, and with it its streams, is destroyed in every case.
     */
    public float getCpuTemp() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp");
            process.waitFor();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            float temp = Float.parseFloat(line);
            return temp / 1000.0f;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

    }

    static int getNumberOfCores() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Runtime.getRuntime().availableProcessors();
        }
        // Count the cpuN folders, which include cores that are offline.
        return new File("/sys/devices/system/cpu/").listFiles(file -> file.getName().matches("cpu[0-9]+")).length;
    }

    /**
     * Formats total device RAM in the largest unit whose value exceeds 1, with at most two
     * decimals: 3758096384 bytes is 3.5 GB and gives "3.5 GB". The test is strict, so exactly
     * 1073741824 bytes gives GB = 1, falls through and shows "1024 MB".
     */
    public String getMemorySizeHumanized() {

        // Get the Activity Manager
        ActivityManager manager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        // Get a MemoryInfo object for the device's current memory status.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memory);

        DecimalFormat df = new DecimalFormat("#.##");
        // Below Jelly Bean it is 0 and the result is "0 Bytes".
        long totalBytes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? memory.totalMem : 0L;
        double KB = totalBytes / 1024.0;
        double MB = totalBytes / (1024.0 * 1024);
        double GB = totalBytes / (1024.0 * 1024 * 1024);
        double TB = totalBytes / (1024.0 * 1024 * 1024 * 1024);

        return TB > 1 ? df.format(TB).concat(" TB") : GB > 1 ? df.format(GB).concat(" GB") : MB > 1 ? df.format(MB).concat(" MB") : KB > 1 ? df.format(KB).concat(" KB") : df.format(totalBytes).concat(" Bytes");

    }

    /**
     * Available RAM in whole megabytes: availMem is divided by 1048576 with long division, so the
     * remainder is dropped before widening to float; 1610612736 bytes gives 1536.
     */
    private float freeRamMemorySize() {

        Context context = getActivity().getApplicationContext();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        long availableMegs = mi.availMem / 1048576L;
        return availableMegs;
    }


    /**
     * Sizes of the volume holding the data directory in whole megabytes, each read from a fresh
     * StatFs.
     */
    public static class DeviceMemory {


        public static float getInternalStorageSpace() {
            StatFs internalStatFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            long internalTotal;
            long internalTotalBlocks = internalStatFs.getBlockCount();
            long internalBlockSize = internalStatFs.getBlockSize();
            // The block count is held in a long, so the product is computed in long; the long
            // division truncates, so 15000000 blocks of 4096 bytes give 58593. Math.round receives
            // that long widened to float and returns it as int.
            internalTotal = internalTotalBlocks * internalBlockSize / (1024 * 1024); // in megabyte
            return Math.round(internalTotal);
        }

        public static float getInternalFreeSpace() {
            StatFs internalStatFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            long freeSpace;
            // Counts only blocks available to apps, which can be fewer than all free blocks on the
            // volume.
            long internalFreeBlocks = internalStatFs.getAvailableBlocks();
            long internalBlockSize = internalStatFs.getBlockSize();
            freeSpace = internalFreeBlocks * internalBlockSize / (1024 * 1024);  // in mb
            return Math.round(freeSpace);
        }

    }
}
