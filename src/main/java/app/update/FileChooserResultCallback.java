/*
 * Finishes a pending file request from a yes/no result. Only a true result with a stored URI sends
 * that single URI to the waiting WebView callback; in every other case the callback receives null.
 */
package app.update;

import android.net.Uri;
import android.webkit.ValueCallback;

import z.V_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FileChooserResultCallback implements Function1<Object, Object> {

    public final V_2 fileUri;
    public final V_2 callbackRef;

    public FileChooserResultCallback(V_2 fileUri, V_2 callbackRef) {
        this.fileUri = fileUri;
        this.callbackRef = callbackRef;
    }

    @Override
    public final Object invoke(Object accepted) {
        boolean booleanValue = ((Boolean) accepted).booleanValue();
        V_2 fileUriState = this.fileUri;
        Uri uri = (Uri) fileUriState.getValue();
        V_2 callbackState = this.callbackRef;
        ValueCallback valueCallback = (ValueCallback) callbackState.getValue();
        if (valueCallback != null) {
            valueCallback.onReceiveValue((!booleanValue || uri == null) ? null : new Uri[]{uri});
        }
        // Both states are cleared even when no callback was waiting, so the next request starts
        // empty.
        callbackState.setValue(null);
        fileUriState.setValue(null);
        return Unit.INSTANCE;
    }
}
