/*
 * Keeps WebState in step with the main page and wires each page to the app. Page start and page
 * finish both set WebState.loading and run the same script; window flags inside the script stop
 * its listeners and hooks from being installed twice on one page. Main-frame errors clear loading
 * and store a message. Links outside UrlAllowlist are handed to another app instead of loading in
 * the WebView.
 */
package app.update;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import n1.g_2;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * 読み込みの開始・終了でページに同じスクリプトを入れる。画面の高さを実寸で固定し、
 * 印刷・共有・blob の保存をアプリ側（MiyadaikuApp）へつなぐ。
 */
public final class PageWebViewClient extends WebViewClient {

    public final WebState state;

    public PageWebViewClient(WebState state) {
        this.state = state;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        g_2.e(view, "view");
        // loading becomes true here and becomes false again in onPageFinished or on a main-frame
        // error.
        this.state.loading.setValue(Boolean.TRUE);
        // The script's apply function pins html and body to window.innerHeight in pixels through a
        // single style element with id miyadaiku-fix, which it creates on first use. For an
        // innerHeight of 740, it writes height, min-height and max-height of 740px with
        // !important. It returns early when the height is 0 or the document has no root yet, and
        // it runs again on resize and on DOMContentLoaded. When MiyadaikuApp exists, window.print
        // is replaced by a call to MiyadaikuApp.print with the page title or a fixed fallback.
        view.evaluateJavascript("(function(){\n"
                + "function apply(){var h=window.innerHeight;if(!h)return;var s=document.getElementById(\"miyadaiku-fix\");\n"
                + "if(!s){var root=document.head||document.documentElement;if(!root)return;s=document.createElement(\"style\");s.id=\"miyadaiku-fix\";root.appendChild(s);}\n"
                + "s.textContent=\"html,body{height:\"+h+\"px !important;min-height:\"+h+\"px !important;max-height:\"+h+\"px !important;}\";}\n"
                + "if(!window.__miyadaikuFix){window.__miyadaikuFix=true;window.addEventListener(\"resize\",apply);document.addEventListener(\"DOMContentLoaded\",apply);}\n"
                + "apply();\n"
                + "if(window.MiyadaikuApp&&!window.__miyadaikuPrint){window.__miyadaikuPrint=true;window.print=function(){MiyadaikuApp.print(document.title||\"ヒカリゼミ\");};}\n"
                + "if(window.MiyadaikuApp&&!window.__miyadaikuShare){window.__miyadaikuShare=true;\n"
                + "var b64=function(blob){return new Promise(function(ok,ng){var r=new FileReader();r.onload=function(){ok(String(r.result).split(\",\")[1]||\"\");};r.onerror=function(){ng(r.error);};r.readAsDataURL(blob);});};\n"
                + "navigator.canShare=function(d){return !!(d&&d.files&&d.files.length);};\n"
                + "navigator.share=function(d){var files=(d&&d.files)||[];if(!files.length)return Promise.reject(new Error(\"\\u9001\\u308b\\u3082\\u306e\\u304c\\u3042\\u308a\\u307e\\u305b\\u3093\"));MiyadaikuApp.shareBegin();var p=Promise.resolve();Array.prototype.forEach.call(files,function(f){p=p.then(function(){return b64(f);}).then(function(s){MiyadaikuApp.shareAdd(f.name||\"file\",f.type||\"application/octet-stream\",s);});});return p.then(function(){MiyadaikuApp.shareSend((d&&d.title)||document.title||\"\");});};\n"
                + "window.__miyadaikuSaveBlob=function(u,n){return fetch(u).then(function(r){return r.blob();}).then(function(bl){return b64(bl).then(function(s){MiyadaikuApp.saveBlob(n||\"file\",bl.type||\"application/octet-stream\",s);});}).catch(function(){MiyadaikuApp.toast(\"\\u4fdd\\u5b58\\u3067\\u304d\\u307e\\u305b\\u3093\\u3067\\u3057\\u305f\");});};\n"
                + "var ac=HTMLAnchorElement.prototype.click;HTMLAnchorElement.prototype.click=function(){var a=this;if(a.download&&/^blob:/.test(a.href)){window.__miyadaikuSaveBlob(a.href,a.download);return;}return ac.apply(this,arguments);};\n"
                + "}\n"
                + "})()", null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        g_2.e(view, "view");
        this.state.loading.setValue(Boolean.FALSE);
        // The same script runs again on finish, when the document exists, so apply can insert its
        // style if it returned early at start. Its share part makes navigator.canShare true only
        // for data with at least one file, and navigator.share rejects when there are no files.
        // Otherwise share calls shareBegin, reads each file as a data URL and sends the text after
        // the first comma to shareAdd, one file at a time in order, then calls shareSend with the
        // title. Anchor clicks that have a download name and a blob: href are fetched and passed
        // to saveBlob instead; a failed fetch calls toast.
        view.evaluateJavascript("(function(){\n"
                + "function apply(){var h=window.innerHeight;if(!h)return;var s=document.getElementById(\"miyadaiku-fix\");\n"
                + "if(!s){var root=document.head||document.documentElement;if(!root)return;s=document.createElement(\"style\");s.id=\"miyadaiku-fix\";root.appendChild(s);}\n"
                + "s.textContent=\"html,body{height:\"+h+\"px !important;min-height:\"+h+\"px !important;max-height:\"+h+\"px !important;}\";}\n"
                + "if(!window.__miyadaikuFix){window.__miyadaikuFix=true;window.addEventListener(\"resize\",apply);document.addEventListener(\"DOMContentLoaded\",apply);}\n"
                + "apply();\n"
                + "if(window.MiyadaikuApp&&!window.__miyadaikuPrint){window.__miyadaikuPrint=true;window.print=function(){MiyadaikuApp.print(document.title||\"ヒカリゼミ\");};}\n"
                + "if(window.MiyadaikuApp&&!window.__miyadaikuShare){window.__miyadaikuShare=true;\n"
                + "var b64=function(blob){return new Promise(function(ok,ng){var r=new FileReader();r.onload=function(){ok(String(r.result).split(\",\")[1]||\"\");};r.onerror=function(){ng(r.error);};r.readAsDataURL(blob);});};\n"
                + "navigator.canShare=function(d){return !!(d&&d.files&&d.files.length);};\n"
                + "navigator.share=function(d){var files=(d&&d.files)||[];if(!files.length)return Promise.reject(new Error(\"\\u9001\\u308b\\u3082\\u306e\\u304c\\u3042\\u308a\\u307e\\u305b\\u3093\"));MiyadaikuApp.shareBegin();var p=Promise.resolve();Array.prototype.forEach.call(files,function(f){p=p.then(function(){return b64(f);}).then(function(s){MiyadaikuApp.shareAdd(f.name||\"file\",f.type||\"application/octet-stream\",s);});});return p.then(function(){MiyadaikuApp.shareSend((d&&d.title)||document.title||\"\");});};\n"
                + "window.__miyadaikuSaveBlob=function(u,n){return fetch(u).then(function(r){return r.blob();}).then(function(bl){return b64(bl).then(function(s){MiyadaikuApp.saveBlob(n||\"file\",bl.type||\"application/octet-stream\",s);});}).catch(function(){MiyadaikuApp.toast(\"\\u4fdd\\u5b58\\u3067\\u304d\\u307e\\u305b\\u3093\\u3067\\u3057\\u305f\");});};\n"
                + "var ac=HTMLAnchorElement.prototype.click;HTMLAnchorElement.prototype.click=function(){var a=this;if(a.download&&/^blob:/.test(a.href)){window.__miyadaikuSaveBlob(a.href,a.download);return;}return ac.apply(this,arguments);};\n"
                + "}\n"
                + "})()", null);
        // Posts a task on the view to run 1500 ms after loading finishes.
        view.postDelayed(new C0.a_2(4, view), 1500L);
        // flush writes the current cookies to persistent storage, so cookies set by this page
        // survive the app process ending.
        CookieManager.getInstance().flush();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError err) {
        g_2.e(view, "view");
        g_2.e(request, "request");
        g_2.e(err, "err");
        // Only main-frame errors count; a failed image or script inside a page leaves loading and
        // the message unchanged.
        if (request.isForMainFrame()) {
            this.state.loading.setValue(Boolean.FALSE);
            WebState webState = this.state;
            // The message includes WebView's own error description in parentheses.
            webState.errorMessage.setValue("つながりませんでした（" + err.getDescription() + "）");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        g_2.e(view, "view");
        g_2.e(request, "request");
        Uri url = request.getUrl();
        g_2.b(url);
        // Returning false for an allowed https URL lets the WebView load it itself.
        if (UrlAllowlist.isAllowedUrl(url)) {
            return false;
        }
        Object result;
        try {
            // startActivity needs FLAG_ACTIVITY_NEW_TASK when the view's context is not an
            // Activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            result = Unit.INSTANCE;
        } catch (Throwable failure) {
            result = ResultKt.createFailure(failure);
        }
        // startActivity throws when no app can handle the URL. That failure is caught above and
        // turned into a short toast here.
        Throwable exception = a1.j_2.a(result);
        if (exception != null) {
            Toast.makeText(view.getContext(), "開けるアプリがありません", Toast.LENGTH_SHORT).show();
        }
        // Disallowed URLs return true whether or not another app opened them, so the WebView does
        // not load them.
        return true;
    }
}
