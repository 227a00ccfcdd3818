/*
 * A themed dialog that shows product details. Its constructor loads the about layout, sets the
 * title, and fills the product field with the product name plus " for Android". It takes the
 * version field from a string resource.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

import android.widget.TextView;

import com.lanvetix.MonitoringAndroidApplication.R;

public class CAboutDialog  extends CDialog {
    public CAboutDialog() {
        super();
        setContentView(R.layout.scrollview_info_about);
        setTitle(R.string.monitoring_activity_info_about_title_dlg);
        ((TextView)findViewById(R.id.monitoring_activity_product_value_info_about_dlg))
                .setText(getContext().getText(R.string.product_name) + " for Android");
        ((TextView)findViewById(R.id.monitoring_activity_version_value_info_about_dlg))
                .setText(getContext().getText(R.string.product_version));
    }

}
