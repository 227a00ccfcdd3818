/*
 * Base for alert dialogs built on the app's context with a custom alert theme. Subclasses fill the
 * builder in build. show then attaches this object as the key listener, creates the dialog and
 * displays it. The builder is made once, so each call to show runs build again on the same
 * builder.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import com.lanvetix.MonitoringAndroidApplication.CAppController;
import com.lanvetix.MonitoringAndroidApplication.R;

public abstract  class CAlertDialog implements DialogInterface.OnKeyListener {

    private final Context context;
    private final AlertDialog.Builder builder;

    public CAlertDialog() {
        this.context = CAppController.getInstance().getContext();
        builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.alert_dialog_theme));
    }

    public void show() {
        build(builder);
        builder.setOnKeyListener(this);
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    protected Context getContext() {
        return context;
    }
    
    // Close by Back pressed
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back dismisses the dialog. Returning false lets the dialog's own key handling still run.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
        }
        return false;
    }
    
    /**
     * Called on every show before the dialog is created. A key listener set here is replaced by
     * the one show sets afterwards.
     */
    abstract protected void build(AlertDialog.Builder builder);
}
