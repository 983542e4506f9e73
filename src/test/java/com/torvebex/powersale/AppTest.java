package com.torvebex.powersale;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;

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
