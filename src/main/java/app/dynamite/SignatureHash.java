package app.dynamite;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A signing certificate compared by its bytes. The hash is taken from the first 25 bytes, so two
 * certificates only need a full comparison when those agree.
 */
public abstract class SignatureHash {
    private final int hash;

    public SignatureHash(byte[] head) {
        this.hash = Arrays.hashCode(head);
    }

    public abstract byte[] getBytes();

    /** The certificate written as a Latin-1 string, back as bytes. */
    public static byte[] toBytes(String certificate) {
        return certificate.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SignatureHash)) {
            return false;
        }
        SignatureHash that = (SignatureHash) other;
        return that.hash == hash && Arrays.equals(that.getBytes(), getBytes());
    }
}
