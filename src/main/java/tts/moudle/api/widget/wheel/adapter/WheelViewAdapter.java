/*
 * Contract through which a wheel view gets its item count and its item, empty-filler and
 * selected-item views, and registers observers for data changes.
 */
package tts.moudle.api.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();

	View getItem(int index, int position, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	View getSelectItem(int index,int position);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
