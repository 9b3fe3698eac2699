/*
 * Implements ContentInfoSource by delegating each call to a platform InputContentInfo, either
 * adopted from an existing object or built from URIs and a description.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper implements ContentInfoSource {
    public final InputContentInfo contentInfo;

    /**
     * Casts without checking, so anything other than an InputContentInfo throws ClassCastException
     * here.
     */
    public ContentInfoWrapper(Object info) { this.contentInfo = (InputContentInfo) info; }
    public ContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) { this.contentInfo = new InputContentInfo(contentUri, description, linkUri); }

    @Override public final void requestPermission() { contentInfo.requestPermission(); }
    @Override public final Uri getLinkUri() { return contentInfo.getLinkUri(); }
    @Override public final ClipDescription getDescription() { return contentInfo.getDescription(); }
    /**
     * Returns the wrapped platform object itself.
     */
    @Override public final Object getInfo() { return contentInfo; }
    @Override public final Uri getContentUri() { return contentInfo.getContentUri(); }
}
