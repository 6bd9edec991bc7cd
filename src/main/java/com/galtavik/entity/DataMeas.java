/*
 * Pairs a measurement id with a double value; both read as 0 until set.
 */
package com.galtavik.entity;

public class DataMeas {
    private int measID;
    private double val;

    public int getMeasID() {
        return measID;
    }

    public void setMeasID(int measID) {
        this.measID = measID;
    }

    public double getVal() {
        return val;
    }

    public void setVal(double val) {
        this.val = val;
    }
}
