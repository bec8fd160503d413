package com.bradanix.gxqlibrary.utils;

import android.widget.EditText;

/**
 * Text of an input box, without surrounding blanks.
 */
public class EditTextUtils {
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
