/*
 * Routes WebView file inputs to whichever FileChooserHandler WebState holds at the moment of the
 * call.
 */
package app.update;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import n1.g_2;

/** file input の選択を FileChooserHandler に任せる。 */
public final class FileChromeClient extends WebChromeClient {

    public final WebState state;

    public FileChromeClient(WebState state) {
        this.state = state;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback callback, FileChooserParams params) {
        g_2.e(view, "view");
        g_2.e(callback, "callback");
        g_2.e(params, "params");
        // The handler is read again on every call. Until the effect has installed one, the method
        // returns false and leaves the callback unused.
        FileChooserHandler fileChooserHandler = this.state.chooser;
        return fileChooserHandler != null ? ((Boolean) fileChooserHandler.invoke(callback, params)).booleanValue() : false;
    }
}
