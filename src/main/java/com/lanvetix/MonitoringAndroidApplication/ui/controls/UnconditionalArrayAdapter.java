/*
 * An ArrayAdapter whose filter leaves the list untouched, so an AutoCompleteTextView using it
 * offers every item whatever the user types. Filtering reports the adapter's full count and
 * publishes nothing, so the adapter's items are never replaced.
 */
package com.lanvetix.MonitoringAndroidApplication.ui.controls;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

class UnconditionalArrayAdapter<T> extends ArrayAdapter<T> {
    
    private ArrayList<T> objects;
    
    public UnconditionalArrayAdapter(Context context, int viewResourceId, ArrayList<T> objs) {
        super(context, viewResourceId, objs);
    }

    @Override
    public Filter getFilter() {
        // return an empty (unconditional) filter 
        return new NullFilter();
    }

    // Custom (unconditional) dummy filter 
    private class NullFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // The count is the whole list size, which the view uses to decide whether to show the
            // drop-down.
            result.count = getCount();
            result.values = objects;
            return result;
        }

        /**
         * Left empty so filtering never changes the items the adapter holds.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        }
        
    }
}
