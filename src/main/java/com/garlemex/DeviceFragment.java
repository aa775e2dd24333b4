/*
 * Lists device identifiers as label-value rows in a vertical RecyclerView. The adapter is given
 * the list before the rows are added and keeps that same list, so every row added here appears
 * once the adapter is attached. The Android ID, Wi-Fi MAC, IP address and build fingerprint are
 * always listed; the IMEI, serial and SIM rows need READ_PHONE_STATE.
 */
package com.garlemex;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DeviceFragment extends Fragment {
    RecyclerView deviceidrecl;
    ArrayList<DeviceInfoModel> list;
    /**
     * Name of the telephony system service, passed to getSystemService below.
     */
    String ts = Context.TELEPHONY_SERVICE;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_device, container, false);
        deviceidrecl = v.findViewById(R.id.devicefragmentrecl);
        list = new ArrayList<>();
        ListviewAdpter adpter = new ListviewAdpter(getContext(), list);

        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager) getContext().getSystemService(ts);
        WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);


        // The permission request is asynchronous, so the identifiers that it guards are read only
        // once it is granted.
        boolean granted = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, MainActivity.REQUEST_CODE_ASK_PERMISSIONS);
        }
        list.add(new DeviceInfoModel("Android Device ID",
                Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID)));
        // When the request was only just made, this pass leaves out these rows; they appear on a
        // later view creation with the permission held.
        if (granted) {
            list.add(new DeviceInfoModel("IMEI,MEID or ESN",
                    mTelephonyMgr.getDeviceId()));
            // getSerial exists only from API 26, so older devices get no hardware serial row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                list.add(new DeviceInfoModel("Hardware Serial No.", Build.getSerial()));
            }
            list.add(new DeviceInfoModel("Sim Card Serial No.",mTelephonyMgr.getSimSerialNumber()));
            list.add(new DeviceInfoModel("Sim Subscriber ID",mTelephonyMgr.getSubscriberId()));
        }
        list.add(new DeviceInfoModel("Wi-Fi Mac Address",wm.getConnectionInfo().getMacAddress()));
        list.add(new DeviceInfoModel("IP Address",Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress())));
        list.add(new DeviceInfoModel("Build Fingerprint",android.os.Build.FINGERPRINT));

        deviceidrecl.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        deviceidrecl.setAdapter(adpter);

        return v;
    }


}
