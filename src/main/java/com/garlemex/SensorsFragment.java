/*
 * Lists whether the device has each of sixteen sensor types, shown in a vertical RecyclerView.
 * onCreateView asks SensorManager for the default sensor of each type. It adds one label/value
 * DeviceInfoModel row per type to the list given to ListviewAdpter.
 */
package com.garlemex;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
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

public class SensorsFragment extends Fragment {
    private SensorManager sensorManager;
    ArrayList<DeviceInfoModel> list;

    /**
     * The key passed to getSystemService to obtain the SensorManager.
     */
    String sensorService = Context.SENSOR_SERVICE;
        RecyclerView sensor_fragmentrecl;

        @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sensors, container,false);

        sensor_fragmentrecl = v.findViewById(R.id.sensor_fragmentrecl);
        // The list is rebuilt on each onCreateView, so recreating the view does not duplicate
        // rows.
        list = new ArrayList<>();
        // The adapter is constructed with the list while it is still empty; the rows are added
        // below, before setAdapter attaches the adapter.
        ListviewAdpter adpter = new ListviewAdpter(getContext(), list);
        // Every lookup below uses this local SensorManager, not the field.
        SensorManager sensorManager = (SensorManager)getContext().getSystemService(sensorService);


        // getDefaultSensor returns null when the device lacks that type, and String.valueOf then
        // gives the text "null"; otherwise the value is the Sensor's toString text.
        list.add(new DeviceInfoModel("MAGNETIC SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD))));
        list.add(new DeviceInfoModel("GRAVITY SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY))));
        list.add(new DeviceInfoModel("AMBIENT TEMPERATURE",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE))));
        list.add(new DeviceInfoModel("GYROSCOPE SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE))));
        list.add(new DeviceInfoModel("LINEAR ACCELERATION",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION))));
        list.add(new DeviceInfoModel("ORIENTATION SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION))));
        list.add(new DeviceInfoModel("PROXIMITY SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY))));
        list.add(new DeviceInfoModel("ROTATION VECTOR SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR))));
        list.add(new DeviceInfoModel("STEP COUNTER SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER))));
        list.add(new DeviceInfoModel(" STATIONARY DETECTOR SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_STATIONARY_DETECT))));
        list.add(new DeviceInfoModel(" MOTION DETECT SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_MOTION_DETECT))));
        list.add(new DeviceInfoModel(" LIGHT SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT))));
        list.add(new DeviceInfoModel(" SIGNIFICANT MOTION SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION))));
        list.add(new DeviceInfoModel(" TEMPERATURE SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE))));
        list.add(new DeviceInfoModel("PRESSURE SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE))));
        list.add(new DeviceInfoModel("GAME ROTATION SENSOR",String.valueOf(sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR))));

        // The vertical, non-reversed layout shows rows in the order they were added.
        sensor_fragmentrecl.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // setAdapter runs only after all sixteen rows are in the list.
        sensor_fragmentrecl.setAdapter(adpter);


        return v;
    }
}
