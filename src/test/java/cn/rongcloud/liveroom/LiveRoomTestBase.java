package cn.rongcloud.liveroom;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.IRCLiveEngine;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.FrameManager;
import cn.rongcloud.liveroom.utils.JsonUtils;
import cn.rongcloud.liveroom.weight.RCLiveView;
import cn.rongcloud.rtc.RTCService;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.CommandMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the engine as its caller does, through RCLiveEngine.getInstance(); other users are played through the
 * stand-ins' services. Each test starts with empty services and ends with unPrepare.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LiveRoomTestBase {
    protected final IRCLiveEngine engine = RCLiveEngine.getInstance();

    /** The last command each played user got, by "user|type|target" (commands are delivered, not stored). */
    private static final Map<String, String> commands = new ConcurrentHashMap<>();

    @Before
    public void startClean() {
        RongCloudService.reset();
        commands.clear();
        RongCloudService.playedListeners.add((user, m) -> {
            if (m.getContent() instanceof CommandMessage) {
                CommandMessage command = (CommandMessage) m.getContent();
                commands.put(user + "|" + m.getConversationType() + "|" + m.getTargetId(), command.getName() + " " + command.getData());
            }
        });
        RTCService.reset();
        RCLiveEngine.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void unPrepare() {
        call(engine::unPrepare);
    }

    /** Signs the device in as user. */
    protected static void connect(String user) {
        RongIMClient.connect(RongCloudService.issueToken(user), null);
    }

    /** Runs the main looper (and its clock) until done holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets everything posted so far run. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A callback that keeps what it was told: 0 on success, else the error code. */
    protected static class Result<T> implements RCLiveCallback, RCLiveResultCallback<T> {
        public volatile Integer code;
        public volatile T value;
        public final AtomicInteger calls = new AtomicInteger();

        @Override
        public void onSuccess() {
            code = 0;
            calls.incrementAndGet();
        }

        @Override
        public void onResult(T result) {
            value = result;
            code = 0;
            calls.incrementAndGet();
        }

        @Override
        public void onError(int code, RCLiveError error) {
            this.code = code;
            calls.incrementAndGet();
        }

        public int await() {
            waitFor(() -> code != null);
            assertEquals("no callback", true, code != null);
            return code;
        }
    }

    /** Makes a call that ends in a callback, waits for it and answers its code. */
    protected static int call(Consumer<RCLiveCallback> action) {
        Result<Void> result = new Result<>();
        action.accept(result);
        return result.await();
    }

    protected static <T> T get(Consumer<RCLiveResultCallback<T>> action) {
        Result<T> result = new Result<>();
        action.accept(result);
        assertEquals(0, result.await());
        return result.value;
    }

    /** A played host begins roomId in a layout as the engine does: chat room entries (owner, layout, seats) and RTC. */
    public static void playHost(String host, String roomId, RCLiveMixType type) {
        RongCloudService.joinChatRoom(host, roomId, true);
        Map<String, String> kv = new HashMap<>();
        kv.put("LIVE_VIDEO_ROOM_USER_ID", host);
        kv.put("LIVE_VIDEO_ROOM_MIX_TYPE", "" + type.getValue());
        for (int i = 0; i < FrameManager.get().getSeatCount(type); i++) {
            kv.put("LIVE_VIDEO_SEAT_INFO_PRE_" + i, seat(i, i == 0 ? host : ""));
        }
        RongCloudService.setEntries(host, roomId, kv);
        RTCService.publish(host, roomId);
    }

    /** Puts the view in a 720x1280 container and lets it lay out. */
    protected static void show(RCLiveView<?> view) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        view.attachParent(parent, null);
        parent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 720, 1280);
        settle();
    }

    protected static String seat(int index, String user) {
        RCLiveSeatInfo seat = new RCLiveSeatInfo(index);
        seat.setUserId(user);
        return seat.toJson();
    }

    protected static RCLiveSeatInfo seatOf(String roomId, int index) {
        return JsonUtils.fromJson(
                RongCloudService.entries(roomId).get("LIVE_VIDEO_SEAT_INFO_PRE_" + index), RCLiveSeatInfo.class);
    }

    /** The last command the user got in the conversation, as "name data". */
    protected static String lastCommand(String user, Conversation.ConversationType type, String target) {
        return commands.get(user + "|" + type + "|" + target);
    }
}
