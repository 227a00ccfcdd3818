package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

/**
 * An item of an actions list: the text shown and the id of the action.
 */
public class CCommand {
    private final String text;
    private final int id;

    public CCommand(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return text;
    }
}
