/*
 * Holds the outcome of a server operation: a string-to-string data map, a list of per-property
 * errors, an error count and a success flag. It is filled either by the full constructor or by the
 * no-argument constructor followed by the setters. The token service reads only the success flag
 * of a response body.
 */
package com.melvilio.model;

import java.util.List;
import java.util.Map;

public class OpResult {

    private Map<String, String> Data;
    private List<PropertyError> Errors;
    /**
     * This count is set on its own, and nothing here keeps it equal to the size of Errors.
     */
    private int CountError;
    private boolean IsSuccess;

    /**
     * The map and list start out null, the count zero and the flag false until the setters run.
     */
    public OpResult() {

    }

    public OpResult(Map<String, String> data, List<PropertyError> errors, int countError, boolean isSuccess) {
        Data = data;
        Errors = errors;
        CountError = countError;
        IsSuccess = isSuccess;
    }

    public Map<String, String> getData() {
        return Data;
    }

    public void setData(Map<String, String> data) {
        Data = data;
    }

    public List<PropertyError> getErrors() {
        return Errors;
    }

    public void setErrors(List<PropertyError> errors) {
        Errors = errors;
    }

    public int getCountError() {
        return CountError;
    }

    public void setCountError(int countError) {
        CountError = countError;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }
}
