package support;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.http.Url;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;
import com.elritec.socialcontactliveapp.bean.EditPerInfo;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Base of the app's job tests: the backend stand-in in-process, the device (Host) with every
 * permission granted, and the app's process-wide state as a fresh start has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;
    protected Host host;

    @Before
    public void startDevice() throws Exception {
        backend = TestEnv.startBackend();
        host = new Host().grantAll();
        AppManager.activityStack.clear();
        UserInfo.getInstance().setToken(null);
        setStatic(LocationUtil.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
        for (Field field : EditPerInfo.class.getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(EditPerInfo.getInstance(), field.getType() == int.class ? (Object) 0 : null);
            }
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A user who signed up and agreed to the terms on an earlier start; the token is kept. */
    protected Map<String, Object> signedIn(String phone, int type, String name) {
        Map<String, Object> user = backend.signUp(phone, type, name);
        SharedUtils.put("privacyIsPermited", true);
        SharedUtils.put("token", user.get("token"));
        return user;
    }

    /** Starts the app as a signed-in user and waits for the main screen's pages. */
    protected void startAtMain(String phone, int type, String name) {
        signedIn(phone, type, name);
        startSignedIn();
    }

    /** Starts the app as the user signed in before (signedIn) and waits for the main screen's pages. */
    protected void startSignedIn() {
        host.launch();
        host.pump(Duration.ofSeconds(3));
        await(() -> host.top() != null && host.top().getClass().getSimpleName().equals("MainActivity"));
        deliverLocationFix("广东省", "深圳市", "南山区");
        await(() -> host.find("view_pager") != null && host.find("tv_city") != null);
    }

    /** The device's location fix reaching LocationUtil's AMap listener, when the app asked for one and has none. */
    protected void deliverLocationFix(String province, String city, String district) {
        if (LocationUtil.getInstance().getCurAMapLocation() == null) {
            LocationUtil.getInstance().onLocationChanged(TestEnv.fix(province, city, district));
        }
        host.pump(Duration.ofMillis(100));
    }

    /** Lets time pass (the main looper and real threads) until the condition holds; 20 seconds at most. */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached; screen " + top() + " " + host.texts() + " toast " + toast());
            }
            host.pump(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text a view with this id name shows. */
    protected String text(String idName) {
        return ((android.widget.TextView) host.find(idName)).getText().toString();
    }

    protected String top() {
        Activity top = host.top();
        return top == null ? null : top.getClass().getSimpleName();
    }

    /** Waits for the screen to be on top, and for the requests it makes as it opens. */
    protected void awaitScreen(String simpleName) {
        await(() -> simpleName.equals(top()));
        settle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with the text (shown since the last clickForToast or the start). */
    protected void assertToast(String text) {
        await(() -> ShadowToast.showedToast(text));
    }

    /** Taps a view, then waits for the toast it gives. */
    protected void clickForToast(String id, String text) {
        ShadowToast.reset();
        host.click(id);
        assertToast(text);
    }

    /** Lets the requests on their way finish and their replies arrive (20 seconds at most). */
    protected void settle() {
        okhttp3.Dispatcher dispatcher = rxhttp.RxHttpPlugins.getOkHttpClient().dispatcher();
        int quiet = 0;
        long end = System.currentTimeMillis() + 20_000;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
            host.pump(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps until the view shows (a picker opens only once its data has come): what a user does. */
    protected void tapUntilShown(String tap, String shown) {
        await(() -> {
            if (host.find(shown) == null) {
                host.click(tap);
            }
            return host.find(shown) != null;
        });
    }

    /** Pulls up for more until the condition holds (a pull while the list is busy does nothing). */
    protected void loadMoreUntil(com.scwang.smart.refresh.layout.SmartRefreshLayout layout, BooleanSupplier loaded) {
        settle();
        await(() -> {
            if (!loaded.getAsBoolean()) {
                layout.autoLoadMore();
            }
            return loaded.getAsBoolean();
        });
    }

    /**
     * The shown list holds the first 10 of its 11 rows; a pull for more while the network is down
     * (a closed port) fails with a toast, then with the network back the next pull brings the 11th.
     */
    protected void failedPageComesWithTheNextPull() {
        SmartRefreshLayout layout = (SmartRefreshLayout) host.find("smartRefreshLayout");
        RecyclerView list = layout.findViewById(com.elritec.socialcontactliveapp.R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 10);
        settle();
        ShadowToast.reset();
        Url.baseUrl = "http://127.0.0.1:9/api/";
        await(() -> {
            boolean failed = String.valueOf(toast()).contains("127.0.0.1:9");
            if (!failed) {
                layout.autoLoadMore();
            }
            return failed;
        });
        Url.baseUrl = backend.baseUrl();
        loadMoreUntil(layout, () -> list.getAdapter().getItemCount() == 11);
    }

    /** Waits until no loading box shows (the request it stands for has answered). */
    protected void awaitLoaded() {
        host.pump(Duration.ofMillis(200));
        await(() -> host.find("tv_loading_message") == null);
    }

    /** The user takes a photo with the camera from the picker that is open, and completes the pick. */
    protected void takePhoto() {
        host.pump(Duration.ofSeconds(1));
        await(() -> host.find("tvCamera") != null);
        host.click("tvCamera");
        await(() -> host.find("ps_tv_select_num") != null);
        host.pump(Duration.ofSeconds(1));
        host.click("ps_tv_complete");
        await(() -> !"PictureSelectorSupporterActivity".equals(top()));
        // The screen that asked uploads the photo behind a loading box.
        long until = System.currentTimeMillis() + 3000;
        while (host.find("tv_loading_message") == null && System.currentTimeMillis() < until) {
            host.pump(Duration.ofMillis(50));
        }
        awaitLoaded();
    }
}
