package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * Stand-in for a node of the emoji trie in emoji2's MetadataRepo (a package-private class there)
 * that the inline copy of the repository in app.wms.view.WmsController fills under this minified
 * name: one child per next codepoint; the node where an emoji's codepoints end holds its metadata.
 */
public class p_2 {
    public final SparseArray<p_2> children;
    public l_2 data;

    public p_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /**
     * Adds metadata under its codepoints from start to end, both included.
     */
    public void a(l_2 metadata, int start, int end) {
        int codepoint = metadata.a(start);
        p_2 node = children.get(codepoint);
        if (node == null) {
            node = new p_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(metadata, start + 1, end);
        } else {
            node.data = metadata;
        }
    }
}
