/*
 * Lists build properties of the device as label-value rows, in the order added, in a vertical
 * RecyclerView through ListviewAdpter. Most values are android.os.Build constants; the radio
 * version comes from a Build method and the kernel version from a system property.
 */
package com.garlemex;

import android.os.Build;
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

public class GeneralFragment extends Fragment {
    RecyclerView mobile_list;
    ArrayList<DeviceInfoModel> list;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_general, container, false);
        mobile_list = v.findViewById(R.id.mobile_list);
        list = new ArrayList<>();

        list.add(new DeviceInfoModel("Model", Build.MODEL));
        list.add(new DeviceInfoModel("Manufacture", android.os.Build.MANUFACTURER));
        list.add(new DeviceInfoModel("Device", android.os.Build.DEVICE));
        list.add(new DeviceInfoModel("Board", android.os.Build.BOARD));
        list.add(new DeviceInfoModel("Hardware", android.os.Build.HARDWARE));
        list.add(new DeviceInfoModel("Brand", android.os.Build.BRAND));
        list.add(new DeviceInfoModel("Android Version", Build.VERSION.RELEASE));
        // SDK_INT is an int, so the empty string turns it into text.
        list.add(new DeviceInfoModel("Api Level", ""+Build.VERSION.SDK_INT));
        list.add(new DeviceInfoModel("BootLoader", Build.BOOTLOADER));
        // Labelled as the build number, but it shows the full build fingerprint.
        list.add(new DeviceInfoModel("BuildNumber", Build.FINGERPRINT));
        list.add(new DeviceInfoModel("Radio Version", Build.getRadioVersion()));
        // os.version is the Java system property that holds the kernel version string.
        list.add(new DeviceInfoModel("Kernel", System.getProperty("os.version")));
        ListviewAdpter adpter = new ListviewAdpter(getContext(), list);
        mobile_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mobile_list.setAdapter(adpter);
        return v;
    }
}
