/*
 * Immutable value for a published release: a numeric version code, a display name and a download
 * url, with value equality so that two releases built from the same data compare and hash alike.
 */
package app.update;

/** 配布されている版の情報 */
public final class AppRelease {
    public AppRelease(long versionCode, String versionName, String url) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.url = url;
    }

    public final long versionCode;
    /** 表示用の版 */
    public final String versionName;
    public final String url;

    /**
     * Two releases are equal only when versionCode matches exactly and both versionName and url
     * pass n1.g_2.a; versionCode is checked first, so differing codes return false early.
     */
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof AppRelease)) return false;
        AppRelease other = (AppRelease) that;
        if (this.versionCode != other.versionCode) return false;
        if (!n1.g_2.a(this.versionName, other.versionName)) return false;
        if (!n1.g_2.a(this.url, other.url)) return false;
        return true;
    }
    public final int hashCode() {
        int result = Long.hashCode(this.versionCode);
        result = 31 * result + this.versionName.hashCode();
        result = 31 * result + this.url.hashCode();
        return result;
    }
    public final String toString() {
        return "AppRelease(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", url=" + this.url + ")";
    }
}
