/*
 * Same envelope shape as MeasData, with ResultList holding MeasInfo entries describing measurement
 * points; it only stores and returns values.
 */
package com.galtavik.entity;

import java.util.List;

public class MeasResult {

    private boolean Success;
    private int StatusCode;
    private String ErrorMessage;
    /**
     * Set on its own and not derived from ResultList, so the two can disagree.
     */
    private int TotalCounts;
    /**
     * Null until set; the getter returns this same reference, not a copy.
     */
    private List<MeasInfo> ResultList;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public int getTotalCounts() {
        return TotalCounts;
    }

    public void setTotalCounts(int totalCounts) {
        TotalCounts = totalCounts;
    }

    public List<MeasInfo> getResultList() {
        return ResultList;
    }

    public void setResultList(List<MeasInfo> resultList) {
        ResultList = resultList;
    }
}
