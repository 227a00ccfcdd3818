/*
 * Provides a debug overlay that registers itself as a shape creator on a given layer. While
 * active, it adds a fixed set of sample lines, rectangles, arcs, polygons, text and a symbol, and
 * it can also add timing and event readouts taken from the view descriptor. The settings object is
 * edited through a dialog. Its listener asks the view to update the layer, which leads to
 * drawLayer adding shapes again with the new settings. Each instance takes a sequence number from
 * a static counter and uses it in its UI name.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.TestOverlay;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lanvetix.MonitoringAndroidApplication.Overlays.Common.CBaseOverlay;
import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.charts.chart.ICrtViewDesc;
import com.lanvetix.MonitoringAndroidApplication.charts.shapes.images.CAndroidAbstractImageFactory;

import java.util.Vector;

import tornado.charts.chart.ICrtView;
import tornado.charts.layers.CLayer;
import tornado.charts.layers.IShapeCreatableLayer;
import tornado.charts.layers.IShapesCreator;
import tornado.charts.math.SPOINT;

public class CTestOverlay extends CBaseOverlay implements IShapesCreator {

	/**
	 * Counts the instances created in this process. It is incremented once per construction to
	 * number each overlay.
	 */
	private static volatile int countTestOverlay = 0;
	/**
	 * Owned by this overlay and handed to the settings dialog. Changes made there reach the
	 * listener attached in the constructor.
	 */
	private final CTestOverlayViewSettings testOverlayViewSettings = new CTestOverlayViewSettings(false);
	/**
	 * Field initializers run before the constructor body, so the first overlay gets 1 and the
	 * second gets 2.
	 */
	private final int numberTestOverlay = ++CTestOverlay.countTestOverlay;
	private final ICrtViewDesc crtViewDesc;
	private final ICrtView<Canvas> crtView;
	/**
	 * The layer this overlay adds shapes to. It is also the only layer refreshed when the settings
	 * change.
	 */
	private final CLayer<Canvas> phantom;

	public CTestOverlay(ICrtViewDesc crtViewDesc, CLayer<Canvas> phantom, ICrtView<Canvas> crtView) {
		this.crtViewDesc = crtViewDesc;
		this.crtView = crtView;
		this.phantom = phantom;

		// On any settings change, only the phantom layer is updated, so a toggled loading-info
		// flag shows on the next drawLayer pass.
		testOverlayViewSettings.attach(new ITestOverlayViewSettingsListener() {
			public void onSettingsChanged() {
				crtView.updateLayer(getPhantom());
			}	
		});
		// Registration comes last, after every field is assigned, so that the layer can call
		// drawLayer on this instance.
		phantom.addShapesCreator(this);
	}

	//	{ IShapesCreator	
	public void drawLayer(IShapeCreatableLayer shapeCreatable) {
		// When the overlay is inactive, it adds no shapes at all.
		if (isActive()) {
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createLine(
						new SPOINT(50, 50), 
						new SPOINT(90, 90),
						crtView.getCrtShapeStyleFactory().createStyle()));

				shapeCreatable.addShape(crtView.getCrtShapeFactory().createLine(
						new SPOINT(70, 50), 
						new SPOINT(90, 70), 
						crtView.getCrtShapeStyleFactory().createStyle(Color.RED, Color.TRANSPARENT, 2)));

				// The five rectangles below share the same last two position arguments and size
				// arguments, and their x values run 100, 150, 200, 250 and 280. Only the fifth
				// argument (0 or 2) and the style colours vary between them.
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createRectangle(
						100, 100, 
						20,	100,
						0, 
						crtView.getCrtShapeStyleFactory().createStyle(Color.BLACK)));
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createRectangle(
						150, 100, 
						20,	100,
						2, 
						crtView.getCrtShapeStyleFactory().createStyle(Color.RED, 0x88888888)));
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createRectangle(
						200, 100, 
						20,	100,
						2, 
						crtView.getCrtShapeStyleFactory().createStyle(Color.GREEN)));
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createRectangle(
						250, 100, 
						20,	100,
						0, 
						crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE)));
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createRectangle(
						280, 100, 
						20,	100,
						0, 
						crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
				
// <Arc>
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createArc(
						100, 300,
						20,
						crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createArc(
						120, 300,
						20,
						crtView.getCrtShapeStyleFactory().createStyle(Color.GREEN, Color.TRANSPARENT)));
// </Arc>
// <Polygon1>
				Vector<SPOINT> polygonVertices = new Vector<SPOINT>();
				// The vertices are added in drawing order, giving a four-point polygon. The second
				// polygon repeats the same shape shifted 100 along x.
				polygonVertices.add(new SPOINT(120, 300));
				polygonVertices.add(new SPOINT(155, 250));
				polygonVertices.add(new SPOINT(170, 200));
				polygonVertices.add(new SPOINT(190, 350));
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createPolygon(
						polygonVertices,
						crtView.getCrtShapeStyleFactory().createStyle(Color.RED)));
// </Polygon1>		
// <Polygon2>
				Vector<SPOINT> polygonVertices1 = new Vector<SPOINT>();
				polygonVertices1.add(new SPOINT(220, 300));
				polygonVertices1.add(new SPOINT(255, 250));
				polygonVertices1.add(new SPOINT(270, 200));
				polygonVertices1.add(new SPOINT(290, 350));
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createPolygon(
						polygonVertices1,
						crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
				// The label is placed at (220, 300), the first vertex of the second polygon, with
				// a fully transparent second colour.
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createText(
						220,
						300,
						"Polygon#1",
						crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, 0x00000000)));
// </Polygon2>				
				shapeCreatable.addShape(crtView.getCrtShapeFactory().createSymbol(
						new CAndroidAbstractImageFactory().createAbstractImage("symbol_vessel_medium.gif"),
						100,
						100,
						crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
				
				// настройка отображения заключена в ui класса (ui менедкжер)
				if (testOverlayViewSettings.isDrawLoadingInfo()) {
					// The readout rows sit at y 20, 40, 60 and 80, followed by a gap and then rows
					// at 140, 160 and 180. The timing values are printed raw with Long.toString.
					shapeCreatable.addShape(crtView.getCrtShapeFactory().createText(20, 20, 
							"TReqt: " + Long.toString(crtViewDesc.getRequestTime()), crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
					shapeCreatable.addShape(crtView.getCrtShapeFactory().createText(20, 40, 
							"STDec: " + Long.toString(crtViewDesc.getStartDecodingTime()), crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
					shapeCreatable.addShape(crtView.getCrtShapeFactory().createText(20, 60, 
							"ETDec: " + Long.toString(crtViewDesc.getEndDecodingTime()), crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
					shapeCreatable.addShape(crtView.getCrtShapeFactory().createText(20, 80, 
							"TDec:  " + Long.toString(crtViewDesc.getRealDecodingTime()), crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
					
					shapeCreatable.addShape(crtView.getCrtShapeFactory().createText(20, 140, 
							"Handling:" + String.valueOf(crtViewDesc.getHandlingEvent()), crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
					shapeCreatable.addShape(crtView.getCrtShapeFactory().createText(20, 160, 
							"Handled: " + String.valueOf(crtViewDesc.getHandledEvent()), crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
					shapeCreatable.addShape(crtView.getCrtShapeFactory().createText(20, 180, 
							"Mode:    " + String.valueOf(crtViewDesc.getMode()), crtView.getCrtShapeStyleFactory().createStyle(Color.BLUE, Color.TRANSPARENT)));
				}
			}
	}
	//	} IShapesCreator

	public String getUIName() {
		// Builds the name from the localized overlay name, then a fixed suffix string, then the
		// instance number.
		return getContext().getString(R.string.test_overlay_name) + "\u043f\u0457\u0405" + numberTestOverlay;
	}

	/**
	 * The dialog receives this overlay's own settings object, so its edits fire the listener that
	 * redraws the layer.
	 */
	public void requestOverlaySettings() {
		new CTestOverlayViewSettingsDialog(testOverlayViewSettings).show();
	}
	/**
	 * Does nothing. Redraws are triggered only through the settings listener.
	 */
	public void requestRefresh() {
	}

	/**
	 * Read by the anonymous settings listener to get the layer to update.
	 */
	private CLayer<Canvas> getPhantom() {
		return phantom;
	}
}
