package x3;

import java.io.IOException;

import app.wms.view.WmsController;

/**
 * Stand-in for OkHttp 3.14's Transmitter, an internal of an OkHttp version the build does not have
 * (it has 4.12), kept under the minified name that the inline exchange and dispatcher copies in
 * app.wms.view.WmsController use: c, an exchange's request or response is done; f, the call takes no
 * more exchanges. Both hand back the failure they were given.
 */
public class j_2 {
    private boolean requestDone;
    private boolean responseDone;
    private boolean noMoreExchanges;

    /**
     * OkHttp also releases the connection once both are done; this only records flags.
     */
    public synchronized IOException c(WmsController exchange, boolean responseDone, boolean requestDone, IOException e) {
        this.requestDone |= requestDone;
        this.responseDone |= responseDone;
        return e;
    }

    public synchronized IOException f(IOException e) {
        noMoreExchanges = true;
        return e;
    }
}
