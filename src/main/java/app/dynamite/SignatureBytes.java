/*
 * Wraps full signature bytes as a SignatureHash, giving the superclass a 25-byte prefix and
 * returning the whole array from getBytes.
 */
package app.dynamite;

import java.util.Arrays;

public final class SignatureBytes extends SignatureHash {
    public final byte[] bytes;

    public SignatureBytes(byte[] signatureBytes) {
        super(Arrays.copyOfRange(signatureBytes, 0, 25));
        this.bytes = signatureBytes;
    }


    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
