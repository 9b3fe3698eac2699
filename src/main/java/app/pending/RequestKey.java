/*
 * Wraps a ResultCallback as a hash key whose equality and hash depend only on that callback.
 */
package app.pending;

import java.util.Objects;
import app.dialogs.ResultCallback;


import java.util.Arrays;

public final class RequestKey {
    public final ResultCallback key;
    public final int hash;

    public RequestKey(ResultCallback rcK) {
        this.key = rcK;

        // Computed once, with a null second slot, as 31 times (31 plus the callback's hash), which
        // gives 961 for a null callback.
        this.hash = Arrays.hashCode(new Object[]{rcK, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof RequestKey)) return false;
        return Objects.equals(this.key, ((RequestKey)obj).key) && Objects.equals((Object) null, (Object)null);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
