/*
 * Immutable value holding what the home-screen widget shows: a title, text lines, an extra count,
 * an open-task count, a fallback note and an optional error. The constructor takes a mask whose
 * set bits replace arguments with defaults, so callers may pass null for those. Value equality
 * covers all six fields.
 */
package app.update;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** ウィジェットの表示内容 */
public final class WidgetData {
    public WidgetData(String title, java.util.ArrayList list, int more, int myOpen, String note, String error, int mask) {
        List lines = list;
        // Mask bits are 1 title, 2 lines, 4 more, 8 myOpen, 16 note and 32 error. With mask 31,
        // every field except error takes its default, which is how WidgetUpdater builds an
        // error-only value.
        if ((mask & 1) != 0) title = "今日の現場";
        if ((mask & 2) != 0) lines = CollectionsKt.emptyList();
        if ((mask & 4) != 0) more = 0;
        if ((mask & 8) != 0) myOpen = 0;
        if ((mask & 16) != 0) note = "";
        if ((mask & 32) != 0) error = null;
        // These checks run after the defaults are filled, so a null passed for a masked field has
        // already been replaced by the time it is checked.
        n1.g_2.e(title, "title");
        n1.g_2.e(lines, "lines");
        n1.g_2.e(note, "note");
        /** 表示する行 */
        this.lines = lines;
        /** ほか何件 */
        this.more = more;
        /** 自分の未対応タスク数 */
        this.myOpen = myOpen;
        /** 行が無い時に出す一行 */
        this.note = note;
        this.title = title;
        this.error = error;
    }

    public final String title;
    public final List lines;
    public final int more;
    public final int myOpen;
    public final String note;
    public final String error;


    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof WidgetData)) return false;
        WidgetData other = (WidgetData) that;
        if (!n1.g_2.a(this.title, other.title)) return false;
        if (!n1.g_2.a(this.lines, other.lines)) return false;
        if (this.more != other.more) return false;
        if (this.myOpen != other.myOpen) return false;
        if (!n1.g_2.a(this.note, other.note)) return false;
        if (!n1.g_2.a(this.error, other.error)) return false;
        return true;
    }
    public final int hashCode() {
        int result = this.title.hashCode();
        result = 31 * result + this.lines.hashCode();
        result = (31 * result + this.more) * 31;
        result = (result + this.myOpen) * 31;
        result = result + this.note.hashCode();
        // A null error adds 0 to the hash.
        result = 31 * result + (this.error == null ? 0 : this.error.hashCode());
        return result;
    }
    public final String toString() {
        return "WidgetData(title=" + this.title + ", lines=" + this.lines + ", more=" + this.more + ", myOpen=" + this.myOpen + ", note=" + this.note + ", error=" + this.error + ")";
    }
}
