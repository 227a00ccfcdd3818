/*
 * Opens URLs by sending a view intent to the app's context from CAppController. Every entry point
 * ends in showDocument(relativeUrl), which joins rootUrl and the path through
 * AuthServices.buildResourceUri; the target argument is ignored.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.UrlShowers;

import android.content.Intent;
import android.net.Uri;

import com.lanvetix.MonitoringAndroidApplication.CAppController;

import tornado.Urls.IUrlShower;
import tornado.security.Services.Auth.AuthServices;

public class CAndroidUrlShower implements IUrlShower {

    String rootUrl;
    public CAndroidUrlShower(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public void showDocument(String relativeUrl, String target) {
        showDocument(relativeUrl);
    }

    @Override
    public void showDocument(String relativeUrl) {
        try {
            Intent myIntent =
                    new Intent (Intent.ACTION_VIEW,
                            Uri.parse(AuthServices.buildResourceUri(rootUrl, relativeUrl)));
            CAppController.getInstance().getContext().startActivity(myIntent);
        } catch (Exception ex) {
            // Any failure, such as no activity being able to handle the intent, is only printed,
            // so callers get no signal.
            ex.printStackTrace();
        }
    }
    
    @Override
    public void showExternalDocument(String absoluteUrl) {
        // The absolute URL still passes through buildResourceUri together with rootUrl, the same
        // as a relative one.
        showDocument(absoluteUrl);
     }
}
