package app.update;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import n1.g_2;

public final class WebViewDetacher implements m1.c_2 {
    @Override
    public final Object j(Object view) {
        WebView webView = (WebView) view;
        g_2.e(webView, "v");
        // A view that still has a parent cannot be added to another one, so it is removed from the
        // old parent first.
        ViewParent parent = webView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(webView);
        }
        return a1.m_2.a;
    }
}
