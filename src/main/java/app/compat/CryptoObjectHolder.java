/*
 * Carries at most one of a Signature, Cipher or Mac for a fingerprint crypto object; each
 * constructor sets its own field from the argument and leaves the other two null.
 */
package app.compat;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/** Holder for the key material of a {@link android.hardware.fingerprint.FingerprintManager.CryptoObject}. */
public final class CryptoObjectHolder {
  public final Signature signature;
  public final Cipher cipher;
  public final Mac mac;

  public CryptoObjectHolder(Signature signature) {
    cipher = null;
    mac = null;
    this.signature = signature;
  }

  public CryptoObjectHolder(Cipher cipher) {
    mac = null;
    signature = null;
    this.cipher = cipher;
  }

  public CryptoObjectHolder(Mac mac) {
    cipher = null;
    signature = null;
    this.mac = mac;
  }
}
