package u3;

/**
 * Stand-in for OkHttp 3.14's EventListener, from an OkHttp version the build does not have (it has
 * 4.12), kept under the minified name that the inline exchange copy in app.wms.view.WmsController
 * uses: c, the listener that does nothing. Its event methods are empty, and the copy calls none of
 * them.
 */
public class k_2 {
    public static final k_2 c = new k_2();
}
