/*
 * Error dialog for a failed chart data download. It inserts the stored message into a localized
 * template and adds an exit button that ends the app through the CAppController singleton. The
 * constructor is package-private, so only classes in this package can create it.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanvetix.MonitoringAndroidApplication.CAppController;
import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CAlertDialog;

public class CChartLoadingFailedDialog extends CAlertDialog {
    private String message;

    CChartLoadingFailedDialog(String message) {
        this.message = message;
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        // The resource string serves as the format pattern, so the message fills that template's
        // format specifier.
        builder.setMessage(String.format(
                this.getContext().getString(R.string.chart_receiving_data_error_msg),
                this.message))
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        CAppController.getInstance().finish();
                    }
                });
    }
}
