package com.example.devil.sdyzs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the stand-in server with fresh data, and helpers to wait and read screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the member as LoginActivity does, so screens see a logged-in user. */
    protected static void login(long memberID) {
        context().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putLong("MemberID", memberID).putString("memberID", String.valueOf(memberID)).commit();
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to 15 s of real time. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Waits until the app has sent the endpoint n times in all. Only for a test that checks the
     * request itself: its reply may not have reached the screen yet, so wait for a screen state
     * with waitFor instead.
     */
    protected void waitForCalls(String endpoint, int n) {
        waitFor(endpoint, () -> server.calls(endpoint).size() >= n);
    }

    /**
     * Makes the endpoint answer the body "null" until the next test, which the app's Gson parses
     * to a null reply object.
     */
    protected void answerNull(String endpoint) {
        server.register(endpoint, params -> null);
    }

    /**
     * Waits until no request of the app (utils.HttpUtil) is on its way, then lets the replies
     * land, so that a late reply can't change the screen after this.
     */
    protected static void settle() {
        waitFor("requests", () -> Thread.getAllStackTraces().values().stream().noneMatch(AppTestCase::requesting));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the thread runs a request: HttpUtil's code, but not the dialog delay's sleep. */
    private static boolean requesting(StackTraceElement[] stack) {
        return stack.length > 0 && !stack[0].getMethodName().equals("sleep")
                && Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith("com.example.devil.sdyzs.utils.HttpUtil$"));
    }

    /** Runs the main looper awhile, for checks that nothing happens. */
    protected static void idleAwhile() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the activity has started another (on a reply), and returns that start. */
    protected static Intent waitForStarted(Activity activity) {
        waitFor("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return started(activity);
    }

    /** The activity that the given one started last, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
