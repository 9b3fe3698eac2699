package u3;

import app.wms.view.WmsController;

/**
 * Stand-in for OkHttp 3.14's Response.Builder, from an OkHttp version the build does not have (it
 * has 4.12), kept under the minified name that the inline exchange copy in
 * app.wms.view.WmsController uses: m, the exchange that reads the response.
 */
public class B_2 {
    public WmsController m;
}
