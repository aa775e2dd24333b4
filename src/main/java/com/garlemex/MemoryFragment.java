/*
 * Shows the device's RAM and internal storage figures on the memory tab. onCreateView binds the
 * text views and fills each one from the helpers below. RAM numbers come from
 * ActivityManager.MemoryInfo, and storage numbers come from StatFs on the data directory through
 * the nested DeviceMemory class. Values are whole megabytes shown as floats with a "-MB" suffix,
 * except total RAM, which is scaled to a readable unit. The figures are read each time the view is
 * created.
 */
package com.garlemex;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

public class MemoryFragment extends Fragment {


    TextView tv_free_ram_av,tv_used_ram_av,tv_total_ram_av,tv_free_rom_av,tv_used_rom_av,tv_total_rom_av,
            tv_used_internal_av,tv_total_internal_av,tv_free_internal_av,
            tv_free_ram_pct,tv_used_ram_pct,tv_free_rom_pct,tv_used_rom_pct,tv_free_internal_pct,tv_used_internal_pct;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_memory, container, false);


        tv_free_ram_av=view.findViewById(R.id.tv_free_ram_av);
        tv_used_ram_av=view.findViewById(R.id.tv_used_ram_av);
        tv_total_ram_av=view.findViewById(R.id.tv_total_ram_av);
        tv_free_rom_av=view.findViewById(R.id.tv_free_rom_av);
        tv_used_rom_av=view.findViewById(R.id.tv_used_rom_av);
        tv_total_rom_av=view.findViewById(R.id.tv_total_rom_av);
        tv_free_internal_av=view.findViewById(R.id.tv_free_internal_av);
        tv_used_internal_av=view.findViewById(R.id.tv_used_internal_av);
        tv_total_internal_av=view.findViewById(R.id.tv_total_internal_av);

        // Each number is concatenated as a float, so whole megabytes print with a trailing .0, for
        // example 1843.0-MB.
        tv_free_ram_av.setText(freeRamMemorySize()+"-MB");
        tv_total_ram_av.setText(""+getMemorySizeHumanized());
        tv_used_ram_av.setText(usedRam()+"-MB");
        // The ROM rows and the internal rows both read the data directory, so the two sets show
        // the same numbers.
        tv_free_rom_av.setText((Float.valueOf((DeviceMemory.getInternalFreeSpace()))+"-MB"));
        tv_total_rom_av.setText((Float.valueOf(DeviceMemory.getInternalStorageSpace())+"-MB"));
        tv_used_rom_av.setText((Float.valueOf(DeviceMemory.getInternalUsedSpace())+"-MB"));
        tv_free_internal_av.setText((Float.valueOf(DeviceMemory.getInternalFreeSpace())+"-MB"));
        tv_used_internal_av.setText((Float.valueOf(DeviceMemory.getInternalUsedSpace())+"-MB"));
        tv_total_internal_av.setText((Float.valueOf(DeviceMemory.getInternalStorageSpace())+"-MB"));



        return view;
    }


    /**
     * Returns total RAM in the largest unit whose value is above 1, with at most two decimals. For
     * example, 3221225472 bytes gives tb of about 0.003 and gb of exactly 3, so the result is "3
     * GB". Because the test is strictly greater than 1, exactly 1073741824 bytes falls through to
     * "1024 MB".
     */
    public String  getMemorySizeHumanized(){
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // getActivity needs the fragment to be attached, which holds when this is called from
        // onCreateView.
        ActivityManager activityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        long totalBytes = 0;
        String result = "";
        // totalMem exists only from API 16; on older devices totalBytes stays 0 and the result is
        // "0 Bytes".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            totalBytes = mi.totalMem;
        double ky = totalBytes / 1024.;
        double mg = totalBytes / 1048576.;
        double gb = totalBytes / 1073741824.;
        double tb = totalBytes / 1099511627776.;
        if (tb > 1)
            result = decimalFormat.format(tb).concat(" TB");
        else if (gb > 1)
            result = decimalFormat.format(gb).concat(" GB");
        else if (mg > 1)
            result = decimalFormat.format(mg).concat(" MB");
        else if (ky > 1)
            result = decimalFormat.format(ky).concat(" KB");
        else
            result = decimalFormat.format(totalBytes).concat(" Bytes");
        return result;
    }

    private float freeRamMemorySize() {
        Context context = getActivity().getApplicationContext();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Integer division truncates to whole MB before the value widens to float, so 1.9 MB of
        // free memory is reported as 1.
        long availableMegs = mi.availMem / 1048576L;
        return availableMegs;
    }

    private float totalRamMemorySize() {
        Context context = getActivity().getApplicationContext();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Uses the same whole-MB truncation as freeRamMemorySize. Reading totalMem needs API 16,
        // which usedRam checks before calling this.
        long totalMegs = mi.totalMem / 1048576L;
        return totalMegs;
    }


    private float usedRam(){
        float used=0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Total and free are each truncated separately, so the difference can be off by up to
            // one MB from the exact amount used.
            used=totalRamMemorySize()-freeRamMemorySize();
        }
        // Below API 16 this stays 0.
        return used;

    }

    public static class DeviceMemory {
        public static float getInternalStorageSpace() {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            // The (long) cast makes the product 64-bit. For example, 30,000,000 blocks of 4096
            // bytes is 122,880,000,000 bytes, far past int range. The long division then gives
            // 117187 MB with the fraction already dropped, so the rounding has nothing left to
            // round.
            return Math.round((long) statFs.getBlockCount() * statFs.getBlockSize() / 1048576L);
        }

        public static float getInternalFreeSpace() {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            // Counts only blocks available to apps, so any space reserved from apps is not counted
            // as free.
            return Math.round((long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576L);
        }

        public static float getInternalUsedSpace() {
            // Computed from two separate StatFs reads, each already in whole MB.
            return getInternalStorageSpace() - getInternalFreeSpace();
        }

    }



}
