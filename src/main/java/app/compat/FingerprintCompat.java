package app.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

/**
 * Static helpers over the platform fingerprint API. Most arguments are taken as {@link Object}
 * and cast to the platform types inside.
 */
public abstract class FingerprintCompat {

    /**
     * The argument must be a FingerprintManager; any other type throws ClassCastException. The
     * same applies to each cast in the helpers below.
     */
    public static boolean isHardwareDetected(Object fingerprint) {
        return ((FingerprintManager) fingerprint).isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(Object fingerprint) {
        return ((FingerprintManager) fingerprint).hasEnrolledFingerprints();
    }

    /** The {@link FingerprintManager.CryptoObject} of an authentication result. */
    public static FingerprintManager.CryptoObject getCryptoObject2(Object authenticationResult) {
        return ((FingerprintManager.AuthenticationResult) authenticationResult).getCryptoObject();
    }

    public static void authenticate(
            Object fingerprint,
            Object crypto,
            CancellationSignal cancel,
            int flags,
            Object callback,
            Handler handler) {
        ((FingerprintManager) fingerprint)
                .authenticate((FingerprintManager.CryptoObject) crypto, cancel, flags,
                        (FingerprintManager.AuthenticationCallback) callback, handler);
    }

    /** Turns a holder back into a platform {@link FingerprintManager.CryptoObject}, or null when it holds nothing. */
    public static FingerprintManager.CryptoObject unwrapCryptoObject(CryptoObjectHolder holder) {
        // A null holder gives null instead of throwing.
        if (holder == null) {
            return null;
        }
        // The order of preference is cipher, then signature, then mac. A holder with all three
        // null yields null.
        return holder.cipher != null
                ? new FingerprintManager.CryptoObject(holder.cipher)
                : holder.signature != null
                ? new FingerprintManager.CryptoObject(holder.signature)
                : holder.mac != null
                ? new FingerprintManager.CryptoObject(holder.mac)
                : null;
    }

    /** Wraps a platform crypto object for hand-off, or null when none was supplied. */
    public static CryptoObjectHolder wrapCryptoObject(Object cryptoObject) {
        // Casting null succeeds, so a null argument returns null. A crypto object with no cipher,
        // signature or mac also yields null.
        FingerprintManager.CryptoObject crypto = (FingerprintManager.CryptoObject) cryptoObject;
        return crypto == null
                ? null
                : crypto.getCipher() != null
                ? new CryptoObjectHolder(crypto.getCipher())
                : crypto.getSignature() != null
                        ? new CryptoObjectHolder(crypto.getSignature())
                        : crypto.getMac() != null ? new CryptoObjectHolder(crypto.getMac()) : null;
    }

    /** On API 23 the manager is returned as is; above that only when the device reports the fingerprint feature. */
    public static FingerprintManager getFingerprintManager(Context context) {
        // On API 23 the feature check is skipped. Below 23 the method always returns null.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            return context.getSystemService(FingerprintManager.class);
        }
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                ? context.getSystemService(FingerprintManager.class)
                : null;
    }
}
