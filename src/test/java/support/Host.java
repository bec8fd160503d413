package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device's part for the app under Robolectric: it launches the activities the app starts
 * (resolving implicit intents through the manifest), keeps the back stack, drops finished
 * activities, lets time pass on the main looper, and finds views by id name in the showing
 * dialogs and the top activity, for clicks and typing.
 */
public class Host {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** The device has a camera app, which capture(...) plays. */
    public Host() {
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        }
    }

    /** Grants every permission the manifest asks for, as a user allowing them. */
    public Host grantAll() throws PackageManager.NameNotFoundException {
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        return this;
    }

    /** Launches the app's launcher activity. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return start(main);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        ResolveInfo info = intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(intent, 0);
        if (intent.getComponent() == null && info == null) {
            System.out.println("[host] no activity for " + intent);
            return top();
        }
        String name = info == null ? intent.getComponent().getClassName() : info.activityInfo.name;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            if (!stack.isEmpty()) {
                stack.peek().pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.push(controller);
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the given time pass: due tasks run, started activities open, finished ones close. */
    public void pump(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        for (View root : windows()) {
            settleScrolls(root);
        }
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) || MediaStore.ACTION_VIDEO_CAPTURE.equals(next.getAction())) {
                    capture(next);
                } else {
                    start(next);
                }
                changed = true;
            }
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> controller = it.next();
                if (controller.get().isFinishing()) {
                    boolean wasTop = controller == stack.peek();
                    it.remove();
                    controller.pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        stack.peek().resume();
                    }
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The device's camera app: it writes a small picture (or clip) where the intent asks and
     * answers RESULT_OK to the activity that asked.
     */
    private void capture(Intent intent) {
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(90, 140, 220));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Showing dialogs over the top activity (or of none), newest first. */
    public List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && !showing.contains(dialog) && (!(owner instanceof Activity) || owner == top())) {
                showing.add(0, dialog);
            }
        }
        return showing;
    }

    /** The windows a user sees, the topmost first. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** A shown view with this id name, in the topmost window that has one; null when none. */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : windows()) {
            View view = findShown(root, id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View findShown(View view, int id) {
        if (!shown(view)) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the view: the view, or the nearest ancestor that takes clicks, handles it; a disabled one does nothing. Gives that view, or null when it was disabled. */
    public View click(String idName) {
        View view = require(idName);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target = target.isClickable() ? target : view;
        boolean enabled = target.isEnabled();
        if (enabled) {
            target.performClick();
        }
        pump(Duration.ofMillis(100));
        return enabled ? target : null;
    }

    /** A long press on the view, or on the nearest ancestor that takes long presses; a disabled one does nothing. Gives that view, or null when it was disabled. */
    public View longClick(String idName) {
        View target = require(idName);
        while (!target.isLongClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        boolean enabled = target.isEnabled();
        if (enabled) {
            target.performLongClick();
        }
        pump(Duration.ofMillis(100));
        return enabled ? target : null;
    }

    public void type(String idName, String text) {
        View view = require(idName);
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else if (view instanceof com.bradanix.gxqlibrary.view.RichEditor) {
            ((com.bradanix.gxqlibrary.view.RichEditor) view).setHtml(text);
        } else {
            throw new IllegalArgumentException(idName + " takes no text");
        }
        pump(Duration.ofMillis(100));
    }

    /** The back key: the topmost dialog takes it, else the top activity's window (a DialogX box shown in it first), else the activity. */
    public void back() {
        if (!dialogs().isEmpty()) {
            dialogs().get(0).onBackPressed();
        } else if (top() != null) {
            Activity activity = top();
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        pump(Duration.ofMillis(100));
    }

    /**
     * The view with this id name, else a shown text with exactly this text (a tab, an item without
     * id); a user waits a moment for it to show (five seconds at most).
     */
    private View require(String idName) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            View view = find(idName);
            for (int i = 0; view == null && i < windows().size(); i++) {
                view = findText(windows().get(i), idName);
            }
            if (view != null) {
                return view;
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("no shown view " + idName);
            }
            pump(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown texts of the visible windows, one line per text, "id: text" where a view has an id name. */
    public List<String> texts() {
        List<String> lines = new ArrayList<>();
        for (View root : windows()) {
            collect(root, lines);
        }
        return lines;
    }

    /**
     * Runs the scroll animations that a screen's drawing would run (a pager moving to the page of a
     * tapped tab), as far as the time that has passed takes them.
     */
    private static void settleScrolls(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            settleScrolls(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Visible, and not scrolled out sideways (the pages of a pager that are not shown). */
    private static boolean shown(View view) {
        View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view.getVisibility() == View.VISIBLE && (parent == null || parent.getWidth() == 0
                || view.getLeft() - parent.getScrollX() < parent.getWidth() && (view.getWidth() == 0 || view.getRight() - parent.getScrollX() > 0));
    }

    private void collect(View view, List<String> lines) {
        if (!shown(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "(" + ((EditText) view).getHint() + ")";
            }
            if (text.length() > 0) {
                String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(view.getId()) + ": " : "";
                lines.add(id + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }
}
