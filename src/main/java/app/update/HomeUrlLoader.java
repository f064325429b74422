/*
 * Suspend lambda that chooses what the WebView loads: a URL waiting in urlState, or else the top
 * page when nothing is shown yet. It has no suspension point, so a single call runs it to the end.
 */
package app.update;

import z.a0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class HomeUrlLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final a0_2 urlState;
    public final WebState state;

    public HomeUrlLoader(a0_2 urlState, WebState webState, Continuation completion) {
        super(2, completion);
        this.urlState = urlState;
        this.state = webState;
    }

    // 待っている URL があれば読み込み、なければまだ何も開いていない時だけトップを開く。
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the result before doing any work.
        ResultKt.throwOnFailure(result);
        a0_2 pendingUrlState = this.urlState;
        String pendingUrl = (String) pendingUrlState.getValue();
        WebState webState = this.state;
        if (pendingUrl != null) {
            webState.load(pendingUrl);
            // The waiting URL is cleared after it is loaded, so a later run does not load it
            // again.
            pendingUrlState.setValue(null);
        } else {
            String url = webState.webView.getUrl();
            // A WebView that already shows a page keeps it, so a rerun does not send the user back
            // to the top page.
            if (url == null || StringsKt.isBlank(url)) {
                webState.load("https://school.example/");
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Copies the captured urlState and WebState into a new instance bound to the given completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HomeUrlLoader(this.urlState, this.state, completion);
    }

    /**
     * Creates a fresh instance and runs it at once with Unit as its result.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HomeUrlLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
