// Stand-in for emoji2's package-private MetadataRepo.Node, as the MetadataRepo copy in
// app.dispatch.TaskHub (kind 1) fills it: a code point trie whose leaves hold the metadata.
package androidx.emoji2.text;

import android.util.SparseArray;

public final class w_2 {
    private final SparseArray<w_2> children;
    public z_2 data;

    public w_2(int size) {
        children = new SparseArray<>(size);
    }

    public void a(z_2 metadata, int start, int end) {
        int codepoint = metadata.codepointAt(start);
        w_2 node = children.get(codepoint);
        if (node == null) {
            node = new w_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(metadata, start + 1, end);
        } else {
            node.data = metadata;
        }
    }
}
