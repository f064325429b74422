/*
 * Decides which links the WebView may open itself by checking the scheme and comparing the host
 * against ALLOWED_HOSTS; PageWebViewClient acts on the answer.
 */
package app.update;

import android.net.Uri;

import java.util.Iterator;
import java.util.List;

import n1.g_2;

import kotlin.collections.CollectionsKt;

/**
 * 許可したドメインだけを WebView 内で開く。
 */
public abstract class UrlAllowlist {
    /** WebView 内で許可するドメイン。 */
    public static final List ALLOWED_HOSTS = CollectionsKt.listOf("school.example");

    /** https で、許可ドメインそのものかそのサブドメイン（`.xxx` で終わる）か。 */
    public static boolean isAllowedUrl(Uri uri) {
        String host = uri.getHost();
        // URIs without a host, such as mailto: links, are refused.
        if (host == null) {
            return false;
        }
        if (!g_2.a(uri.getScheme(), "https")) {
            return false;
        }
        List list = ALLOWED_HOSTS;
        // An empty allowlist refuses every URL.
        if (list != null && list.isEmpty()) {
            return false;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String allowedHost = (String) it.next();
            if (!host.equals(allowedHost)) {
                // Because of the leading dot, a.school.example matches while myschool.example does
                // not, even though both end with school.example.
                String suffix = "." + allowedHost;
                g_2.e(suffix, "suffix");
                if (!host.endsWith(suffix)) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }
}
