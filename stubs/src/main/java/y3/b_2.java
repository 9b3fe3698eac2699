/*
 * Declares only these two members, unlike OkHttp's ExchangeCodec, which also has methods to write
 * requests and open response bodies.
 */
package y3;

import java.io.IOException;

import u3.B_2;
import x3.e_2;

/**
 * Stand-in for OkHttp 3.14's ExchangeCodec, an internal of an OkHttp version the build does not have
 * (it has 4.12), kept under the minified name that the inline exchange copy in
 * app.wms.view.WmsController uses: g reads the response headers into a builder, h is the
 * connection it runs on.
 */
public interface b_2 {
    B_2 g(boolean expectContinue) throws IOException;

    e_2 h();
}
