package u3;

import x3.j_2;

/**
 * Stand-in for OkHttp 3.14's RealCall, an internal of an OkHttp version the build does not have (it
 * has 4.12), kept under the minified name that the inline dispatcher copy in
 * app.wms.view.WmsController uses: b, its transmitter; c_2, its request, whose URL's d is the host.
 */
public class x_2 {
    public j_2 b;
    public Request c_2;

    /** The call's request: a, its URL. */
    public static class Request {
        public Url a;
    }

    /** The request's URL: d, its host. */
    public static class Url {
        public String d;
    }
}
