package support;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Job tests of screens with a searchable list (recycler_view, et_s): what a user reads and does there. */
public abstract class ListTest extends AppTest {

    /** The list's rows as the adapter holds them, each read through the function. */
    @SuppressWarnings("unchecked")
    protected <T> List<String> rows(Function<T, String> read) {
        RecyclerView list = (RecyclerView) host.find("recycler_view");
        host.pump(Duration.ofMillis(100));
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            rows.add(read.apply((T) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(i)));
        }
        return rows;
    }

    protected void search(String text) {
        host.type("et_s", text);
        ((EditText) host.find("et_s")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    protected void openFirstRow() {
        ((RecyclerView) host.find("recycler_view")).getChildAt(0).performClick();
        host.pump(Duration.ofMillis(100));
    }

    /** Opens a picker that waits for its data (a tap on the row does nothing before), and confirms its first item. */
    protected void pickFirst(String row) {
        await(() -> host.click(row) != null && host.find("tv_confirm") != null);
        host.click("tv_confirm");
    }
}
