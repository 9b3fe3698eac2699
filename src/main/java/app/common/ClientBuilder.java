package app.common;

import app.play.connection.ApiAvailability;
import app.play.connection.ConnectionCallbacks;
import app.play.connection.ConnectionFailedListener;
import app.tasks2.ViewBinder;

import android.content.Context;
import android.os.Looper;

/**
 * Abstract builder to be extended by client implementations.
 */
public abstract class ClientBuilder extends android.support.v4.media.session.a_2
{

	/**
	 * Build a {@link ApiAvailability} implementation.
	 */
	public abstract ApiAvailability createClient( final Context context
	                                            , final Looper looper
	                                            , final ViewBinder options
	                                            , final Object tag
	                                            , final ConnectionCallbacks callbacks
	                                            , final ConnectionFailedListener listener );

}
