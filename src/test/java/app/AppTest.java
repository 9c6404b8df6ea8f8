/*
 * The base for the app's Robolectric tests. The test backend starts once per class, and before
 * each test the UserManager, AdConfigStore and UserSession singletons are reset and the session
 * restored. Helpers sign in, open the home screen and step the main looper in both virtual and
 * real time.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalnotra.android.index.view.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.user.presenter.UserManager;
import app.user.session.UserSession;
import backend.BackendServer;
import lib.game.app.ad.manager.AdConfigStore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend stand-in; each test starts signed out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void freshProcess() {
        // Nulling the instances makes the next getInstance build fresh objects, as in a new
        // process.
        UserManager.instance = null;
        AdConfigStore.instance = null;
        UserSession.instance = null;
        UserSession.getInstance().restore();
    }

    /** Lets the app's threads and the main looper (and its clock) run until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds of 100 ms looper time and a 10 ms real sleep run before the final
        // assert. That is about 30 s on the main looper's clock and 3 s of wall time.
        for (int i = 0; i < 300; i++) {
            if (condition.call()) return;
            loop(1);
        }
        assertTrue("the app did not get there", condition.call());
    }

    public static void loop(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives work off the main thread time to post its results before the
            // next idle.
            Thread.sleep(10);
        }
    }

    /** The config and the user, as the launch screen loads them. */
    public static void signIn() throws Exception {
        // Both loads start with a null callback, and the wait then polls until the config and a
        // token are both present.
        UserManager.getInstance().refreshAppConfig(null);
        UserManager.getInstance().loadUserInfo(null);
        waitUntil(() -> UserManager.getInstance().appConfig != null && UserSession.getInstance().getToken() != null);
    }

    public static MainActivity home() throws Exception {
        return homeController().get();
    }

    public static ActivityController<MainActivity> homeController() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Ten steps give the home screen's first loads 1 s of looper time to settle.
        loop(10);
        return home;
    }

    public static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A start made through the application context lands in the application's shadow rather
        // than the activity's, so both are checked; null means neither started one.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static BackendServer backend() {
        return BackendServer.start();
    }
}
