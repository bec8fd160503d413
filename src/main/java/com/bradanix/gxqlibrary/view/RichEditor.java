/*
 * The page is rebuilt from the Java fields whenever render runs, which every setter calls. Each
 * call loads a new document and drops the caret and any unsynced state. Edits in the page flow
 * back the other way: oninput calls the "editor" bridge, which posts to the UI thread and then
 * updates mContents and the listener. mContents is therefore the single source that each reload
 * draws its content from.
 */
package com.bradanix.gxqlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Locale;

/**
 * An HTML editor in a WebView: the body is editable unless the view is set not focusable, and the
 * page reports each edit back, so getHtml always holds the current markup.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * Markup of the editable div; never null, because setHtml maps null to "".
     */
    private String mContents = "";
    private String placeholder = "";
    private int fontSize = 16;
    private int fontColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private OnTextChangeListener mTextChangeListener;
    /** False while WebView's constructor runs, which may already call setFocusable. */
    private boolean ready;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onInput(String html) {
                // JavascriptInterface methods run on a WebView background thread, so the update is
                // posted to the view's thread before it touches fields or the listener.
                post(() -> onContentsChanged(html));
            }
        }, "editor");
        // ready is set only after the bridge is added, so the first page loaded already has
        // "editor" to call.
        ready = true;
        render();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    /**
     * The listener is not told about this change; only page input and insertImage notify it.
     */
    public void setHtml(String html) {
        mContents = html == null ? "" : html;
        render();
    }

    public String getHtml() {
        return mContents;
    }

    public void insertImage(String url, String alt) {
        // The image is always appended after the current markup, wherever the caret is, and width
        // 100% makes it span the editor.
        mContents += "<img src=\"" + url + "\" alt=\"" + alt + "\" width=\"100%\"><br>";
        render();
        // Reloading the page fires no input event, so the listener is notified here directly.
        onContentsChanged(mContents);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        render();
    }

    public void setEditorFontSize(int px) {
        fontSize = px;
        render();
    }

    public void setEditorFontColor(int color) {
        fontColor = color;
        render();
    }

    public void setEditorBackgroundColor(int color) {
        backgroundColor = color;
        render();
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // The page's contenteditable attribute comes from isFocusable, so focusability changes
        // need a re-render to take effect.
        render();
    }

    public void focusEditor() {
        requestFocus();
    }

    public void scrollToBottom() {
        // The vertical scroll range is the full content height, so scrolling to it shows the end.
        scrollTo(0, computeVerticalScrollRange());
    }

    private void onContentsChanged(String html) {
        mContents = html;
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(html);
        }
    }

    private void render() {
        if (!ready) {
            return;
        }
        // The colours drop their alpha byte: Color.BLACK (0xFF000000) & 0xFFFFFF gives 0, printed
        // as #000000. %% yields a literal percent. The placeholder is HTML-encoded, but mContents
        // is inserted as markup. Locale.ROOT keeps the digits of %d ASCII.
        String page = String.format(Locale.ROOT, "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                        + "<style>body{margin:0;font-size:%dpx;color:#%06X;background:#%06X}"
                        + "#e:empty:before{content:attr(placeholder);color:#999}img{max-width:100%%}</style></head>"
                        + "<body><div id=\"e\" contenteditable=\"%b\" placeholder=\"%s\" oninput=\"editor.onInput(this.innerHTML)\">%s</div>"
                        + "</body></html>", fontSize, fontColor & 0xFFFFFF, backgroundColor & 0xFFFFFF, isFocusable(),
                TextUtils.htmlEncode(placeholder), mContents);
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
