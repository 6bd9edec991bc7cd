/*
 * Plain data holder for one labelled pair of integer values, a before figure and an after figure.
 */
package com.galtavik.entity;

public class BarChart {
    private String label;
    /**
     * Both values are primitive ints, so they read 0 when never set, never null.
     */
    private int dataBefore;
    private int dataAfter;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getDataBefore() {
        return dataBefore;
    }

    public void setDataBefore(int dataBefore) {
        this.dataBefore = dataBefore;
    }

    public int getDataAfter() {
        return dataAfter;
    }

    public void setDataAfter(int dataAfter) {
        this.dataAfter = dataAfter;
    }
}
