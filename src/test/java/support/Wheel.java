package support;

import android.view.View;
import android.widget.NumberPicker;

/** A user turning a picker wheel (a NumberPicker) to an item: the wheel's change listener hears it. */
public final class Wheel {
    private Wheel() {
    }

    public static void spin(View wheel, int index) throws ReflectiveOperationException {
        java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, index, true);
    }
}
