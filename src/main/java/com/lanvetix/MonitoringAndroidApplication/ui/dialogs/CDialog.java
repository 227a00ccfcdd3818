/*
 * A Dialog bound to the app's context from CAppController. It uses the app's dialog theme unless a
 * theme resource is passed.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

import android.app.Dialog;

import com.lanvetix.MonitoringAndroidApplication.CAppController;
import com.lanvetix.MonitoringAndroidApplication.R;

public class CDialog extends Dialog {
    public CDialog() {
        super(CAppController.getInstance().getContext(), R.style.dialog_theme);
    }
    public CDialog(int theme) {
        super(CAppController.getInstance().getContext(), theme);
    }
}
