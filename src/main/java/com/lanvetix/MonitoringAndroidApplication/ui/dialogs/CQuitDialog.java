/*
 * Confirms leaving the application: yes calls finish on the shared controller, and no only closes
 * the dialog.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvetix.MonitoringAndroidApplication.CAppController;
import com.lanvetix.MonitoringAndroidApplication.R;

public class CQuitDialog extends CAlertDialog {
    @Override
    protected void build(AlertDialog.Builder builder) {
        builder.setTitle(R.string.exit)
                .setMessage(R.string.monitoring_activity_are_you_sure_you_want_to_exit)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Reaches the controller through CAppController.getInstance at click time,
                        // so this dialog takes no constructor arguments, unlike
                        // CFailedRetryDialog.
                        CAppController.getInstance().finish();
                    }
                })
                .setNegativeButton(R.string.no, null);
    }
}
