/*
 * Removes a WebView from its parent ViewGroup, so the same instance can be added to a new parent;
 * Android throws when a view that still has a parent is added again. A view with no ViewGroup
 * parent is left as it is.
 */
package app.update;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import n1.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebViewDetacher implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object view) {
        WebView webView = (WebView) view;
        g_2.e(webView, "v");
        ViewParent parent = webView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(webView);
        }
        return Unit.INSTANCE;
    }
}
