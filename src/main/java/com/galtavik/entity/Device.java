/*
 * Plain data holder for a device record: a string of device ids, the two integers rnum and tnum,
 * and the string tsize.
 */
package com.galtavik.entity;

public class Device {
    private String device;    //设备id, 逗号分隔
    /**
     * rnum and tnum are primitive and read 0 when unset; tsize is held as text and never parsed
     * here.
     */
    private int rnum;
    private int tnum;
    private String tsize;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getRnum() {
        return rnum;
    }

    public void setRnum(int rnum) {
        this.rnum = rnum;
    }

    public int getTnum() {
        return tnum;
    }

    public void setTnum(int tnum) {
        this.tnum = tnum;
    }

    public String getTsize() {
        return tsize;
    }

    public void setTsize(String tsize) {
        this.tsize = tsize;
    }
}
