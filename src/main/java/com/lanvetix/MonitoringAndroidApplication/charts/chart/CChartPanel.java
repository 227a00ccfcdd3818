/*
 * Shows a chart image inside a RelativeLayout with zoom buttons, and turns view-state changes into
 * asynchronous chart requests. The zoom buttons, touch gestures, goTo and size changes all edit
 * the one shared crtViewState and then call updateChart. updateChart shows a progress dialog and
 * asks the ChartManager for a chart. When a result arrives, the view state is copied from it and
 * its bitmap is handed to the layer. The layer manager then redraws into an off-screen bitmap that
 * onDraw copies to the screen, and observers are notified. The dialog is closed, and errors are
 * shown, through callbacks posted to the panel's Handler.
 */
package com.lanvetix.MonitoringAndroidApplication.charts.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ZoomButton;

import com.lanvetix.MonitoringAndroidApplication.IAppController;
import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.charts.autoloaders.CAndroidChartProviderFactory;
import com.lanvetix.MonitoringAndroidApplication.charts.layers.CAndroidBitmapLayer;
import com.lanvetix.MonitoringAndroidApplication.charts.shapes.CAndroidShapeFactory;
import com.lanvetix.MonitoringAndroidApplication.charts.shapes.CAndroidShapeStyleFactory;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CProgressDialog;

import java.util.List;
import java.util.Vector;

import tornado.charts.autoloaders.ChartManager;
import tornado.charts.autoloaders.IChartManager;
import tornado.charts.autoloaders.IChartRequesterObserver;
import tornado.charts.chart.CChartImageNumerator;
import tornado.charts.chart.CChartViewState;
import tornado.charts.chart.IChartImageNumerator;
import tornado.charts.chart.IChartViewState;
import tornado.charts.chart.ICrtView;
import tornado.charts.chart.ICrtViewObserver;
import tornado.charts.chart.IRasterChart;
import tornado.charts.chart.callouts.ICalloutManager;
import tornado.charts.layers.CGraphicsLayerManager;
import tornado.charts.layers.ILayer;
import tornado.charts.math.GPOINT;
import tornado.charts.math.SPOINT;
import tornado.charts.shapes.CAbstractShapeFactory;
import tornado.charts.shapes.CAbstractShapeStyleFactory;
import tornado.charts.shapes.IAbstractShapeFactory;
import tornado.charts.shapes.IAbstractShapeStyleFactory;
import tornado.utils.DataRequestor.AsyncCompletedEventArgs;

public class CChartPanel implements ICrtView<Canvas>, IChartRequesterObserver, ICrtViewDesc,
        View.OnTouchListener, View.OnLongClickListener, View.OnClickListener{

	/**
	 * Gesture modes kept in mode: NONE when idle, CHART_CLICK after a single-finger press,
	 * CHART_ZOOM while a two-finger pinch is tracked.
	 */
	private static final int CHART_CLICK = 1;
    private static final int CHART_ZOOM = 2;
    private static final int NONE = 0;

	/**
	 * Off-screen bitmap sized to the view by onSizeChanged. The layer manager draws into it and
	 * onDraw copies it. It stays null until the view first gets a non-zero size, and until then
	 * updateLayer draws nothing.
	 */
	private Bitmap bitmap;
	
	/**
	 * Chart from the latest successful request; getRealDecodingTime reads it, so a chart must have
	 * arrived before that call.
	 */
	private CAndroidRasterChart lastReceivedRasterChart;
	
	private OnChartUserActionListener onUserActionListener;
	
	/**
	 * The constructor attaches the panel to this manager, which then calls onBeforeAsyncRequest
	 * and onAsyncRequestCompleted around each request.
	 */
	private final ChartManager chartManager = 
		new ChartManager("TRS|DCW", new CAndroidChartProviderFactory(), new CAndroidRasterChartFactory());
	
	/**
	 * One view state shared by buttons, gestures and goTo; each completed request overwrites it
	 * with the state carried by the received chart.
	 */
	private final IChartViewState crtViewState = CChartViewState.createCChartViewState();
															
	private final IChartImageNumerator chartImageNumerator = new CChartImageNumerator();
	
	/**
	 * Created with the panel, so it posts to the looper of the thread that built the panel;
	 * invokeInvalidate runs dialog and invalidate work through it.
	 */
	private final Handler mHandler = new Handler();
	private final Vector<ICrtViewObserver> observers = new Vector<ICrtViewObserver>();
	private final CAndroidBitmapLayer layer;
    private final CGraphicsLayerManager<Canvas> layerManager;
    private final IAppController appController;
    private final ChartLayout view;
    private CProgressDialog progressDialog;
	
	private final IAbstractShapeFactory abstractShapeFactory = 
		new CAbstractShapeFactory(new CAndroidShapeFactory());
	
	private final IAbstractShapeStyleFactory abstractShapeStyleFactory =
		new CAbstractShapeStyleFactory(new CAndroidShapeStyleFactory());
	
	private long requestTime = 0;
	private long startDecodingTime = 0;
	private long endDecodingTime = 0;
	/**
	 * Press point in view pixels, written on ACTION_DOWN and again on ACTION_UP; onClick passes it
	 * to the listener and onLongClick recentres on it.
	 */
	private SPOINT pressXY = new SPOINT();
	
	private int mode = NONE;
	/**
	 * Action codes of the event being handled and of the last one finished, only read back through
	 * the getters for the debug overlay.
	 */
	private int handlingEvent = 0;
	private int handledEvent = 0;
	private CZoomStrategy zoomStrategy;
	
    public CChartPanel(final IAppController appController, final CGraphicsLayerManager<Canvas> layerManager,
			CAndroidBitmapLayer phantomCrt) {
		this.layer = phantomCrt;
		this.layerManager = layerManager;
		this.appController = appController;
		// The layout is built before the listeners are set on it; its zoom-button handlers already
		// refer to crtViewState and updateChart.
		this.view = new ChartLayout(appController.getContext());
		this.progressDialog = new CProgressDialog(appController.getContext()
                .getString(R.string.chart_loading_please_wait_msg));

		chartManager.attach(this);
        zoomStrategy = new CZoomStrategy();
		view.setOnTouchListener(this);
		view.setOnLongClickListener(this);
		view.setOnClickListener(this);
		// Sets the initial scale and area; the first chart request comes later, from
		// onSizeChanged, once the view has a real size.
		init();
	}

	public void setOnChartViewUserActionListener(OnChartUserActionListener onUserActionListener) {
        this.onUserActionListener = onUserActionListener;
    }

	public ViewGroup getView() {
		return view;
	}

    @Override
	public void onBeforeAsyncRequest() {
		// Bumps the image number and stamps the start time before the manager starts fetching.
		getChartImageNumerator().updateChartImageNumber();
		setStartDecodingTime(System.currentTimeMillis());
	}

	@Override
	public void onAsyncRequestCompleted(AsyncCompletedEventArgs<IRasterChart> asyncCompletedEventArgs) {

        // Any exception while applying the result, such as a null result or a chart that is not a
        // CAndroidRasterChart, ends up here. The error stored in the event args is reported if
        // there is one, otherwise the exception's own message.
        try {
			onFinishedAsyncRequest(asyncCompletedEventArgs.getResult());
		} catch (final Exception ex) {
			onErrorAsyncRequest((asyncCompletedEventArgs.getError() != null ? asyncCompletedEventArgs.getError() : ex).getMessage());
        }
    }
	
	private void onFinishedAsyncRequest(IRasterChart rasterChart) {
		// The state is copied from the chart, so the panel reflects what was actually rendered;
		// observers are told only after the redraw has been scheduled.
		crtViewState.assign(rasterChart.getChartViewState());
		setEndDecodingTime(System.currentTimeMillis());
		lastReceivedRasterChart = (CAndroidRasterChart) rasterChart;
		layer.setBitmap(lastReceivedRasterChart.getBitmap());
		updateLayer(null);
		for (ICrtViewObserver observer : observers)
			observer.chartViewStateChanged(crtViewState);
	}
	
	private void onErrorAsyncRequest(final String msg) {
		setEndDecodingTime(System.currentTimeMillis());
		// The dialog calls go through the Handler instead of running directly on the thread that
		// delivered the result.
		invokeInvalidate(new ICallback() {
			@Override
			public void call() {
				progressDialog.dismiss();
				new CChartLoadingFailedDialog(appController.createErrorDesc(msg)).show();
			}
		});
	}
	
	@Override
	public IChartViewState getCrtViewState() {
		return crtViewState;
	}

	@Override
	public IAbstractShapeFactory getCrtShapeFactory() {
		return abstractShapeFactory;
	}

	@Override
	public IAbstractShapeStyleFactory getCrtShapeStyleFactory() {
		return abstractShapeStyleFactory;
	}

	@Override
	public IChartManager getChartManager() {
		return chartManager;
	}

	@Override
	public ICalloutManager getCalloutManager() {
		return null;
	}

	@Override
	public IChartImageNumerator getChartImageNumerator() {
		return chartImageNumerator;
	}

	@Override
	public boolean isRequestProcessing() {
		return false;
	}

	@Override
	public void goTo(GPOINT gPoint) {
		// Recentres and asks for a new chart at once.
		crtViewState.setCenter(gPoint);
		updateChart();
	}

	@Override
	public <T extends GPOINT> void goTo(List<T> gPoints) {
		crtViewState.goTo(gPoints);
		updateChart();
	}

	@Override
	public void addObserver(ICrtViewObserver observer) {
		observers.add(observer);
	}

	@Override
	public void removeObserver(ICrtViewObserver observer) {
		observers.remove(observer);
	}

	private class ChartLayout extends RelativeLayout {
		private final ZoomButton zoomDownBtn;
        private final ZoomButton zoomUpBtn;

		public ChartLayout(Context context) {
			super(context);
			// The inflated zoom buttons sit at the bottom-right corner with 20-pixel margins.
			View view = LayoutInflater.from(context).inflate(R.layout.layout_zoom_buttons, null);
			RelativeLayout.LayoutParams zoomInLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			zoomInLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			zoomInLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			zoomInLayoutParams.setMargins(20, 20, 20, 20);
			addView(view, zoomInLayoutParams);

			zoomDownBtn = (ZoomButton) view.findViewById(R.id.zoom_down_button);
			// A long press moves the zoom by ±0x04 and a tap by ±0x02; the down button passes
			// negative steps, the up button positive ones.
			zoomDownBtn.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					crtViewState.zoom(-0x04);
					updateChart();
					return true;
				}
			});
			zoomDownBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					crtViewState.zoom(-0x02);
					updateChart();
				}
			});

			zoomUpBtn = (ZoomButton) view.findViewById(R.id.zoom_up_button);
			zoomUpBtn.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					crtViewState.zoom(0x04);
					updateChart();
					return true;
				}
			});
			zoomUpBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					crtViewState.zoom(0x02);
					updateChart();
				}
			});

			// A ViewGroup skips onDraw by default; without this call the bitmap would never reach
			// the screen.
			setWillNotDraw(false);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Bitmap.createBitmap rejects a zero width or height, so a collapsed view keeps its
			// old bitmap and makes no request.
			if (w == 0 || h == 0) {
				return;
			}

			// A new bitmap is made only the first time or when the size really changes; otherwise
			// the existing one is reused.
			if (bitmap == null || w != oldw || h != oldh) {
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}
			crtViewState.setSize(w, h);
			updateChart();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			if (bitmap != null) {
				canvas.drawBitmap(bitmap, 0, 0, null);
			}
		}
	}

    /**
     * Redraws the layers into the bitmap on the calling thread, then posts the dialog dismiss and
     * the invalidate. If the bitmap is still null, or the redraw throws (the exception is only
     * printed), the dialog stays open.
     */
    @Override
	public void updateLayer(final ILayer<Canvas> updatedLayer) {
		try {
			if (bitmap != null) {
				final Canvas canvas = new Canvas(bitmap);
				layerManager.redraw(canvas, updatedLayer);
				invokeInvalidate(new ICallback() {
					@Override
					public void call() {
						progressDialog.dismiss();
						view.invalidate();
					}
				});
			}
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onLongClick(View v) {
		boolean rc = false;
		Log.d("ChartPanel:ACTION", "Action: onLongClick");
		// Acts only after a plain press. Returning true consumes the long click so the view does
		// not also fire onClick, and resetting mode makes a later onClick skip anyway.
		if (getMode() != CHART_CLICK) {
			Log.d("ChartPanel:ACTION", "Skipped in onLongClick");
			return rc;
		}
		crtViewState.setCenter(pressXY);
		updateChart();
		rc = true;
		mode = NONE;
		return rc;
	}

	@Override
	public void onClick(View v) {
		Log.d("ChartPanel:ACTION", "Action: onClick");
		if (getMode() != CHART_CLICK) {
			Log.d("ChartPanel:ACTION", "Skipped in onClick");
			return;
		} else {
            // onUserActionListener is called without a null check, so it must be set before the
            // first tap.
            onUserActionListener.onChartClick(pressXY);
			mode = NONE;
        }
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		handlingEvent = event.getAction();
		int pointerIndex;
		boolean rc = false;
		// These legacy constants carry the pointer index inside the action value, so
		// ACTION_POINTER_1_DOWN and ACTION_POINTER_2_DOWN are told apart by the raw getAction()
		// code.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.d("ChartPanel:ACTION", "Action: ACTION_DOWN");
				pressXY.x = (int) event.getX();
				pressXY.y = (int) event.getY();
				// rc stays false here, so the view's own touch handling still runs and can detect
				// the click or long click.
				mode = CHART_CLICK;
				break;
			case MotionEvent.ACTION_POINTER_1_DOWN:
				Log.d("ChartPanel:ACTION", "Action: ACTION_POINTER_1_DOWN");
				break;
			case MotionEvent.ACTION_POINTER_2_DOWN:
				Log.d("ChartPanel:ACTION", "Action: ACTION_POINTER_2_DOWN");
				// A pinch starts only from a single-finger press, and it records the starting
				// distance between the two fingers.
				if (getMode() != CHART_CLICK) { break; }
                zoomStrategy.updateTwoPointersDown(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                mode = CHART_ZOOM;
                rc = true;
                break;
			case MotionEvent.ACTION_MOVE:
				Log.d("ChartPanel:ACTION", "Action: ACTION_MOVE");
				if (getMode() == CHART_ZOOM) {
			    	// Pointer ids 0 and 1 are mapped to their current indices, and -1 means the
			    	// finger is gone. calculateZoom still runs in that case, using the last stored
			    	// distances.
			    	int pointer1 = event.findPointerIndex(0);
			        int pointer2 = event.findPointerIndex(1);
			        if (pointer1 >= 0 && pointer2 >= 0) {
                        zoomStrategy.updateTwoPointersMove(event.getX(pointer1), event.getY(pointer1), event.getX(pointer2), event.getY(pointer2));
                    }
			    	intermediateZoom(zoomStrategy.calculateZoom());
			    	rc = true;
			    }
				break;
			case MotionEvent.ACTION_UP:
				Log.d("ChartPanel:ACTION", "Action: ACTION_UP");
				// The release point replaces the press point, so a tap reported through onClick
				// carries where the finger lifted.
				pressXY.x = (int) event.getX();
				pressXY.y = (int) event.getY();
			    if (getMode() == CHART_ZOOM) {
                    // The last finger is stored as the second pointer before the final scale is
                    // applied. For example, an old distance of 100 and a new one of 200 gives a
                    // coefficient of 2.
                    zoomStrategy.updateSecondPointerUp(event.getX() , event.getY());
			        zoom(zoomStrategy.calculateZoom());
			        mode = NONE;
			        rc = true;
			    }
				break;
			// When one finger lifts, its position is stored as the first pointer, but mode stays
			// CHART_ZOOM until the final ACTION_UP.
			case MotionEvent.ACTION_POINTER_1_UP:
				Log.d("ChartPanel:ACTION", "Action: ACTION_POINTER_1_UP");
			    if (getMode() == CHART_ZOOM) {
			        pointerIndex = event.findPointerIndex(0);
					Log.d("ChartPanel:ACTION", "pointerIndex:" + pointerIndex);
			        if (pointerIndex >= 0) {
                        zoomStrategy.updateFirstPointerUp(event.getX(pointerIndex) , event.getY(pointerIndex));
                    }
			    }
				break;
			case MotionEvent.ACTION_POINTER_2_UP:
				Log.d("ChartPanel:ACTION", "Action: ACTION_POINTER_2_UP");
				if (getMode() == CHART_ZOOM) {
					pointerIndex = event.findPointerIndex(1);
					Log.d("ChartPanel:ACTION", "pointerIndex:" + pointerIndex);
					if (pointerIndex >= 0) {
                        zoomStrategy.updateFirstPointerUp(event.getX(pointerIndex) , event.getY(pointerIndex));
                    }
				}
				break;
			default:
				break;
		}
		handledEvent = event.getAction();
		return rc;
	}
	
	@Override
	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	@Override
	public long getStartDecodingTime() {
		return startDecodingTime;
	}

	@Override
	public long getEndDecodingTime() {
		return endDecodingTime;
	}

	@Override
	public long getRealDecodingTime() {
		return lastReceivedRasterChart.getDecodingTime();
	}
	
	@Override
	public int getHandlingEvent() {
		return handlingEvent;
	}
	
	@Override
	public int getHandledEvent() {
		return handledEvent;
	}

	@Override
	public int getMode() {
		return mode;
	}
	
	/**
	 * Stamps the request time and shows the dialog directly, unlike the dismiss paths, which are
	 * posted. It then queues a request for the current view state and saves the manager's
	 * settings.
	 */
	@Override
	public void updateChart() {
		setRequestTime(System.currentTimeMillis());
        if ( !progressDialog.isShowing() ) {
            progressDialog.show();
        }
		chartManager.requestAsync(crtViewState);
		chartManager.saveSettings();
	}
	
	private void init() {
		crtViewState.setScale(500000000);
		crtViewState.setArea(0,0);
	}
	
	private void setStartDecodingTime(long startDecodingTime) {
		this.startDecodingTime = startDecodingTime;
	}
	
	private void setEndDecodingTime(long endDecodingTime) {
		this.endDecodingTime = endDecodingTime;
	}
	
	private void invokeInvalidate(final ICallback callback) {
		mHandler.post(new Runnable() {
				public void run() {
					callback.call();
				}
			});
	}
	
	/**
	 * The scale is divided by the pinch ratio and truncated to int. For example, 500000000 / 2.0
	 * gives 250000000, so spreading the fingers lowers the scale value.
	 */
	private void zoom (final float coefficient) {
		int newScale = (int) (crtViewState.getScale() / coefficient);
		crtViewState.setScale(newScale);
		updateChart();
	}
	
	private void intermediateZoom(final float coefficient) {
		Bitmap scaled = bitmap;
		Matrix matrix = new Matrix();
	}
	
	/**
	 * Debug overlay drawing nine lines of timing, distance, event and mode values, starting at
	 * (15, 50) and spaced 25 pixels apart. It needs a received chart for the decoding time.
	 */
	private void drawLoadingInfo(Canvas canvas) {
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
        p.setTypeface(Typeface.MONOSPACE);
        int x = 15 ;
        int y = 50;
        
        p.setColor(Color.GRAY);
        p.setTextSize(20);
        p.setStyle(Paint.Style.STROKE);

        String text = "TReqt: " + Long.toString(getRequestTime());
        canvas.drawText(text, 0, text.length(), x, y, p);
        y += 25;
        text = "STDec: " + Long.toString(getStartDecodingTime());
        canvas.drawText(text, 0, text.length(), x, y, p);
        y += 25;
        text = "ETDec: " + Long.toString(getEndDecodingTime());
        canvas.drawText(text, 0, text.length(), x, y, p);
        y += 25;
        text = "TDec:  " + Long.toString(getRealDecodingTime());
        canvas.drawText(text, 0, text.length(), x, y, p);
        y += 25;
        text = "ODist: " + String.valueOf(zoomStrategy.getOldDist());
        canvas.drawText(text, 0, text.length(), x, y, p);
        y += 25;
        text = "NDist: " + String.valueOf(zoomStrategy.getNewDist());
        canvas.drawText(text, 0, text.length(), x, y, p);
        y += 25;
        text = "Handling:" + String.valueOf(getHandlingEvent());
        canvas.drawText(text, 0, text.length(), x, y, p);
        y += 25;
        text = "Handled: " + String.valueOf(getHandledEvent());
        canvas.drawText(text, 0, text.length(), x, y, p);
        y += 25;
        text = "Mode:    " + String.valueOf(getMode());
        canvas.drawText(text, 0, text.length(), x, y, p);
	}

}
