/*
 * Plain state holder: the three button-and-message pairs start null and are filled in later, while
 * host and handler are fixed at construction.
 */
package dialogs;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The buttons of an alert dialog, each with the message sent when it is clicked, and the handler
 * that is then told to dismiss the dialog (message 1 with the dialog).
 */
public final class DialogButtonController {
    public final DialogInterface host;
    public final Handler handler;
    /**
     * Each Button pairs with the Message of the same position: first, second or third.
     */
    public Button firstButton;
    public Message firstMessage;
    public Button secondButton;
    public Message secondMessage;
    public Button thirdButton;
    public Message thirdMessage;

    public DialogButtonController(DialogInterface host, Handler handler) {
        this.host = host;
        this.handler = handler;
    }
}
