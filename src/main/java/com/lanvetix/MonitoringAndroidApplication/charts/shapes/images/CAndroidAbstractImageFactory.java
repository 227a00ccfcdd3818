/*
 * Builds chart images for Android by wrapping an Android-specific implementor for the resource URI
 * inside a generic CAbstractImage.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.shapes.images;

import tornado.charts.shapes.images.CAbstractImage;
import tornado.charts.shapes.images.IAbstractImage;
import tornado.charts.shapes.images.IAbstractImageFactory;

public class CAndroidAbstractImageFactory implements IAbstractImageFactory {
    
    @Override
    public IAbstractImage createAbstractImage(String resourceUri){
        // The single-argument form passes a scale-down factor of 1 and shares the path of the
        // two-argument overload.
        return createAbstractImage(resourceUri, 1);
    }
    
    @Override
    public IAbstractImage createAbstractImage(String resourceUri, int scaledDown){
        CAndroidImageImplementor imageImplementor = new CAndroidImageImplementor(resourceUri);
        return new CAbstractImage(resourceUri, scaledDown, imageImplementor);
    }
}
