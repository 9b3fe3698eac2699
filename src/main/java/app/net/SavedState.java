/*
 * Carries a text field's error text and its shown flag through a Parcel, on top of whatever
 * SavedStateBase writes. The parcel constructor must read in the same order that writeToParcel
 * writes: base state first, then the error CharSequence, then an int flag.
 */
package app.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.parcel.SavedStateCreator;
import app.state.SavedStateBase;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(1);
    public CharSequence error;
    public boolean errorShown;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.error = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Any value other than 1 leaves errorShown at its default of false.
        if (parcel.readInt() == 1) {
            this.errorShown = true;
        }
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + ((Object) this.error) + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.error, parcel, i);
        parcel.writeInt(this.errorShown ? 1 : 0);
    }

    /**
     * Built when saving state; error stays null and errorShown false until the caller assigns
     * them.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
