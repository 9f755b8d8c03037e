// okio: Options, a list of byte strings with a trie that selects among them.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class Options extends AbstractList<ByteString> implements RandomAccess {
    public final ByteString[] byteStrings;
    public final int[] trie;

    public Options(ByteString[] byteStrings, int[] trie) {
        this.byteStrings = byteStrings;
        this.trie = trie;
    }

    @Override
    public ByteString get(int index) {
        return byteStrings[index];
    }

    @Override
    public int size() {
        return byteStrings.length;
    }
}
