/*
 * Supplies the rows of a wheel picker as text views: a subclass gives getItemsCount and
 * getItemText, and getItem builds or reuses a row, finds its TextView through textOf and fills it.
 * getSelectItem goes through getItem on a newly built row and only changes the text color.
 * getEmptyItem gives a blank row for wheel positions past either end of the data. newRow inflates
 * the itemResource layout, or builds a centered TextView in code when that id is 0. Registered
 * observers are kept in a DataSetObservable.
 */
package tts.moudle.api.widget.wheel.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel adapter whose rows show a text: a row is the layout itemResource (or a plain TextView
 * when 0) with getItemText(index) in its view itemTextResource (or the row itself when 0).
 * getItem gives null for an index outside 0..getItemsCount()-1; the wheel then asks getEmptyItem.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /**
     * Text color of every row filled by getItem; getSelectItem then replaces it with
     * SELECTED_COLOR on the selected row.
     */
    private static final int TEXT_COLOR = 0xFF888888;
    private static final int SELECTED_COLOR = 0xFF222222;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Layout of one row; 0 makes newRow build a TextView in code instead of inflating.
     */
    private final int itemResource;
    /**
     * Id of the TextView inside a row, where 0 means the row itself is the TextView;
     * setItemTextResource can change it later, which affects every textOf lookup after that.
     */
    private int itemTextResource;
    /**
     * Keeps the observers added and removed through the two register methods below.
     */
    private final DataSetObservable observers = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, int position, View convertView, ViewGroup parent) {
        // An index outside the data gives null, e.g. index 5 when there are 5 items; the class
        // comment leaves such positions to getEmptyItem.
        if (index < 0 || index >= getItemsCount()) return null;
        // A recycled view is reused as is, so the text and color set below overwrite whatever it
        // showed before.
        View row = convertView != null ? convertView : newRow(parent);
        TextView text = textOf(row);
        // text is null when the row has no TextView under itemTextResource; the row is then
        // returned without text.
        if (text != null) {
            text.setText(getItemText(index));
            text.setTextColor(TEXT_COLOR);
        }
        return row;
    }

    @Override
    public View getSelectItem(int index, int position) {
        // No convertView is passed, so the selected row is always newly built and never shares a
        // view with ordinary rows.
        View row = getItem(index, position, null, null);
        // getItem returns null for an out-of-range index, and this check keeps textOf from running
        // on that null.
        TextView text = row == null ? null : textOf(row);
        if (text != null) text.setTextColor(SELECTED_COLOR);
        return row;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Unlike getItem there is no index check: an empty row is an ordinary row with its text
        // cleared.
        View row = convertView != null ? convertView : newRow(parent);
        TextView text = textOf(row);
        if (text != null) text.setText("");
        return row;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }

    private View newRow(ViewGroup parent) {
        // attachToRoot false leaves the row unattached so the caller can add it; parent is null
        // when getSelectItem is the caller.
        if (itemResource != 0) return inflater.inflate(itemResource, parent, false);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Turns 8 dp into pixels, e.g. a density of 2.0 gives 16 px of padding on each side.
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }

    private TextView textOf(View row) {
        // With id 0 the row itself is tested, otherwise findViewById searches inside it; anything
        // that is not a TextView gives null.
        View text = itemTextResource == 0 ? row : row.findViewById(itemTextResource);
        return text instanceof TextView ? (TextView) text : null;
    }
}
