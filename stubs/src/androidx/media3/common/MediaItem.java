// Stand-in for androidx.media3 (media3-common), which the registry does not serve: only what the app calls.
package androidx.media3.common;

import android.net.Uri;

/** One item to play: its address. */
public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri == null ? null : Uri.parse(uri));
    }
}
