package app.update;

import android.app.Activity;
import android.content.Context;

public final class BackNavigationHandler implements m1.a_2 {

    public final WebState state;
    public final Context context;

    public BackNavigationHandler(WebState webState, Context context) {
        this.state = webState;
        this.context = context;
    }

    @Override
    public final Object d() {
        WebState webState = this.state;
        // History goes first. At its start the task moves to the back instead of finishing, so the
        // page is kept. A non-Activity context does nothing.
        if (webState.webView.canGoBack()) {
            webState.webView.goBack();
        } else {
            Context context = this.context;
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                activity.moveTaskToBack(true);
            }
        }
        return a1.m_2.a;
    }
}
