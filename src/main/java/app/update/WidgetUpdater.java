/*
 * Runnable that fetches the widget data with the stored cookie, turns any failure into an
 * error-only WidgetData, and redraws every given widget id from that data. Each widget gets its
 * title, a body chosen from the error, note or lines, a task badge, an update time and tap
 * targets. pendingResult.finish() is called after the loop, which ends the broadcast that
 * scheduled this work.
 */
package app.update;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.lordevik.miyadaiku.R;
import com.lordevik.miyadaiku.TodayWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** データを取ってウィジェットを描き直す */
public final class WidgetUpdater implements Runnable {
    public WidgetUpdater(TodayWidget widget, int[] ids, AppWidgetManager mgr, Context context, BroadcastReceiver.PendingResult pendingResult, String cookie) {
        this.widget = widget;
        this.appWidgetIds = ids;
        this.appWidgetManager = mgr;
        this.context = context;
        this.pendingResult = pendingResult;
        this.cookie = cookie;
    }

    public final TodayWidget widget;
    public final int[] appWidgetIds;
    public final AppWidgetManager appWidgetManager;
    public final Context context;
    public final BroadcastReceiver.PendingResult pendingResult;
    public final String cookie;

    public final void run() {
        Object result;
        try {
            // Any exception from the fetch becomes a failure object, and result then goes to
            // a1.j_2.a.
            result = TodayWidget.fetchWidgetData(this.cookie);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable failure = a1.j_2.a(result);
        if (failure != null) {
            // 取れなかった理由を短い一行にして見せる
            String simpleName = failure.getClass().getSimpleName();
            String message = failure.getMessage();
            // The class name and message are joined, trimmed and cut to 60 characters. For
            // example, an IOException with a null message becomes "つながりません（IOException）".
            String error = "つながりません（"
                    + StringsKt.take(StringsKt.trim(simpleName + " " + (message == null ? "" : message)).toString(), 60) + "）";
            result = new WidgetData(null, null, 0, 0, null, error, 31);
        }
        WidgetData data = (WidgetData) result;
        int[] ids = this.appWidgetIds;
        int length = ids.length;
        for (int i = 0; i < length; i++) {
            int id = ids[i];
            Context context = this.context;
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.today_widget);

            // タイトル
            views.setTextViewText(R.id.w_title, data.title);

            // 本文：行の一覧／エラーの時はその一行
            String body;
            String err = data.error;
            if (err != null) {
                body = err;
            } else if (data.lines.isEmpty()) {
                String note = data.note;
                body = !StringsKt.isBlank(note) ? note : "今日は動いている現場がありません";
            } else {
                // A limit of -1 joins every line, so the "..." truncation text is never added.
                String joined = CollectionsKt.joinToString(data.lines, "\n", "", "", -1, "...", null);
                int more = data.more;
                body = joined + (more > 0 ? "\n　ほか" + more + "件" : "");
            }
            views.setTextViewText(R.id.w_lines, body);

            // タスクがあるときだけ見せる
            if (err == null && data.myOpen > 0) {
                views.setViewVisibility(R.id.w_hit, View.VISIBLE);
                views.setTextViewText(R.id.w_hit, "タスク " + data.myOpen);
            } else {
                views.setViewVisibility(R.id.w_hit, View.GONE);
            }

            // 時刻＋更新の合図
            SimpleDateFormat fmt = new SimpleDateFormat("H:mm", Locale.JAPAN);
            fmt.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            String stamp = fmt.format(new Date());
            views.setTextViewText(R.id.w_stamp, stamp + " 更新　押すと更新");

            // タップの行き先
            views.setOnClickPendingIntent(R.id.w_link, TodayWidget.createOpenIntent(context, "https://site.example/", 1));
            views.setOnClickPendingIntent(R.id.w_title, TodayWidget.createOpenIntent(context, "https://site.example/koutei/", 2));
            views.setOnClickPendingIntent(R.id.w_lines, TodayWidget.createOpenIntent(context, "https://site.example/koutei/", 2));
            views.setOnClickPendingIntent(R.id.w_hit, TodayWidget.createOpenIntent(context, "https://site.example/task/", 3));
            Intent refresh = new Intent(context, TodayWidget.class).setAction(TodayWidget.ACTION_REFRESH);
            n1.g_2.d(refresh, "setAction(...)");
            // Tapping the stamp sends ACTION_REFRESH to TodayWidget with request code 9.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
            views.setOnClickPendingIntent(R.id.w_stamp, PendingIntent.getBroadcast(context, 9, refresh, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

            this.appWidgetManager.updateAppWidget(id, views);
        }
        this.pendingResult.finish();
    }
}
