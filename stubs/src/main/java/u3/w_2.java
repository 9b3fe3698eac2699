package u3;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for OkHttp 3.14's RealCall.AsyncCall, an internal of an OkHttp version the build does not
 * have (it has 4.12), kept under the minified name that the inline dispatcher copy in
 * app.wms.view.WmsController uses: c, the count of calls to the same host (shared between them); d,
 * the call; b, the callback told of a failure. Running the call is the network library's work and is
 * not rebuilt here.
 */
public abstract class w_2 implements Runnable {
    public volatile AtomicInteger c = new AtomicInteger(0);
    public x_2 d;
    public Callback b;

    /** The response callback of the call: g reports a failure. */
    public interface Callback {
        void g(IOException e);
    }
}
