package A3;

import java.io.IOException;

/**
 * Stand-in for OkHttp 3.14's ConnectionShutdownException, from an OkHttp version the build does not
 * have (it has 4.12), kept under the minified name that the inline exchange copy in
 * app.wms.view.WmsController uses.
 */
public class a_2 extends IOException {
}
