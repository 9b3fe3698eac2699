/*
 * Abstraction over committed keyboard content: its URIs, MIME description, permission request and
 * underlying info object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {
    void requestPermission();
    Uri getLinkUri();
    ClipDescription getDescription();
    Object getInfo();
    Uri getContentUri();
}
