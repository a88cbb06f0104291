/*
 * Shows each element of an array as one wheel row, using the element directly when it is already
 * text and String.valueOf otherwise.
 */
package tts.moudle.api.widget.wheel.adapter;

import android.content.Context;

/** A wheel adapter over an array: one row per element, showing its toString(). */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // getItem checks the index against getItemsCount before calling this, so it stays inside
        // the array.
        T item = items[index];
        // String.valueOf turns a null element into the text "null" instead of failing.
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
