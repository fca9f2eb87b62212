package com.obrivio.zzig.bce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.raldator.login.BfyAccount;
import com.raldator.login.BfyBaseLogin;
import com.raldator.login.BfyLoginGetVerifyCodeActivity;
import com.raldator.login.BfyLoginInputVerifyCodeActivity;
import com.obrivio.zzig.bce.app.MyApplication;
import com.obrivio.zzig.bce.util.AdUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app the way the system does (MyApplication from the manifest, the launcher activity,
 * then the activities the app starts) and drives it through its own views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Each test is a new process for the app: its static singletons start empty again.
     */
    @Before
    public void newProcess() throws Exception {
        // Robolectric runs every test in one JVM, so static fields keep their values from the last
        // test unless they are reset here.
        setStatic(BfyBaseLogin.class, "instance", null);
        setStatic(BfyAccount.class, "instance", null);
        // The reward video timeout tests count from this field starting at 0.
        setStatic(AdUtil.class, "mAdError", 0);
        MyApplication.isOldUpdate = false;
        // These lists are static too. Without clearing, an activity from the last test would be
        // paused or sent a result by this one.
        stack.clear();
        resultTo.clear();
        // utilcode caches its SharedPreferences objects across tests
        Field spUtils = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        // The map field is private.
        spUtils.setAccessible(true);
        ((Map<?, ?>) spUtils.get(null)).clear();
        // animation frames come at the display's pace, not all at once
        ShadowChoreographer.setPaused(true);
        // the host plays any sound source: one second, ready after 10 ms
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 10));
    }

    /** Sets a remote param as the config server would answer it. */
    static void param(String key, String value) {
        // commit() writes before it returns, so the app sees the value as soon as this line ends.
        // Mode 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("bfy_params", 0).edit().putString(key, value).commit();
    }

    /**
     * Reaches private fields, but only static ones, since no instance is passed.
     */
    static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Long enough for a drawn frame, so views are attached and laid out. */
    static final long FRAME = 50;

    /**
     * Runs only the tasks that are due now. Nothing posted with a delay runs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass in small steps, so what a task posts with a delay runs in time too. */
    static void idleFor(long millis) {
        // Example: 25 ms goes as steps of 10, 10 and 5. A task that a 10 ms task posts for 10 ms
        // later runs at 20 ms, inside the span.
        for (long left = millis; left > 0; left -= 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, left)));
        }
    }

    /** The launcher activity, resolved through the package manager. */
    static Activity launch() {
        // setPackage restricts the match to this app's own launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(main);
    }

    /** The activities started so far, the top last, as the system keeps them. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Activities started for a result, and who gets it. */
    private static final Map<Activity, Activity> resultTo = new HashMap<>();

    /**
     * A plain start: nobody gets a result when this activity finishes.
     */
    static Activity start(Intent intent) {
        return start(intent, null);
    }

    private static Activity start(Intent intent, Activity caller) {
        try {
            // An intent that matches no activity in the manifest makes resolveActivity return null
            // and fails here, as it could not start on a device.
            String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            // The system's order: the activity below pauses before the new one is created, and
            // stops only after the new one has resumed.
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
            if (below != null) {
                below.stop();
            }
            // The top is kept last, which settle relies on.
            stack.add(controller);
            if (caller != null) {
                // Keyed by the instance, so settle can route this activity's result back to its
                // caller.
                resultTo.put(controller.get(), caller);
            }
            // Lets a frame draw so views are laid out before the test reads them.
            idleFor(FRAME);
            return controller.get();
        } catch (ClassNotFoundException e) {
            // Class names come from the manifest, so a missing class is a test failure, not a
            // checked exception for callers.
            throw new AssertionError(e);
        }
    }

    /** Starts the next activity that {@code from} started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each call follows the next
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        // Starts for a result sit in their own queue. filterEquals compares action, data, type,
        // component and categories, not extras. When the head matches, that queue is consumed too
        // so both queues stay in step.
        boolean wantsResult = forResult != null && forResult.intent.filterEquals(next);
        if (wantsResult) {
            shadowOf(from).getNextStartedActivityForResult();
        }
        return (T) start(next, wantsResult ? from : null);
    }

    /**
     * As the system does after a finish: the finished activities are destroyed, a result goes to
     * its caller, and the activity now on top resumes.
     */
    static void settle() {
        // Walks top-down so that removing index i does not shift entries not yet visited.
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            // Only the top was resumed, so only the top needs a pause before stop.
            if (i == stack.size() - 1) {
                controller.pause();
                topGone = true;
            }
            controller.stop().destroy();
            stack.remove(i);
            // Removed here so a result is delivered only once.
            Activity caller = resultTo.remove(activity);
            if (caller != null) {
                shadowOf(caller).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
        }
        // A finish below the top leaves the top resumed. Only a lost top brings the next one back
        // through restart and resume. An empty stack resumes nothing.
        if (topGone && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
        idleFor(FRAME);
    }

    /** From the launcher through the first-run notice (agreed when it shows) to the home screen. */
    static MainActivity home() {
        Activity splash = launch();
        // Gives the first-run notice time to show. Later launches in the same test may not show
        // it.
        idleFor(500);
        if (splash.findViewById(R.id.tvAgree) != null) {
            click(splash, R.id.tvAgree);
        }
        // Waits out the splash screen before taking the activity it started.
        idleFor(3000);
        return follow(splash);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        assertNotNull(view);
        // a person's taps are more than the login screens' 500 ms apart (they read the real clock)
        try {
            // Zero is older than any real clock reading, so every click here passes the 500 ms
            // check.
            setStatic(com.raldator.login.BaseActivity.class, "lastClickTime", 0L);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idleFor(FRAME);
        // A click may finish activities, and their results and the resume of the one below happen
        // here.
        settle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (utilcode's ToastUtils shows it in its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // ShadowToast records text only for makeText toasts. A custom-view toast gives null text,
        // so the text is read from its message view. With no toast at all, this returns null.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * After a permission tip: the user allows, the system grants, and the album gives an image.
     */
    static void allowAndPickImage(Activity activity) throws Exception {
        click(activity, R.id.tvAllow);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity.getApplication()).grantPermissions(asked);
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads
        // as granted.
        int[] granted = new int[asked.length];
        activity.onRequestPermissionsResult(2, asked, granted);
        idleFor(FRAME);
        pickImage(activity);
        idleFor(1000);
    }

    /** The open media sheet's album gives an image. */
    static void pickImage(Activity activity) throws Exception {
        click(activity, R.id.tvAlbum);
        // Taking the pick intent off the queue keeps it from being found by a later follow.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The bytes are not a real image. The .png name is what the profile test checks in the
        // stored avatar.
        File image = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** The picked image is stored, then lost (the network drops) before its address is fetched. */
    static void pickImageAndLoseTheUpload(Activity activity) throws Exception {
        pickImage(activity);
        // queued behind the upload, so it runs before the address is asked for
        new Handler(Looper.getMainLooper()).post(() -> FileUtils.delete(new File(activity.getFilesDir(), "agc-storage")));
        idleFor(1000);
    }

    /** The last code that the sign-in service sent to a phone (it writes it to the log). */
    static String sentCode() {
        // Throws if the tag logged nothing, that is, if no code was requested.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AGConnectAuth");
        String msg = logs.get(logs.size() - 1).msg;
        // The last six characters of the message are taken as the code.
        return msg.substring(msg.length() - 6);
    }

    /** Signs in through the login screens that {@code from} opened (BfyLogin.loginAuth). */
    static void signIn(Activity from, String phone) {
        BfyLoginGetVerifyCodeActivity phoneScreen = follow(from);
        type(phoneScreen, com.raldator.login.R.id.bfyLogin_et, phone);
        click(phoneScreen, com.raldator.login.R.id.bfyLogin_iv_privacy);
        idleFor(600);
        click(phoneScreen, com.raldator.login.R.id.bfyLogin_tv_getCode);
        idleFor(600);
        BfyLoginInputVerifyCodeActivity codeScreen = follow(phoneScreen);
        type(codeScreen, com.raldator.login.R.id.bfyLogin_et, sentCode());
        idleFor(600);
        click(codeScreen, com.raldator.login.R.id.bfyLogin_tvLogin);
        idleFor(1000);
        // The code screen finishes the login screens, and settle tears them down and resumes the
        // caller.
        settle();
    }
}
