package com.elritec.socialcontactliveapp.ui.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import support.AppTest;
import support.Client;

/** The Home part's tests: other users the test plays, through the backend's paths and the IM service. */
abstract class HomeAppTest extends AppTest {
    /** Area codes of 广东省 深圳市 南山区, where startAtMain's location fix puts the user. */
    static final String[] NANSHAN = {"440000", "440300", "440305"};
    static final String[] FUTIAN = {"440000", "440300", "440304"};
    private final Map<String, String> tokens = new HashMap<>();

    /** Another user, signed up with a profile in the area; their id. */
    String other(String phone, String name, String[] area) {
        Map<String, Object> reply = backend.signUp(phone, 1, name);
        String id = (String) reply.get("id");
        tokens.put(id, (String) reply.get("token"));
        Map<String, Object> row = backend.users.get(id);
        row.put("province", area[0]);
        row.put("city", area[1]);
        row.put("county", area[2]);
        row.put("categoryname", "互联网");
        return id;
    }

    /** A request of that user's app to the backend; the reply's data, or an AssertionError with its msg. */
    Object post(String userId, String path, String... fields) throws Exception {
        return Client.post(backend, tokens.get(userId), path, (Object[]) fields);
    }

    /** That user sends a private message to another. */
    static void send(String from, String to, MessageContent content) {
        RongCloudService.send(from, Message.obtain(to, Conversation.ConversationType.PRIVATE, content));
    }

    /** The user drags the list's refresh layout by dy pixels and lets go: down at the top refreshes, up at the end loads more. */
    void pull(int dy) {
        settle();
        host.pump(Duration.ofSeconds(2));
        if (dy < 0) {
            list().scrollToPosition(list().getAdapter().getItemCount() - 1);
            host.pump(Duration.ZERO);
        }
        View layout = host.find("smartRefreshLayout");
        long t = SystemClock.uptimeMillis();
        int from = dy > 0 ? 0 : layout.getHeight();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + dy * i / 20f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, from + dy, 0));
        // The gesture's fling runs out, as before a user's next step: one still running when the list turns short pulls for more.
        host.pump(Duration.ofSeconds(1));
    }

    RecyclerView list() {
        return (RecyclerView) host.find("recycler_view");
    }

    /** The list's row at that position, scrolled into view. */
    View row(int position) {
        list().scrollToPosition(position);
        host.pump(Duration.ZERO);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on the view of that id in the list's row. */
    void clickInRow(int position, String idName) {
        row(position).findViewById(id(idName)).performClick();
        host.pump(Duration.ofMillis(100));
    }

    /** The texts of a view id in the list's rows, top first. */
    List<String> column(String idName) {
        host.pump(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(i).findViewById(id(idName))).getText().toString());
        }
        return texts;
    }

    static int id(String idName) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(idName, "id", app.getPackageName());
    }
}
