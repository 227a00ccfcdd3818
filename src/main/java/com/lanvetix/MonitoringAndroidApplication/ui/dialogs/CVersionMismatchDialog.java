package com.lanvetix.MonitoringAndroidApplication.ui.dialogs;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.lanvetix.MonitoringAndroidApplication.R;

/**
 * A dialog telling the user that the client and server versions differ, with a link. The two
 * versions fill a format string resource, and the url becomes an HTML anchor whose text is the url
 * itself.
 */
public class CVersionMismatchDialog  extends CDialog {
    public CVersionMismatchDialog(String clientVersion, String serverVersion, String url) {
        super();
        setContentView(R.layout.scrollview_versions_mismatch);
        setTitle(R.string.monitoring_activity_version_mismatch_dlg);
        String msg = String.format(
                getContext().getString(R.string.version_does_not_match_msg2),
                clientVersion, serverVersion);
        String link = String.format("<a href='%s'>%s</a>", url, url);
        ((TextView)findViewById(R.id.monitoring_activity_info_text_version_mismatch_dlg))
                .setText(msg);
        TextView t = (TextView)findViewById(R.id.monitoring_activity_link_version_mismatch_dlg);
        t.setText(Html.fromHtml(link));
        // Without this, the anchor would be drawn but would not respond to taps.
        t.setMovementMethod(LinkMovementMethod.getInstance());  
    }

}
