/*
 * Models a server reply envelope whose ResultList holds logged readings: a success flag, a status
 * code, an error message and a total count sit beside the list, and each DataLog row carries a
 * time string, several integer ids, a parameter name and a double value. The class only stores and
 * returns values, with no checks or conversions.
 */
package com.galtavik.entity;

import java.util.List;

public class DataLogs {

    private boolean Success;
    private int StatusCode;
    private String ErrorMessage;
    /**
     * Set independently of ResultList, so nothing here keeps it equal to the list size.
     */
    private int TotalCounts;
    /**
     * Null until set; the getter hands back this same reference, not a copy.
     */
    private List<DataLog> ResultList;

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

    public List<DataLog> getResultList() {
        return ResultList;
    }

    public void setResultList(List<DataLog> resultList) {
        ResultList = resultList;
    }

    /**
     * Static, so rows can be created without an enclosing DataLogs instance, which reflective
     * mappers such as Gson need.
     */
    public static class DataLog {

        /**
         * Kept as the raw text, with no date parsing.
         */
        private String LogTime;
        private int DataTypeID;
        private int ParaType;
        private int LoopID;
        private int DataID;
        private String ParaName;
        /**
         * A primitive, so a row whose value was never set reads as 0.0.
         */
        private double Value;

        public String getLogTime() {
            return LogTime;
        }

        public void setLogTime(String logTime) {
            LogTime = logTime;
        }

        public int getDataTypeID() {
            return DataTypeID;
        }

        public void setDataTypeID(int dataTypeID) {
            DataTypeID = dataTypeID;
        }

        public int getParaType() {
            return ParaType;
        }

        public void setParaType(int paraType) {
            ParaType = paraType;
        }

        public int getLoopID() {
            return LoopID;
        }

        public void setLoopID(int loopID) {
            LoopID = loopID;
        }

        public int getDataID() {
            return DataID;
        }

        public void setDataID(int dataID) {
            DataID = dataID;
        }

        public String getParaName() {
            return ParaName;
        }

        public void setParaName(String paraName) {
            ParaName = paraName;
        }

        public double getValue() {
            return Value;
        }

        public void setValue(double value) {
            Value = value;
        }
    }
}
