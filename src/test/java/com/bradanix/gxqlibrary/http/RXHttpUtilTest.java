/*
 * Exercises the HTTP helper against a test backend started fresh for each test, with a real
 * activity as the request owner. The shared post helper sends a form through RXHttpUtil and blocks
 * until either callback fills one slot: the parsed result on success, or "error:" plus the message
 * on failure. One test walks the SMS code, sign-in, token storage and an authenticated follow-up
 * request. Another checks how an HTTP failure is reported. A third feeds ResponseParser hand-built
 * replies, with no network involved. setUp must initialise the preference, toast and HTTP layers
 * before any request, and tearDown stops the backend.
 */
package com.bradanix.gxqlibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;
import com.minlu.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import backend.Backend;
import support.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class RXHttpUtilTest {
    private Backend backend;
    private AppCompatActivity owner;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The three layers are initialised with the test application before anything else, because
        // post calls RXHttpUtil straight away and the sign-in flow reads shared preferences.
        SharedUtils.init(app);
        ToastUtils.init(app);
        RxHttpManager.init(app);
        backend = TestEnv.startBackend();
        owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Both outcomes land in the same slot, so callers compare one value whether the request
     * succeeded or failed. The wait ends on the first non-null value, so a success that delivered
     * null would not end it.
     */
    private <T> AtomicReference<Object> post(String path, Map<String, Object> params, Class<T> type) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        RXHttpUtil.requestByFormPostAsResponse(owner, path, params, type, new RequestListener<T>() {
            @Override
            public void success(T result) {
                outcome.set(result);
            }

            @Override
            public void onError(String msg) {
                outcome.set("error:" + msg);
            }
        });
        TestEnv.await(() -> outcome.get() != null);
        return outcome;
    }

    @Test
    public void smsCodeSignsInAndTheTokenGoesWithTheNextRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000001");
        params.put("scene", "register");
        // The first request carries the scene "register" and expects the backend's confirmation
        // text as a plain String.
        assertEquals("验证码已发送", post("sms/getSms", params, String.class).get());

        // The same map is reused for sign-in: it keeps the phone, drops the scene and gains the
        // code the backend issued for that phone.
        params.remove("scene");
        params.put("code", TestEnv.smsCode("13800000001"));
        UserInfo user = (UserInfo) post("user/login", params, UserInfo.class).get();
        assertEquals("13800000001", user.getPhone());
        assertEquals(0, user.getType());
        // Registering the signed-in user is what puts its token into shared preferences under
        // "token", as the next assertion checks.
        UserInfo.getInstance().init(user);
        assertEquals(user.getToken(), SharedUtils.getString("token"));

        // The form is empty, so only the stored token can tie this request to the user whose id
        // must come back.
        UserInfo me = (UserInfo) post("user/myinfo", new HashMap<>(), UserInfo.class).get();
        assertEquals(user.getId(), me.getId());
        // The code was used: a second sign-in with it is refused with the server's message.
        assertEquals("error:验证码错误", post("user/login", params, UserInfo.class).get());
    }

    @Test
    public void httpFailureGivesCodeAndReason() {
        // The message is the status code followed directly by the reason phrase, with no
        // separator: 404 and "Not Found" give "404Not Found".
        assertEquals("error:404Not Found", post("no/such/path", new HashMap<>(), String.class).get());
    }

    /**
     * Builds an in-memory 200 reply with a JSON body so ResponseParser can be run without the
     * backend; the request URL is only there because the builder requires one.
     */
    private static Response reply(String json) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    @Test
    public void nullDataBecomesAnEmptyObjectOrListAndOtherCodesFail() throws Exception {
        String nullData = "{\"code\":200,\"msg\":\"ok\",\"data\":null}";
        // With code 200 and null data, an object type still parses to a non-null value, and a List
        // type parses to an empty list.
        assertNotNull(new ResponseParser<UserInfo>(UserInfo.class).onParse(reply(nullData)));
        Type listType = ParameterizedTypeImpl.get(List.class, UserInfo.class);
        assertTrue(new ResponseParser<List<UserInfo>>(listType).onParse(reply(nullData)).isEmpty());
        // A body with code 500 must make onParse throw a ParseException whose message is the
        // body's msg and whose error code is the code as a string.
        try {
            new ResponseParser<UserInfo>(UserInfo.class).onParse(reply("{\"code\":500,\"msg\":\"服务繁忙\"}"));
            throw new AssertionError("no error");
        } catch (ParseException e) {
            assertEquals("服务繁忙", e.getMessage());
            assertEquals("500", e.getErrorCode());
        }
    }
}
