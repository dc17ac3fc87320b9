package com.melvilio.model;

/**
 * One choice of a single-select list: its key, stored value, shown text and whether it is the
 * current choice.
 */
public class SingleSelectItem {

    private int key;
    private String value;
    private String valueDisplay;
    private boolean selected;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueDisplay() {
        return valueDisplay;
    }

    public void setValueDisplay(String valueDisplay) {
        this.valueDisplay = valueDisplay;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
