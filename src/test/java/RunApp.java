import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;

import com.bradanix.gxqlibrary.http.Url;
import com.elritec.socialcontactliveapp.util.LocationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import support.Host;

/**
 * The app's start: `mvn -q test -Dtest=RunApp`. It starts the backend stand-in (unless -Dapi.url
 * names one), launches the launcher activity as a device would, prints the visible texts when they
 * change, rewrites target/run/screen.png each second, and reads commands from target/run/input.txt:
 * `click <view-id-name or text>`, `longclick <view-id-name or text>`, `type <view-id-name> <text>`,
 * `back`, `wechat <code>` (WeChat answers a login request with the code of the user's account),
 * `start <activity class name>` (opens that screen, as the device's activity manager launches one by name),
 * `quit`. Where the app waits on the device's location, it delivers a fix
 * (-Dlocation.province/city/district, by default names that city.json holds). -Dsim.number puts a
 * number on the SIM (for one-key login).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        String api = System.getProperty("api.url");
        if (api == null || api.isEmpty()) {
            Url.baseUrl = support.TestEnv.startBackend().baseUrl();
        } else {
            Url.baseUrl = api;
        }
        System.out.println("[run] backend " + Url.baseUrl);
        File dir = new File("target/run");
        dir.mkdirs();
        File input = new File(dir, "input.txt");
        Files.write(input.toPath(), new byte[0]);
        System.out.println("[run] commands go to " + input.getAbsolutePath());

        Host host = new Host().grantAll();
        if (System.getProperty("sim.number") != null) {
            shadowOf((android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setLine1Number(System.getProperty("sim.number"));
        }
        host.launch();
        int done = 0;
        int toasts = 0;
        String shown = "";
        long lastShot = 0;
        while (true) {
            host.pump(Duration.ofMillis(100));
            deliverLocationFix();
            List<String> lines = Files.readAllLines(input.toPath(), StandardCharsets.UTF_8);
            for (; done < lines.size(); done++) {
                String line = lines.get(done).trim();
                if (line.isEmpty()) {
                    continue;
                }
                System.out.println("[run] > " + line);
                String[] parts = line.split(" ", 3);
                try {
                    switch (parts[0]) {
                        case "quit":
                            return;
                        case "back":
                            host.back();
                            break;
                        case "click":
                            disabled(host.click(parts[1]), parts[1]);
                            break;
                        case "longclick":
                            disabled(host.longClick(parts[1]), parts[1]);
                            break;
                        case "wechat":
                            com.tencent.mm.opensdk.modelmsg.SendAuth.Resp answer = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
                            answer.code = parts[1];
                            support.WeChat.answer(host.top(), answer, "WXEntryActivity");
                            break;
                        case "start":
                            host.start(new android.content.Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), parts[1]));
                            break;
                        case "type":
                            host.type(parts[1], parts.length > 2 ? parts[2] : "");
                            break;
                        default:
                            System.out.println("[run] commands: click <id>, longclick <id>, type <id> <text>, back, wechat <code>, start <activity class>, quit");
                    }
                } catch (RuntimeException e) {
                    System.out.println("[run] " + e.getMessage());
                }
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("[run] toast: " + ShadowToast.getTextOfLatestToast());
            }
            String screen = (host.top() == null ? "(no activity)" : host.top().getClass().getSimpleName())
                    + "\n  " + String.join("\n  ", host.texts());
            if (!screen.equals(shown)) {
                shown = screen;
                System.out.println("[run] screen " + screen);
            }
            if (System.currentTimeMillis() - lastShot > 1000) {
                lastShot = System.currentTimeMillis();
                shoot(host, new File(dir, "screen.png"));
            }
            if (host.top() == null) {
                System.out.println("[run] the app has exited");
                return;
            }
            Thread.sleep(100);
        }
    }

    /** A tap on a view that was disabled when tapped does nothing: says so. */
    private static void disabled(View target, String name) {
        if (target == null) {
            System.out.println("[run] " + name + " is disabled");
        }
    }

    /** The device's fix, once the app has asked for one and has none yet. */
    private static void deliverLocationFix() throws ReflectiveOperationException {
        Field field = LocationUtil.class.getDeclaredField("instance");
        field.setAccessible(true);
        LocationUtil util = (LocationUtil) field.get(null);
        if (util != null && util.getCurAMapLocation() == null) {
            util.onLocationChanged(support.TestEnv.fix(System.getProperty("location.province", "广东省"),
                    System.getProperty("location.city", "深圳市"), System.getProperty("location.district", "南山区")));
        }
    }

    private static void shoot(Host host, File file) throws Exception {
        if (host.top() == null) {
            return;
        }
        View decor = host.top().getWindow().getDecorView();
        if (decor.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> windows = host.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            // A frame is drawn at the time it is: view animations (a dialog box entering) run on as on a device.
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
