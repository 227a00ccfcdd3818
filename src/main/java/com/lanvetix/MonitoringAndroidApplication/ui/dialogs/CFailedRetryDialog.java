/*
 * Shows the given message text with yes and no buttons. Yes has no listener, so the dialog just
 * closes and the code that showed it carries on. No calls finish on the controller passed in.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvetix.MonitoringAndroidApplication.IAppController;
import com.lanvetix.MonitoringAndroidApplication.R;

/**
 * Asks whether to try again after a failure: yes goes back to the caller, no ends the application.
 */
public class CFailedRetryDialog extends CAlertDialog {
    private final IAppController appController;
    private final String message;

    public CFailedRetryDialog(IAppController appController, String message) {
        super();
        this.appController = appController;
        this.message = message;
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        // setMessage takes the String as given, unlike the resource-id messages of the other
        // dialogs, so callers can pass a composed failure text.
        builder.setMessage(message)
                .setPositiveButton(R.string.yes, null)
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        appController.finish();
                    }
                });
    }
}
