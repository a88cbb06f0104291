/*
 * Defines the callback that WheelView calls after its current item changes, with the old and new
 * index.
 */
package tts.moudle.api.widget.wheel;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
