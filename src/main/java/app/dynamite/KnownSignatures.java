/*
 * Lists the signature hashes, indexed 0 and 1, that matchesSignature accepts.
 */
package app.dynamite;

public abstract class KnownSignatures {
    public static final SignatureHash[] knownSignatures = new SignatureHash[]{
            new IndexedSignatureHash(0, SignatureHash.toBytes("")),
            new IndexedSignatureHash(1, SignatureHash.toBytes(""))
    };
}
