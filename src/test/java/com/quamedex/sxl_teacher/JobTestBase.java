package com.quamedex.sxl_teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;

import com.quamedex.sxl_teacher.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okio.Buffer;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once, points the JVM's HTTP proxy at it, and drives screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    public static final String TEACHER = "13800000001";
    public static final String PASSWORD = "123456";
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Idles the main looper until the condition holds (the stand-in answers on OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Lets pending answers arrive for a while (for checks that something did not happen). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity intent started last, from any context. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next started activity of that class and builds it from its intent. */
    protected static <T extends Activity> T followTo(Class<T> cls) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return start(cls, found[0]);
    }

    /** Logs the seeded teacher in through the login screen, as a user does; returns the MainActivity reached. */
    protected static com.quamedex.sxl_teacher.activity.MainActivity login() {
        return loginAs(TEACHER);
    }

    /** Logs a seeded teacher (password 123456) in through the login screen. */
    protected static com.quamedex.sxl_teacher.activity.MainActivity loginAs(String mobile) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_user, mobile);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.btn_login);
        return followTo(com.quamedex.sxl_teacher.activity.MainActivity.class);
    }

    /** The number of rows of a list, -1 before it has an adapter. */
    protected static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The item view at a position of a list, the list laid out first. */
    protected static View row(RecyclerView rv, int position) {
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Measures and lays a list out on a tall screen. */
    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
    }

    /** Pulls a list down from its top and lets go; waits out the refresh's 500 ms delay and its answer. */
    protected static void pull(RecyclerView rv) {
        rv.scrollToPosition(0);
        layOut(rv);
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        quiet();
    }

    /** The fragment of that class that a manager holds. */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Takes a fragment's view away while the fragment lives on, as a pager or the back stack does. */
    protected static void detach(Fragment f) {
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
    }

    /** Gives a detached fragment a new view. */
    protected static void attach(Fragment f) {
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
    }

    /** The text of a view in the row at a position of a list, the list laid out first. */
    protected static String cell(RecyclerView rv, int position, int id) {
        return text(row(rv, position), id);
    }

    /** The texts of a view in every row of a list. */
    protected static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            l.add(cell(rv, i, id));
        }
        return l;
    }

    protected static void type(Activity a, int id, String text) {
        TextView v = a.findViewById(id);
        assertNotNull(v);
        v.setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        click(v);
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast; utilcode's ToastUtils shows it in a custom view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String s = ShadowToast.getTextOfLatestToast();
        return s != null ? s : textIn(t.getView());
    }

    private static String textIn(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = textIn(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /** Idles until no request is under way and every answer has been handled (one HTTP client serves all tests). */
    protected static void quiet() {
        okhttp3.Dispatcher d = com.zhy.http.okhttp.OkHttpUtils.getClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while ((d.runningCallsCount() + d.queuedCallsCount() > 0 || !shadowOf(getMainLooper()).isIdle())
                && System.currentTimeMillis() < end);
        shadowOf(getMainLooper()).idle();
    }

    /** The request bodies that the app sends while the action runs, read by an interceptor on the one HTTP client. */
    protected static List<String> sent(Runnable action) throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        intercepting(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            bodies.add(body.readUtf8());
            return chain.proceed(chain.request());
        }, () -> {
            action.run();
            quiet();
        });
        return bodies;
    }

    /** Runs the action while every request waits; their answers come once it has run. */
    protected static void answeredAfter(Runnable action) throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        intercepting(chain -> {
            try {
                ran.await();
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }, action);
        ran.countDown();
        quiet();
    }

    /** Runs the action with one more interceptor on the one HTTP client. */
    @SuppressWarnings("unchecked")
    private static void intercepting(Interceptor interceptor, Runnable action) throws Exception {
        OkHttpClient client = OkHttpUtils.getClient();
        Field f = OkHttpClient.class.getDeclaredField("interceptors");
        f.setAccessible(true);
        List<Interceptor> kept = (List<Interceptor>) f.get(client);
        List<Interceptor> more = new ArrayList<>(kept);
        more.add(interceptor);
        f.set(client, more);
        try {
            action.run();
        } finally {
            f.set(client, kept);
        }
    }

    /** The params of the first body sent for the method. */
    protected static JSONObject params(List<String> bodies, String method) {
        for (String b : bodies) {
            if (method.equals(JSONObject.parseObject(b).getString("method"))) {
                return JSONObject.parseObject(b).getJSONObject("params");
            }
        }
        throw new AssertionError(method + " not sent: " + bodies);
    }

    @org.junit.After
    public void finishRequests() {
        quiet();
    }
}
