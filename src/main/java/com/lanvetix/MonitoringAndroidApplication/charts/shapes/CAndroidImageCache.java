/*
 * Loads drawable bitmaps by image file name and keeps them in one static map that all callers
 * share. getImage returns the stored entry on a hit. On a miss, createImage asks loadImageIconFrom
 * to resolve the name, minus its extension, to a drawable resource and decode it, then stores the
 * result. A null result is stored as well, so a failed name is not loaded again.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvetix.MonitoringAndroidApplication.CAppController;

import java.util.HashMap;

public class CAndroidImageCache {

    /**
     * Keyed by the full image name as passed in, extension included; values may be null.
     */
    private static HashMap<String, Bitmap> icons = new HashMap<String, Bitmap>();

    public static Bitmap getImage(String imageName) {

        // containsKey is true for a stored null as well, so a name that failed once keeps
        // returning null.
        if (!icons.containsKey(imageName)) {
            return createImage(imageName, imageName);
        }
        else {
            return icons.get(imageName);
        }
    }

    private static Bitmap createImage(String id, String image) {
        Bitmap bmp = null;
        try {
            bmp = loadImageIconFrom(image);
            icons.put(id, bmp);
        } catch (Exception e) {
            icons.put(id, null);
        }
        return bmp;
    }

    private static Bitmap loadImageIconFrom(String image) {

        Bitmap bmp = null;
        try {
            Resources res = CAppController.getInstance().getContext().getResources();
            // For example "gauge.png" looks up the drawable "gauge"; a name without a dot makes
            // substring(0, -1) throw, which the catch turns into a null bitmap.
            int rid = res.getIdentifier(image.substring(0, image.lastIndexOf('.')), "drawable", CAppController.getInstance().getPackageName());
            bmp = BitmapFactory.decodeResource(res, rid);
        }
        catch (Exception e) {
        }
        return bmp;
    }

}
