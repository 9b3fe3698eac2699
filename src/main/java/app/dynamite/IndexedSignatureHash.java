package app.dynamite;

import java.util.Arrays;

/**
 * One of the known signing certificates, by its position in the list.
 */
public final class IndexedSignatureHash extends SignatureHash {
    public final int index;
    public final byte[] bytes;

    public IndexedSignatureHash(int index, byte[] signatureBytes) {
        super(Arrays.copyOfRange(signatureBytes, 0, 25));
        this.index = index;
        this.bytes = signatureBytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
