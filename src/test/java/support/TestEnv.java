package support;

import static org.junit.Assert.fail;

import com.bradanix.gxqlibrary.http.Url;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

/**
 * Test support: the backend stand-in started in-process with Url.baseUrl pointed at it, the
 * console it prints SMS codes on, and waiting for replies on the main looper.
 */
public final class TestEnv {
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    static {
        PrintStream original = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                original.write(b, off, len);
                synchronized (console) {
                    console.write(b, off, len);
                }
            }
        }, true, StandardCharsets.UTF_8));
    }

    private TestEnv() {
    }

    public static Backend startBackend() throws IOException {
        Backend backend = new Backend(0);
        Url.baseUrl = backend.baseUrl();
        return backend;
    }

    /** The last SMS code the backend printed for the phone. */
    public static String smsCode(String phone) {
        String text;
        synchronized (console) {
            text = console.toString();
        }
        Matcher matcher = Pattern.compile("SMS code for " + phone + " \\(.*?\\): (\\d+)").matcher(text);
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /** A location fix as the device's AMap client reports it. */
    public static com.amap.api.location.AMapLocation fix(String province, String city, String district) {
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setProvince(province);
        fix.setCity(city);
        fix.setDistrict(district);
        return fix;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }
}
