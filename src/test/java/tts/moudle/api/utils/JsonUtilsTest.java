/*
 * Pins that JsonUtils.getJsonFromJson returns a key's value as text, nested objects included so
 * calls can be chained, and an empty string for a missing key or non-JSON input.
 */
package tts.moudle.api.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void readsAPresentKeyAndGivesEmptyForAMissingKeyOrText() {
        String reply = "{\"status\":\"ok\",\"data\":{\"user_id\":\"7\"}}";
        assertEquals("ok", JsonUtils.getJsonFromJson(reply, "status"));
        assertEquals("7", JsonUtils.getJsonFromJson(JsonUtils.getJsonFromJson(reply, "data"), "user_id"));
        assertEquals("", JsonUtils.getJsonFromJson(reply, "token"));
        assertEquals("", JsonUtils.getJsonFromJson("<html>502</html>", "status"));
    }
}
