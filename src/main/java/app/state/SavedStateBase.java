package app.state;

import app.view.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for a {@link Parcelable} object used for preserving saved state across
 * instances.
 *
 * <p>All state associated with the component being preserved should be stored
 * inside of the Parcelable object.
 * The default implementation handles preserving the transient hierarchical view state
 * across instances of the view by wrapping the super's Parcelable.</p>
 */
public abstract class SavedStateBase implements Parcelable
{
	public static final EmptyState EMPTY_STATE = new EmptyState();
	
	public final Parcelable superState;
	
	
	@Override
	public final int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel( final Parcel dest, final int flags )
	{
		dest.writeParcelable( superState, flags );
	}
	
	public SavedStateBase()
	{
		this.superState = null;
	}
	
	/**
	 * Wraps the given super state; the empty state is stored as null.
	 */
	public SavedStateBase( final Parcelable superState )
	{
		if (superState == null)
		{
			// Null is rejected; pass EMPTY_STATE when there is no super state.
			throw new IllegalArgumentException( "superState must not be null" );
		}
		// EMPTY_STATE is kept as null so that it is written to the parcel as null.
		this.superState = (superState == EMPTY_STATE ? null : superState);
	}
	
	public SavedStateBase( final Parcel source, final ClassLoader loader )
	{
		final Parcelable superState = source.readParcelable( loader );
		// A null read back becomes EMPTY_STATE again, so superState is never null after reading
		// from a parcel.
		this.superState = (superState != null ? superState : EMPTY_STATE);
	}
	
	public static final Parcelable.Creator<SavedStateBase> CREATOR = new StateCreator( 2 );
}
