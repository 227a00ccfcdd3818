/*
 * An alert dialog with one message and an OK button that only closes it. The message comes as text
 * or as a string resource, which is resolved once at construction.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

import android.app.AlertDialog;

import com.lanvetix.MonitoringAndroidApplication.R;

public class CMessageDialog  extends CAlertDialog {
    
    String message;
    
    public CMessageDialog(int messageId) {
        super();        
        this.message = getContext().getString(messageId);
    }
    
    public CMessageDialog(String message) {
        super();        
        this.message = message;
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        builder.setMessage(message)
                .setPositiveButton(R.string.ok, null);
    }
}
