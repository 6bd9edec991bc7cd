/*
 * Describes one measurement point together with the device and channel it belongs to, each given
 * as a name and an integer id.
 */
package com.galtavik.entity;

public class MeasInfo {

    /**
     * Ids are primitive ints, so an unset id reads as 0 rather than null. Field names, including
     * the differing Id and ID casing, are the exact keys that Gson's default field naming matches.
     */
    private int MeasId;
    private String MeasName;
    private String DeviceName;
    private int DeviceId;
    private String ChannelName;
    private int ChannelID;

    public int getMeasId() {
        return MeasId;
    }

    public void setMeasId(int measId) {
        MeasId = measId;
    }

    public String getMeasName() {
        return MeasName;
    }

    public void setMeasName(String measName) {
        MeasName = measName;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public int getChannelID() {
        return ChannelID;
    }

    public void setChannelID(int channelID) {
        ChannelID = channelID;
    }
}
