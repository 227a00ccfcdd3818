/*
 * Horizontal, scrollable strip of buttons, one per overlay service, built once in the constructor
 * in the manager's service order. Each button's listener activates its service by index and asks
 * the view to update its layer. The panel observes the service manager, and on each activation it
 * moves the selected background from the previously pressed button to the one at the active index.
 * Adding or removing services does not change the buttons, and the lifecycle callbacks do nothing.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.Common;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lanvetix.MonitoringAndroidApplication.R;

import java.util.Vector;

import tornado.charts.chart.ICrtView;
import tornado.ui.managers.IManagerUI;
import tornado.ui.managers.IServiceManagerObserver;
import tornado.ui.managers.ServiceManager;

public class COverlayControlPanel extends LinearLayout implements IServiceManagerObserver<CBaseOverlay>
{
	/**
	 * Button positions match the service indices from the constructor loop, which
	 * onServiceActivated and ClickListener rely on.
	 */
	private final Vector<Button> buttons = new Vector<Button>();
	/**
	 * -1 means no button is highlighted yet.
	 */
	private int pressedButtonIndex = -1;
	private final ServiceManager<CBaseOverlay> serviceManager;
	private final ICrtView<Canvas> crtView;
	
	public COverlayControlPanel(Context context, ServiceManager<CBaseOverlay> serviceManager, ICrtView<Canvas> crtView) 
	{
		super(context);
		this.serviceManager = serviceManager;
		this.crtView = crtView;
		this.serviceManager.attach(this);
		
		setBackgroundResource(R.color.overlay_control_panel_background_color);
		setGravity(Gravity.CENTER);
	
		LinearLayout buttonsLayout = new LinearLayout(context);
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonsLayout.setGravity(Gravity.CENTER);
		buttonsLayout.setWeightSum(1.0f);
		
		int i = 0;
		for(IManagerUI manager : serviceManager.getServices())
		{
			Button button = new Button(context, null, R.style.btn_overlay_control_panel_text_style);
			buttons.add(button);			
			// Runs after the add so that elementAt(i) exists; every button starts unselected until
			// an activation arrives.
			setButtonState(i, false);
			button.setText(manager.getUIName());
			button.setTextColor(getResources().getColor(R.color.dialog_text_color));
			// The listener keeps its own copy of i, so each button activates a fixed service
			// index.
			button.setOnClickListener(this.new ClickListener(i++));

			buttonsLayout.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}

		HorizontalScrollView horScrollBox = new HorizontalScrollView(context);
		horScrollBox.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		horScrollBox.addView(buttonsLayout);
		
		addView(horScrollBox);
	}

	private void setButtonState(int buttonIndex, boolean pressed)
	{
		if(pressed)
			buttons.elementAt(buttonIndex).setBackgroundResource(R.drawable.btn_overlay_control_selected);
		else
			buttons.elementAt(buttonIndex).setBackgroundResource(R.drawable.btn_overlay_control);
	}

	@Override
	public void onServiceAdded(String aServiceName) 
	{
		
	}

	@Override
	public void onServiceRemoved(String aServiceName) 
	{
		
	}
				
	@Override
	public void onServiceActivated(CBaseOverlay aService) 
	{
		int activeServiceIndex = serviceManager.getActiveServiceIndex();
		if(activeServiceIndex != pressedButtonIndex)
		{
			// Example: with pressed index 1 and a new active index of 3, button 1 returns to
			// normal, button 3 gets the selected background, and 3 is stored. An out-of-range
			// active index such as -1 clears the old button, highlights nothing and is still
			// stored.
			if(pressedButtonIndex >= 0 && pressedButtonIndex < buttons.size()) setButtonState(pressedButtonIndex, false);
			if(activeServiceIndex >= 0 && activeServiceIndex < buttons.size()) setButtonState(activeServiceIndex, true);
			pressedButtonIndex = activeServiceIndex;
		}
	}
	
	@Override
	public void onDestroy() 
	{
		
	}

	@Override
	public void onStartup() 
	{
		
	}

	@Override
	public void onShutdown() 
	{
		
	}

	private class ClickListener implements View.OnClickListener
	{
		private int serviceNum;
		
		ClickListener(int aServiceNum) 
		{
			serviceNum = aServiceNum;
		}
		
		@Override
		public void onClick(View view) 
		{
			serviceManager.setActive(serviceNum);
			crtView.updateLayer(null);
		}
	};
}
