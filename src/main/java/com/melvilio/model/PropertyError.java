/*
 * Pairs a property name with the error message for it, and OpResult collects these in its error
 * list. With the no-argument constructor both fields stay null until they are set.
 */
package com.melvilio.model;

public class PropertyError {

    private String Property;
    private String Message;

    public PropertyError() {

    }

    public PropertyError(String property, String message) {
        Property = property;
        Message = message;
    }

    public String getProperty() {
        return Property;
    }

    public void setProperty(String property) {
        Property = property;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
