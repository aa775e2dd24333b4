/*
 * Builds the CPU tab as four label/value rows in a vertical RecyclerView. The rows are the
 * processor name parsed from /proc/cpuinfo by getProcessor, the core count from DashboardFragment,
 * the JVM's os.arch property and the device's ABIs joined by commas. getProcessor takes the file
 * as an argument, which the tests use to feed it sample files.
 */
package com.garlemex;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the processor, its cores, the architecture and the supported ABIs.
 */
public class CpuFragment extends Fragment {
    RecyclerView cpu_fragmentrecl;
    ArrayList<DeviceInfoModel> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cpu, container, false);
        cpu_fragmentrecl = v.findViewById(R.id.cpu_fragmentrecl);
        list = new ArrayList<>();

        list.add(new DeviceInfoModel("Processor", getProcessor(new File("/proc/cpuinfo"))));
        // Concatenating with "" turns the int count into the row's text.
        list.add(new DeviceInfoModel("Cores", "" + DashboardFragment.getNumberOfCores()));
        list.add(new DeviceInfoModel("Architecture", System.getProperty("os.arch")));
        list.add(new DeviceInfoModel("Supported ABIs", TextUtils.join(", ", Build.SUPPORTED_ABIS)));
        ListviewAdpter adpter = new ListviewAdpter(getContext(), list);
        cpu_fragmentrecl.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        cpu_fragmentrecl.setAdapter(adpter);
        return v;
    }

    /**
     * The value of the "Hardware" line of a cpuinfo file, else of its first "model name" line,
     * else Build.HARDWARE when the file has neither or can't be read.
     */
    static String getProcessor(File cpuinfo) {
        String hardware = null, modelName = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(cpuinfo))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without a colon, such as the blank lines between processor blocks, are
                // skipped.
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                // Keys are trimmed because cpuinfo pads them with tabs: "model name\t: X" gives
                // the key "model name" and the value "X".
                String key = line.substring(0, colon).trim();
                if (key.equals("Hardware")) {
                    // Each Hardware line overwrites the last, so the final one wins.
                    hardware = line.substring(colon + 1).trim();
                } else if (key.equals("model name") && modelName == null) {
                    // Only the first model name is kept: with two processor blocks, the first
                    // block's name is returned.
                    modelName = line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file lands here and falls through to the Build.HARDWARE
            // fallback.
            e.printStackTrace();
        }
        return hardware != null ? hardware : modelName != null ? modelName : Build.HARDWARE;
    }
}
