/*
 * Checks HttpUtils' form requests against a login, an unreachable port and a refused call. A
 * single callback records the body or the exception together with the looper it ran on, and
 * settle() lets the reply arrive before the asserts.
 */
package com.torvebex.powersale.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.util.GsonUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.junit.Test;

public class HttpUtilsTest extends AppTest {
    private String answer;
    private IOException failure;
    private Looper answeredOn;

    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void requestSuccess(String json) {
            answer = json;
            answeredOn = Looper.myLooper();
        }

        @Override
        public void requestError(Request request, IOException e) {
            failure = e;
            answeredOn = Looper.myLooper();
        }
    };

    @Test
    public void postsAFormAndAnswersOnTheMainThread() {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", "13800000007");
        params.put("password", "123456");
        HttpUtils.postFormRequest("http://esm.example:10000/esm-auth-service/esm/collection/auth/login", params, callback);
        settle();

        ResponseLogin login = GsonUtils.parseJsonWithGson(answer, ResponseLogin.class);
        assertEquals("1", login.getMeta().getCode());
        assertEquals(7, login.getData().getId());
        // Success and failure must both be delivered on the main looper, not on a network thread.
        assertSame(Looper.getMainLooper(), answeredOn);
    }

    @Test
    public void handsAFailureToRequestError() {
        // Port 1 on localhost is expected to refuse the connection and give an IOException; null
        // params are passed as well.
        HttpUtils.getFormRequest("http://127.0.0.1:1/esm-app-service/esm/manager/app/user/resources", null, callback);
        settle();

        assertNotNull(failure);
        assertSame(Looper.getMainLooper(), answeredOn);
    }

    @Test
    public void namesTheCodeOfARefusedRequest() {
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/user/resources", null, callback);
        settle();

        // A refused request also reaches requestError, with the HTTP code 401 in its message.
        assertTrue(failure.getMessage().contains("code=401"));
    }
}
