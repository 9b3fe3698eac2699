package x3;

/**
 * Stand-in for OkHttp 3.14's ExchangeFinder, an internal of an OkHttp version the build does not
 * have (it has 4.12), kept under the minified name that the inline exchange copy in
 * app.wms.view.WmsController uses: e notes that a stream failed, so that the next connection is
 * looked for anew.
 */
public class d_2 {
    private boolean streamFailed;

    public synchronized void e() {
        streamFailed = true;
    }
}
