/*
 * Shows a sign-in dialog, prefilled from a shared security-settings object, that cannot be
 * dismissed with Back. The constructor loads the fields and the URL suggestions. On OK, onClick
 * copies every field back into that object before calling the listener, so the listener reads the
 * entered values from the settings. The listener's boolean result decides whether the dialog
 * closes.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.controls.ComboBox;

import java.util.ArrayList;

import tornado.security.CApplicationSecuritySettings;

public class CLoginDialog extends CDialog implements View.OnClickListener {
    /**
     * Written by the OK handler, so the listener sees the values just entered.
     */
    private CApplicationSecuritySettings applicationSettings;
    private ILoginDialogListener listener;

    public CLoginDialog(CApplicationSecuritySettings applicationSettings, ArrayList<String> servers, ILoginDialogListener listener) {
        super();
        this.applicationSettings = applicationSettings;
        this.listener = listener;
        setContentView(R.layout.scrollview_login_dialog);
        setTitle(R.string.monitoring_activity_log_on_to_lanvetix_dlg_title);
        setCancelable(false);

        EditText editTextUser = ((EditText)findViewById(R.id.user_field));
        editTextUser.setText(applicationSettings.getUser());

        EditText editTextPassword = ((EditText)findViewById(R.id.password_field));
        editTextPassword.setText(applicationSettings.getPassword());

        ComboBox editTextUrl = ((ComboBox)findViewById(R.id.url_field));

        CheckBox checkBoxRememberMe = ((CheckBox)findViewById(R.id.remember_me_checkbox));
        checkBoxRememberMe.setChecked(applicationSettings.getCredentialsSaveAllowed());

        // Edits the caller's list in place. With current "A", default "D" and servers ["X"], the
        // list becomes ["A", "D", "X"]; if "A" equals "D", it becomes ["A", "X"].
        servers.add(0, applicationSettings.getApplicationUrl());
        if (!applicationSettings.getApplicationUrl().equals(applicationSettings.getDefaultApplicationUrl())) {
            if (!servers.contains(applicationSettings.getDefaultApplicationUrl()))
                servers.add(1, applicationSettings.getDefaultApplicationUrl());
        }
        editTextUrl.setSuggestionSource(servers);
        editTextUrl.setText(applicationSettings.getApplicationUrl());
        editTextUser.requestFocus();

        Button okButton = (Button) findViewById(R.id.sign_in_button_ok);
        okButton.setOnClickListener(this);

        Button cancelButton = (Button) findViewById(R.id.sign_in_button_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Closes only if the listener returns true.
        if (view.getId() == R.id.sign_in_button_cancel) {
            if (listener.onCancel())
                this.dismiss();
        }
        else if (view.getId() == R.id.sign_in_button_ok) {
            // Disabled so repeat taps cannot start another sign-in while onSignIn runs; it is
            // re-enabled if sign-in is refused, so the user can retry.
            view.setEnabled(false);
            applicationSettings.setUser(((EditText) findViewById(R.id.user_field)).getText().toString());
            applicationSettings.setPassword(((EditText) findViewById(R.id.password_field)).getText().toString());
            applicationSettings.setApplicationUrl(((ComboBox) findViewById(R.id.url_field)).getText());
            applicationSettings.setCredentialsSaveAllowed(((CheckBox) findViewById(R.id.remember_me_checkbox)).isChecked());
            if (listener.onSignIn())
                this.dismiss();
            else
                view.setEnabled(true);
        }
    }
}
