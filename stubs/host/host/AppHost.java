// The host's part for the start command: Android itself is stood in for by Robolectric. Starts the backend
// stand-in, launches StartActivity as a user would, follows the app's own intents, prints what each screen
// shows and writes a screenshot of each under target/screens/.
package host;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zalnotra.android.index.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

    public static void main(String[] args) {
        BackendServer.start();
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {

        @Test
        public void run() throws Exception {
            // The user allows the phone-state permission when Android asks.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            waitUntil(() -> start.adContainer != null && start.adContainer.getChildCount() > 0);
            show("01-launch", start);
            ActivityController<? extends Activity> home = controller(nextIntent(start));
            final Activity main = home.get();
            waitUntil(() -> texts(main).size() > 12);
            show("02-home-skin", main);
            TabLayout tabs = (TabLayout) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
            tabs.getTabAt(1).select();
            frames(main, 20);
            show("03-home-property", main);
            tabs.getTabAt(0).select();
            frames(main, 20);
            // A locked skin row: its reward video, the settlement, the settlement screen.
            find(main.getWindow().getDecorView(), "0").performClick();
            Intent settleIntent = nextIntent(main);
            home.pause().stop();
            Activity settle = open(settleIntent);
            show("04-settle", settle);
            settle.findViewById(com.sieve.afflict.bracelet.R.id.iv_close).performClick();
            home.restart().start().resume();
            frames(main, 20);
            show("05-home-after-reward", main);
            tabs.getTabAt(2).select();
            frames(main, 20);
            show("06-home-assist", main);
            findTagged(main.getWindow().getDecorView()).performClick();
            Activity assist = open(nextIntent(main));
            show("07-assist-detail", assist);
            assist.findViewById(com.sieve.afflict.bracelet.R.id.tv_btn).performClick();
            loop(20);
            show("08-assist-unlocked", assist);
        }

        Activity open(Intent intent) throws Exception {
            return controller(intent).get();
        }

        /** Starts the intent's activity the way Android would; the caller drives what follows. */
        ActivityController<? extends Activity> controller(Intent intent) throws Exception {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            loop(10);
            return controller;
        }

        /** The next activity that the given screen started. */
        Intent nextIntent(Activity from) throws Exception {
            Intent[] next = new Intent[1];
            waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
            return next[0];
        }

        static void loop(int times) throws InterruptedException {
            for (int i = 0; i < times; i++) {
                // Under Robolectric the main looper runs only when idled here, so each step
                // advances the app's clock by 100 ms. Unlike on a device, nothing posted runs
                // between these calls, and the 30 ms sleep is the only real time that passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
            }
        }

        /** Runs the screen's frames, as the display would: a pager's scroll moves on in draw. */
        static void frames(Activity activity, int times) throws InterruptedException {
            View root = activity.getWindow().getDecorView();
            Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
            for (int i = 0; i < times; i++) {
                loop(1);
                root.draw(canvas);
            }
        }

        static void waitUntil(Callable<Boolean> condition) throws Exception {
            for (int i = 0; i < 200; i++) {
                if (condition.call()) return;
                loop(1);
            }
            throw new AssertionError("the app did not get there");
        }

        static View find(View view, Object tag) {
            if (tag.equals(view.getTag()) && view.isShown() && view.getGlobalVisibleRect(new Rect())) return view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = find(((ViewGroup) view).getChildAt(i), tag);
                    if (found != null) return found;
                }
            }
            return null;
        }

        static View findTagged(View view) {
            if (view.getTag() instanceof com.zalnotra.android.index.data.AssistInfo && view.isShown()) return view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = findTagged(((ViewGroup) view).getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        static List<String> texts(Activity activity) {
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            return texts;
        }

        static void collect(View view, List<String> texts) {
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }

        static void show(String name, Activity activity) throws Exception {
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
            for (String text : texts(activity)) {
                System.out.println("   " + text.replace('\n', ' '));
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + file);
        }
    }
}
