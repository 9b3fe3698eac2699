package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import app.wms.view.WmsController;

/**
 * Stand-in for one emoji's metadata in emoji2 (EmojiMetadata, whose constructor is package-private
 * and takes the library's own repository) that the inline copy of emoji2's metadata repository in
 * app.wms.view.WmsController builds under this minified name: the entry at index of the
 * repository's metadata list (held in its holder slot). c() is that entry, b() its number of
 * codepoints, a() one codepoint.
 */
public class l_2 {
    public final WmsController repo;
    public final int index;

    public l_2(WmsController repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /**
     * Builds a new MetadataItem on each call, where emoji2's EmojiMetadata reuses one per thread.
     */
    public MetadataItem c() {
        return ((MetadataList) repo.holder).list(new MetadataItem(), index);
    }

    public int b() {
        return c().codepointsLength();
    }

    public int a(int position) {
        return c().codepoints(position);
    }
}
