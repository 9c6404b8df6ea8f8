/*
 * Checks that the device id reaches the request params and that a restarted process keeps the
 * sign-in. Also checks that the strings are null before any config loads.
 */
package app;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.mvp.BasePresenter;
import app.net.DeviceInfoHelper;
import app.user.presenter.UserManager;
import app.user.session.UserSession;
import app.util.AppInfoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTest {

    @Test
    public void oaidReachesRequestsAndSecondLaunchKeepsSession() throws Exception {
        String oaid = AppInfoManager.getInstance().oaid;
        assertNotNull(oaid);
        // The base params carry the oaid as device_id.
        assertEquals(oaid, new BasePresenter<Object>().getBaseParams().get("device_id"));
        assertTrue(DeviceInfoHelper.getInstance().isNetworkAvailable());
        signIn();
        String uid = UserSession.getInstance().getUid(), token = UserSession.getInstance().getToken();

        // A new process on the same device.
        UserSession.instance = null;
        AppInfoManager.instance = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(uid, UserSession.getInstance().getUid());
        assertEquals(token, UserSession.getInstance().getToken());
        assertEquals(oaid, AppInfoManager.getInstance().oaid);
    }

    @Test
    public void stringsBeforeAnyConfigAreEmpty() {
        // freshProcess clears UserManager before each test, so no config is loaded here.
        assertNull(UserManager.getInstance().getStrings().getTab_skin());
    }
}
