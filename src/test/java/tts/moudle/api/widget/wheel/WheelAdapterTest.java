/*
 * Checks the wheel widgets under Robolectric. CityAdapter must build one row per entry from either
 * its bean list or its name list, with null outside the list. WheelView must keep its current item
 * inside the adapter's range and tell listeners only when the item really moves.
 */
package tts.moudle.api.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tts.moudle.api.cityapi.CityAdapter;
import tts.moudle.api.cityapi.CityBean;
import tts.moudle.api.widget.wheel.adapter.ArrayWheelAdapter;
import tts.moudle.ttsmoduleapi.R;

@RunWith(RobolectricTestRunner.class)
public class WheelAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the name is set, since that is all a row shows.
     */
    private static CityBean city(String name) {
        CityBean bean = new CityBean();
        bean.setName(name);
        return bean;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.cityName)).getText().toString();
    }

    @Test
    public void cityAdapterCountsAndNamesRowsAndHasNoRowOutsideItsList() {
        // With the bean list given and the string list null, the rows show bean names.
        CityAdapter cities = new CityAdapter(context, Arrays.asList(city("北京"), city("上海")), null);
        assertEquals(2, cities.getItemsCount());
        assertEquals("上海", text(cities.getItem(1, 0, null, null)));
        assertEquals("北京", text(cities.getSelectItem(0, 2)));
        assertNull(cities.getItem(2, 0, null, null));
        assertNull(cities.getItem(-1, 0, null, null));
        assertEquals("", text(cities.getEmptyItem(null, null)));

        // With only the string list given, the count and the rows come from it.
        CityAdapter areas = new CityAdapter(context, null, Arrays.asList("东城区", "西城区", "朝阳区"));
        assertEquals(3, areas.getItemsCount());
        assertEquals("朝阳区", text(areas.getItem(2, 0, null, null)));
    }

    @Test
    public void wheelKeepsItsItemInRangeAndTellsListenersOfChanges() {
        WheelView wheel = new WheelView(context);
        List<String> changes = new ArrayList<>();
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(oldValue + ">" + newValue));
        wheel.setVisibleItems(3);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, new String[]{"a", "b", "c"}));
        wheel.setCurrentItem(2);
        // 9 is out of range for three items, so item 2 must stay selected and no change event may
        // fire.
        wheel.setCurrentItem(9);
        assertEquals(2, wheel.getCurrentItem());
        // With three visible items, the current one sits in the middle child, index 1.
        assertEquals("c", ((TextView) wheel.getChildAt(1)).getText().toString());
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, new String[]{"x"}));
        // A smaller adapter resets the item to 0 without a change event, as the single recorded
        // change shows.
        assertEquals(0, wheel.getCurrentItem());
        assertEquals("[0>2]", changes.toString());
    }
}
