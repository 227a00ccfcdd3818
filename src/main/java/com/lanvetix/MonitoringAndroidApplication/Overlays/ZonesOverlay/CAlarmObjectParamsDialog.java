/*
 * Shows a form for an alarm's name, e-mail, phone, text and an optional distance, and hands the
 * entered values to a listener when OK is pressed. The constructor fills the fields, hides the
 * distance row when the given distance is negative, and sets OK's enabled state from validate.
 * Edits to the name or to the visible distance field re-run validate through CValidator. OK
 * reports the values and dismisses; Cancel only dismisses.
 */
package com.lanvetix.MonitoringAndroidApplication.Overlays.ZonesOverlay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvetix.MonitoringAndroidApplication.R;
import com.lanvetix.MonitoringAndroidApplication.ui.dialogs.CDialog;

public class CAlarmObjectParamsDialog extends CDialog implements View.OnClickListener
{
	private final IAlarmObjectParamsListener listener;
	
	private final Button buttonOk;
	private final Button buttonCancel;
	
	private final EditText alarmNameEditText;
	private final EditText emailEditText;
	private final EditText phoneEditText;
	private final EditText alarmTextEditText;
	private final EditText distanceEditText;
	
	/**
	 * Starts with every text field empty; the sign of the distance alone decides whether the
	 * distance row is shown.
	 */
	public CAlarmObjectParamsDialog(int resourceId, double distance, IAlarmObjectParamsListener listener)
	{
		this(resourceId, "", "", "", "", distance, listener);
	}
	
	public CAlarmObjectParamsDialog(int resourceId, String alarmName, String eMail, String phone, String alarmText, double distance, IAlarmObjectParamsListener listener)
	{
		super();
		
		this.listener = listener;
		
		setContentView(R.layout.scrollview_create_alarm_object_dialog);
		setTitle(getContext().getString(resourceId));
		
		buttonOk = (Button) findViewById(R.id.create_alarm_button_ok);
		buttonCancel = (Button) findViewById(R.id.create_alarm_button_cancel);
		alarmNameEditText = (EditText) findViewById(R.id.alarm_name_field);
		emailEditText = (EditText) findViewById(R.id.email_field);
		phoneEditText = (EditText) findViewById(R.id.phone_field);
		alarmTextEditText = (EditText) findViewById(R.id.text_field);
		distanceEditText = (EditText) findViewById(R.id.distance_field);
		
		buttonOk.setOnClickListener(this);
		buttonCancel.setOnClickListener(this);
		
		// Only the name, and below the distance, are watched; e-mail, phone and text edits never
		// change OK's state.
		alarmNameEditText.addTextChangedListener(new CValidator());
		
		if (alarmName != null)
			alarmNameEditText.setText(alarmName);
		
		if (eMail != null)
			emailEditText.setText(eMail);
		
		if (phone != null)
			phoneEditText.setText(phone);
		
		if (alarmText != null)
			alarmTextEditText.setText(alarmText);
		
		// A negative distance means the alarm type has no distance parameter
		if (distance >= 0)
		{
			distanceEditText.addTextChangedListener(new CValidator());
			distanceEditText.setText(Double.toString(distance));
		}
		else
		{
			distanceEditText.setVisibility(View.GONE);
			findViewById(R.id.distance_label).setVisibility(View.GONE);
		}
		
		// Needed when no setText ran on a watched field, e.g. a null name with a negative
		// distance, so OK starts disabled for an empty name.
		setValidDialogState(validate());
	}
	
	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.create_alarm_button_cancel)
		{
			dismiss();
		}
		else if (view.getId() == buttonOk.getId())
		{
			buttonOk.setEnabled(false);
			
			// Arguments go out as name, text, e-mail, phone, distance, an order different from the
			// constructor's. With the distance row hidden, getDistance still parses that field,
			// giving -1 when it is empty.
			if (listener != null)
				listener.onAlarmObjectParamsChanged(alarmNameEditText.getText().toString(), alarmTextEditText.getText().toString(), emailEditText.getText().toString(), phoneEditText.getText().toString(), getDistance());
			
			dismiss();
		}
	}
	
	/**
	 * OK needs a non-empty name and, only when the distance row is shown, a distance from 0.001 to
	 * 9999: "10" passes, "0.0005" fails, and empty or unparseable text gives -1 and fails.
	 */
	private boolean validate()
	{
		if (getAlarmName().length() == 0)
			return false;
		
		if (isDistanceExist())
		{
			double distance = getDistance();
			if (distance < 0.001 || distance > 9999)
				return false;
		}
		
		return true;
	}
	
	private String getAlarmName()
	{
		return alarmNameEditText.getText().toString();
	}
	
	private boolean isDistanceExist()
	{
		return distanceEditText.getVisibility() == View.VISIBLE;
	}
	
	private double getDistance()
	{
		try
		{
			if (distanceEditText.getText().length() != 0)
				return Double.valueOf(distanceEditText.getText().toString());
		}
		catch (NumberFormatException e)
		{
		}
		
		return -1;
	}
	
	private void setValidDialogState(boolean valid)
	{
		buttonOk.setEnabled(valid);
	}
	
	private class CValidator implements TextWatcher
	{
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
		{
		}
		
		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
		{
		}
		
		@Override
		public void afterTextChanged(Editable editable)
		{
			setValidDialogState(validate());
		}
	}
}
