/*
 * Callbacks for a login dialog's sign-in and cancel actions, each returning a boolean.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

public interface ILoginDialogListener {
    boolean onSignIn();
    boolean onCancel();
}
