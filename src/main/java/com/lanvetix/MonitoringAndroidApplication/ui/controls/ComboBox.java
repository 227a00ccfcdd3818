/*
 * A horizontal compound control that pairs a single-line text editor with a drop-down arrow
 * button. The button opens the editor's suggestion list on demand. setSuggestionSource fills that
 * list through an adapter whose filter never narrows it by typed text. Both constructors build the
 * children, so getText and setText work right after construction.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ComboBox extends LinearLayout {
    /**
     * The editor holds the value, and its adapter supplies the drop-down entries.
     */
    private AutoCompleteTextView text;
    private ImageButton button;

    public ComboBox(Context context) {
        super(context);
        createChildControls(context);
    }

    public ComboBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        createChildControls(context);
    }

    // create and structure the control containing the editor and the button
    private void createChildControls(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // create the AutoCompleteTextView
        text = new AutoCompleteTextView(context);
        text.setSingleLine();
        // The URI variation asks for a keyboard suited to entering addresses, while single-line
        // mode keeps Enter from adding line breaks.
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        // A weight of 1.0 gives the editor all the width the button leaves over, and the button
        // keeps its natural size.
        addView(text, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f));

        // create the button
        button = new ImageButton(context);
        button.setImageResource(android.R.drawable.arrow_down_float);
        // The arrow shows the full list even before the user types anything, which a plain
        // auto-complete field would not do.
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // show the list of suggested options
                text.showDropDown();
            }
        });
        addView(button, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * UnconditionalArrayAdapter's filter does nothing to the list, so typing never removes entries
     * from the drop-down.
     */
    public void setSuggestionSource(ArrayList<String> source) {
        // set the datasource for the suggestions
        ArrayAdapter<String> arrayAdapter = new UnconditionalArrayAdapter<String>(
                getContext(), android.R.layout.simple_dropdown_item_1line, source);
        text.setAdapter(arrayAdapter);
    }

    // set/get 'automatic' text value
    public String getText() {
        // Returns whatever is in the editor, whether typed or picked from the list.
        return text.getText().toString();
    }
    public void setText(String txt) {
        text.setText(txt);
    }
}
