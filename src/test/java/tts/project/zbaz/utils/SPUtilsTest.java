/*
 * Round-trips values through SPUtils' preference helpers under Robolectric's application context:
 * a whole object, a label list, strings and ints. It also checks that the SpSingleInstance holder
 * loads the saved user.
 */
package tts.project.zbaz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tts.project.zbaz.bean.UserBean;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private UserBean user() {
        UserBean u = new UserBean();
        u.setUsername("amy");
        u.setGrade("12");
        return u;
    }

    @Test
    public void savedObjectIsReadBackAndNullRemovesIt() {
        // A saved UserBean reads back with its fields, and saving null under the same key makes
        // getObj1 return null.
        SPUtils.saveObJ1(context, "user_bean111222", user());
        UserBean back = (UserBean) SPUtils.getObj1(context, "user_bean111222");
        assertEquals("amy", back.getUsername());
        assertEquals("12", back.getGrade());
        SPUtils.saveObJ1(context, "user_bean111222", null);
        assertNull(SPUtils.getObj1(context, "user_bean111222"));
    }

    @Test
    public void holderFindsTheSavedUserAndSharesIt() {
        // Clearing the holder's cached user makes getUserBean load the saved one, after which the
        // public userBean field holds it too.
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        SPUtils.saveObJ1(context, "user_bean111222", user());
        assertEquals("amy", SpSingleInstance.getSpSingleInstance().getUserBean(context).getUsername());
        assertEquals("amy", SpSingleInstance.getSpSingleInstance().userBean.getUsername());
    }

    @Test
    public void labelsStringsAndIntsRoundTrip() {
        SPUtils.saveLable(context, "lable_list", Arrays.asList("美食", "旅行"));
        assertEquals(Arrays.asList("美食", "旅行"), SPUtils.getLable(context, "lable_list"));
        // Missing keys differ by type: a label list gives null, and a string gives "".
        assertNull(SPUtils.getLable(context, "none"));
        SPUtils.saveString(context, "token", "t1");
        assertEquals("t1", SPUtils.getString(context, "token"));
        assertEquals("", SPUtils.getString(context, "missing"));
        SPUtils.saveInt(context, "IS_FROM_HOME11", 1);
        assertEquals(1, SPUtils.getInt(context, "IS_FROM_HOME11"));
    }
}
