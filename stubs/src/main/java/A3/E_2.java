package A3;

import java.io.IOException;

/**
 * Stand-in for OkHttp 3.14's StreamResetException, from an OkHttp version the build does not have
 * (it has 4.12), kept under the minified name that the inline exchange copy in
 * app.wms.view.WmsController uses: a, the code of the reset.
 */
public class E_2 extends IOException {
    public int a;
}
