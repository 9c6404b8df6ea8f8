/*
 * Robolectric checks of StartActivity, the launch screen. On a normal launch it loads the app
 * config and the splash ad config, reports the device, signs in and stores the token and uid,
 * shows a splash ad, and opens MainActivity only after the splash. Further tests deny the
 * phone-state permission for each splash source, stop the backend during config loading, and blank
 * the device id so that sign-in is refused. In both failure cases a titled AlertDialog appears
 * whose positive button retries; latestDialog waits for the newest dialog and checks its title.
 */
package app;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalnotra.android.index.view.activity.MainActivity;
import com.zalnotra.android.index.view.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import app.user.presenter.UserManager;
import app.user.session.UserSession;
import app.util.AppInfoManager;
import app.util.PrefsHelper;
import backend.BackendServer;
import common.base.core.net.params.CommonParams;
import lib.game.app.ad.manager.AdConfigStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void launchLoadsConfigReportsSignsInShowsSplashThenHome() throws Exception {
        // Granted up front so launch goes on without the permission request that the second test
        // answers by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // All three must hold: the container exists, the splash ad is in it, and user info has
        // arrived.
        waitUntil(() -> start.adContainer != null && start.adContainer.getChildCount() > 0 && start.userInfoLoaded);

        assertEquals("皮肤", UserManager.getInstance().getStrings().getTab_skin());
        assertEquals("887100001", AdConfigStore.getInstance().getSplashConfig().getAd_code());
        assertNotNull(UserSession.getInstance().getToken());
        assertEquals(UserSession.getInstance().getToken(), PrefsHelper.getInstance().getString("token"));
        assertEquals(UserSession.getInstance().getUid(), PrefsHelper.getInstance().getString("uid"));
        // The device id sent to /api/device/report must match the app's own; lastParams keeps the
        // params of the last request to each path.
        assertEquals(AppInfoManager.getInstance().getDeviceId(),
                backend().lastParams.get("/api/device/report").get("device_id"));
        // Null right after loading shows that home is not opened before the splash is over.
        assertNull("home waits for the splash", shadowOf(start).getNextStartedActivity());

        // After loop(35) the splash has run its course, and exactly one start of MainActivity is
        // expected.
        loop(35);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the launch screen leaves the back stack", start.isFinishing());
        // Closing the splash again, after it already led home, must not start a second
        // MainActivity.
        start.onClose();
        assertNull("home opens once", shadowOf(start).getNextStartedActivity());
    }

    /** Permission denied goes on; each splash source shows its ad, and no source goes straight on. */
    @Test
    public void eachSplashSourceAndNoneLeadHomeAfterDeniedPermission() throws Exception {
        // The empty string means no splash source: no ad is waited for, and launch goes straight
        // to home.
        for (String source : new String[]{"gdt", "ks", ""}) {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // Waits until the permission is requested, then answers the request by hand with a
            // denial.
            waitUntil(() -> shadowOf(start).getLastRequestedPermission() != null);
            // The source is set after the request but before the result, so the splash that
            // follows the result uses it.
            AdConfigStore.getInstance().getSplashConfig().ad_source = source;
            // Even a denial must lead on to the splash and to home, as the assertion at the end of
            // the loop requires.
            start.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            if (!source.isEmpty()) {
                waitUntil(() -> start.adContainer.getChildCount() > 0);
                // Each source's show is counted under that source.
                waitUntil(() -> ShadowLog.getLogsForTag("AdStats").stream().anyMatch(log -> log.msg.contains("source=" + source + " ")));
            }
            // A one-element array lets the lambda hand back the Intent it found.
            Intent[] next = new Intent[1];
            // The first one is Android's permission request.
            waitUntil(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null && next[0].getComponent() != null);
            // The source is the failure message, so a broken case names itself.
            assertEquals(source, MainActivity.class.getName(), next[0].getComponent().getClassName());
        }
    }

    @Test
    public void backendDownAtConfigShowsDialogWhoseRetryLoads() throws Exception {
        // Stopped before launch so the config request fails; stop() also drops the backend's
        // in-memory users, so the later start() begins with none.
        BackendServer.stop();
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            AlertDialog dialog = latestDialog("初始化失败");
            // Restarted before the retry so that the second config load can succeed.
            BackendServer.start();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> UserManager.getInstance().appConfig != null);
        } finally {
            // Restarting again in finally keeps the backend up for later tests if something
            // throws; start() returns the running server when it is already up.
            BackendServer.start();
        }
    }

    @Test
    public void refusedUserShowsDialogWhoseRetrySignsIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Map<String, String> params = CommonParams.get();
        // A copy of the params with an empty device_id; the backend answers /api/user/info with
        // code 1001 when the device id is empty.
        Map<String, String> noDevice = new HashMap<>(params);
        noDevice.put("device_id", "");
        CommonParams.update(noDevice);
        Robolectric.buildActivity(StartActivity.class).setup();
        AlertDialog dialog = latestDialog("登录失败");
        // The original params are put back before the retry so that sign-in can then succeed.
        CommonParams.update(params);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> UserSession.getInstance().getToken() != null);
    }

    static AlertDialog latestDialog(String title) throws Exception {
        // The dialog follows an asynchronous failure, so the helper waits for one to appear first.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return (AlertDialog) dialog;
    }
}
