/*
 * Reacts to Enter or a scan in one of the header's text inputs, with type picking the input. Type
 * 0 stores the note in the shared DocumentState. Type 1 either clears the chosen document or
 * searches for documents matching the text. Any other type looks up container information. Lookups
 * are queued on the API service with a callback bound to the controller, and
 * NewDocumentMenuListener is passed along as the message sink.
 */
package app.document.ui;

import com.norlanix.CardBinding;
import android.text.TextUtils;

import com.norlanix.App;
import com.norlanix.ContainerReference;
import com.norlanix.DocumentRequest;
import com.norlanix.newDocument.NewDocumentActivity;

import app.ui2.ResultListener;
import app.wms.view.WmsController;

public final class HeaderEnterListener
    implements ResultListener
{
    public final int type;
    public final HeaderFragment fragment;

    public HeaderEnterListener(
        HeaderFragment fragment,
        int listenerType)
    {
        this.type = listenerType;
        this.fragment = fragment;
    }

    @Override
    public void onResult(
        String result,
        boolean fromScan)
    {
        switch (type)
        {
        case 0:
        {
            WmsController presenter = fragment.
                presenter;

            DocumentState state = (DocumentState)
                presenter.model;

            // The note is stored exactly as given, empty text included, before focus leaves the
            // field and moves on.
            state.note = result;

            NewDocumentActivity activity =
                (NewDocumentActivity) presenter.
                holder;

            activity.getFragmentOne().
                binding.noteInput.
                clearFocus();

            presenter.focusNext(true);
        }
        break;
        case 1:
        {
            WmsController presenter =
                fragment.presenter;

            boolean empty = TextUtils.isEmpty(result);

            NewDocumentActivity activity =
                (NewDocumentActivity) presenter.
                    holder;

            // An empty result resets both the chosen return document and the shipment and blanks
            // both inputs; setting the priority text also fires HeaderTextWatcher type 0, which
            // nulls selectedShipment again.
            if (empty)
            {
                DocumentState state =
                    (DocumentState) presenter.
                    model;

                state.selectedReturn = null;
                state.selectedShipment = null;

                activity.
                getFragmentOne().
                binding.documentNumberInput.
                    setText("");
                activity.
                getFragmentOne().
                    binding.priorityInput.setText("");
            } else {
                // The typed text goes both into the callback and into the request, so the reply
                // handler has the searched value at hand.
                ItemSearchCallback thenDo =
                    new ItemSearchCallback
						(presenter, result);

                NewDocumentMenuListener messageHandler =
                    new NewDocumentMenuListener
                        (activity);

                DocumentRequest input =
                    new DocumentRequest(result);

                App.getApiService()
                    .getDocuments(input)
                    .enqueue(new CardBinding(thenDo, 9, messageHandler));
            }
        }
        break;
        default:
        {
            WmsController presenter =
                fragment.presenter;

            // The 16 is only handed to DocumentCallback, and its meaning is defined there.
            DocumentCallback thenDo
                = new DocumentCallback
					(presenter, 16);

            NewDocumentMenuListener messageHandler =
                new NewDocumentMenuListener
					(
                        (NewDocumentActivity) presenter.holder
					);
            // The container request carries only the entered text; its other two arguments are
            // fixed to an empty string and false.
            ContainerReference input = new ContainerReference(
                result, "", false
            );
            App.getApiService()
                .getContainerInfo(input)
                .enqueue(new CardBinding(thenDo,
                    9, messageHandler));
        }
        break;
        };
    }
}
