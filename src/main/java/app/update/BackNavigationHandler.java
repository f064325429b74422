/*
 * Handles the back press for the web screen. When the WebView has history it goes back one page;
 * otherwise it sends the activity's task to the background instead of finishing the activity.
 */
package app.update;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackNavigationHandler implements Function0<Object> {

    public final WebState state;
    public final Context context;

    public BackNavigationHandler(WebState webState, Context context) {
        this.state = webState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        WebState webState = this.state;
        if (webState.webView.canGoBack()) {
            webState.webView.goBack();
        } else {
            Context context = this.context;
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                // Passing true moves the task even when this activity is not the root of its task.
                activity.moveTaskToBack(true);
            }
        }
        return Unit.INSTANCE;
    }
}
