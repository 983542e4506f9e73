package com.torvebex.powersale;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.BackendServer;
import server.State;

/**
 * Base of the app's tests: the backend stand-in in this JVM, fresh for each test, and the waits
 * that let its replies reach the paused main looper.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    /** Robolectric's runner, with the stand-in (and the Gson its state holds) loaded once for the JVM, not once per sandbox. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("server").doNotAcquirePackage("com.google.gson").build();
        }
    }

    protected static BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        server.reset();
    }

    /** Runs what the last click posted: ButterKnife takes clicks again only then, in the next test too. */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static State state() {
        return server.state();
    }

    /** Runs the main looper until no request of HttpUtils is in flight and its answers are handled. */
    protected static void settle() {
        Dispatcher dispatcher = client().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("requests still running");
    }

    /** A pull up at the bottom of a screen's list, and the load-more it starts. */
    protected static void pullUp(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.requestLayout();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.findViewById(R.id.refreshLayout), 400, 100);
    }

    /** A drag on a refresh layout from one height to another, and the requests it starts. */
    protected static void drag(View refresh, float from, float to) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
        settle();
    }

    /** Runs the action while the stand-in refuses every session, so its requests fail, then gives the sessions back. */
    protected static void whileRefused(Runnable action) {
        Map<String, Integer> tokens = new HashMap<>(state().tokens);
        state().tokens.clear();
        action.run();
        state().tokens.putAll(tokens);
    }

    /** Logs in at the stand-in as LoginActivity does and keeps the login the way it does. */
    protected static ResponseLogin loginAs(String account, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("clientType", "android");
        params.put("orgId", "41");
        HttpUtils.postFormRequest("http://esm.example:10000/esm-auth-service/esm/collection/auth/login", params, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                ResponseLogin login = GsonUtils.parseJsonWithGson(result, ResponseLogin.class);
                DataSharedPreferences.set("BIND", "1");
                DataSharedPreferences.set("accessToken", login.getData().getAccessToken());
                DataSharedPreferences.set("password", password);
                DataSharedPreferences.writeCache("cache_login_user", login);
            }

            @Override
            public void requestError(Request request, IOException e) {
                fail(e.getMessage());
            }
        });
        settle();
        return DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
    }

    private static OkHttpClient client() {
        try {
            Field field = HttpUtils.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
