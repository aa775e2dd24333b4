/*
 * Holds one label and value pair shown as a row; the label-and-logo constructor keeps neither
 * argument, so both stay null.
 */
package com.garlemex;

public class DeviceInfoModel {
    private String name,value;

    public DeviceInfoModel(String name, String value ) {
        this.name = name;
        this.value = value;
    }

    public DeviceInfoModel(String label, int logo) {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
