/*
 * A progress dialog, themed from the application context, that ignores repeated show calls.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

import android.app.ProgressDialog;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.lanvetix.MonitoringAndroidApplication.CAppController;
import com.lanvetix.MonitoringAndroidApplication.R;

public class CProgressDialog extends ProgressDialog {
    
    public CProgressDialog(String message) {
        super(themeWrapper());
        setMessage(message);
    }

    /**
     * Picks progress_dialog_theme on API level 11 (Honeycomb) and above and the _old style below
     * that; it is static so it can run inside the super call.
     */
    private static ContextThemeWrapper themeWrapper() {
        int sdk = Build.VERSION.SDK_INT;
        return new ContextThemeWrapper(CAppController.getInstance().getContext(),
                (sdk >= Build.VERSION_CODES.HONEYCOMB ? R.style.progress_dialog_theme : R.style.progress_dialog_theme_old));
    }

    
    @Override
    public void show() {
        if (!isShowing())
            super.show();
    }
}
