/*
 * Feeds a wheel picker with text rows taken either from a list of CityBean objects or from a list
 * of plain strings. The base adapter inflates city_select_item and puts the text from getItemText
 * into its cityName view.
 */
package tts.moudle.api.cityapi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tts.moudle.api.widget.wheel.adapter.AbstractWheelTextAdapter;
import tts.moudle.ttsmoduleapi.R;

public class CityAdapter extends AbstractWheelTextAdapter {

	private List<CityBean> cityBeans;
	private List<String>areaBeans;

	public CityAdapter(Context context,List<CityBean>cityBeans,List<String>areaBeans) {
		super(context, R.layout.city_select_item, 0);
		this.cityBeans=cityBeans;
		this.areaBeans=areaBeans;
		setItemTextResource(R.id.cityName);
	}

	@Override
	public View getItem(int index, int position, View convertView, ViewGroup parent) {
		View view = super.getItem(index, position, convertView, parent);
		return view;
	}

	@Override
	public int getItemsCount() {
		// With both lists non-null, the count comes from cityBeans while getItemText reads
		// areaBeans, so the two null checks pick the same list only when exactly one of them is
		// null.
		return cityBeans==null?areaBeans.size():cityBeans.size();
	}
	
	@Override
	protected CharSequence getItemText(int index) {
		return areaBeans==null?cityBeans.get(index).getName():areaBeans.get(index);
	}
}
