package x3;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for OkHttp 3.14's RealConnection, an internal of an OkHttp version the build does not
 * have (it has 4.12), kept under the minified name that the inline exchange copy in
 * app.wms.view.WmsController uses: b, its pool (also the lock); c_2, its route; h, its HTTP/2
 * connection (null for HTTP/1); k, no new exchanges; l, route failures; m, successes; n, refused
 * streams.
 */
public class e_2 {
    public final Pool b = new Pool();
    public Object c_2;
    public Object h;
    public boolean k;
    public int l;
    public int m;
    public int n;

    /** The connection pool: b remembers a route that failed to connect. */
    public static class Pool {
        private final Set<Object> failedRoutes = new LinkedHashSet<>();

        /**
         * OkHttp's connectFailed also informs the ProxySelector for proxied routes; this only
         * records the route.
         */
        public synchronized void b(Object route, IOException e) {
            failedRoutes.add(route);
        }
    }
}
