/*
 * Supplies the pager's pages. getCount reports the tab count given to the constructor, and getItem
 * builds a new fragment for a position. FragmentPagerAdapter calls getItem only when no fragment
 * for that position already exists in the FragmentManager, and it keeps the fragments it creates.
 */
package com.garlemex;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyAdapter extends FragmentPagerAdapter {

    private Context myContext;
    int totalTabs;

    public MyAdapter(MainActivity context, FragmentManager fm, int totalTabs) {
        super(fm);
        // Only the count is kept, and it must equal the number of tabs so that pages and tabs line
        // up.
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // Positions follow the tab order set in MainActivity, from 0 for DASHBOARD through 7 for
        // SENSORS.
        switch (position) {
            case 0:
                DashboardFragment homeFragment = new DashboardFragment();
                return homeFragment;
            case 1:
                GeneralFragment generalFragment = new GeneralFragment();
                return generalFragment;
            case 2:
                DeviceFragment deviceFragment = new DeviceFragment();
                return deviceFragment;
            case 3:
                CpuFragment cpuFragment = new CpuFragment();
                return cpuFragment;
            case 4:
                DisplayFragment displayFragment = new DisplayFragment();
                return displayFragment;
            case 5:
                BatteryFragment batteryFragment = new BatteryFragment();
                return batteryFragment;
            case 6:
                MemoryFragment memoryFragment = new MemoryFragment();
                return memoryFragment;
            case 7:
                SensorsFragment sensorsFragment = new SensorsFragment();
                return sensorsFragment;
            case 8:
                AppsFragment appsFragment = new AppsFragment();
                return appsFragment;
            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        // With MainActivity's eight tabs this is 8, so getItem receives positions 0 to 7.
        return totalTabs;
    }
}
