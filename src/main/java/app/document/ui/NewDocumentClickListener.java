/*
 * Handles the activity's navigation and save clicks, chosen by type. Type 0 opens the drawer at
 * the start edge, 1 returns to the first page, 2 checks the header and moves to the second page,
 * and any other type validates the whole document and sends it. Sending builds a MovementDocument
 * from the DocumentState in the controller's Builder store and queues it on the API service. The
 * reply goes to a DocumentCallback on the controller, with NewDocumentMenuListener as the message
 * sink.
 */
package app.document.ui;

import com.norlanix.CardBinding;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.App;
import com.norlanix.ReturnItem;
import com.norlanix.PriorityName;
import com.norlanix.MovementDocument;
import com.norlanix.DocumentHeader;
import com.norlanix.DocumentType;
import com.norlanix.Location;
import com.norlanix.ContainerInfo6;
import com.norlanix.TareInfo2;
import com.norlanix.newDocument.NewDocumentActivity;

import app.wms.view.Builder;
import app.wms.view.WmsController;

import java.util.Objects;

import java.util.ArrayList;
import androidx.core.view.GravityCompat;

public final class NewDocumentClickListener
    implements View.OnClickListener
{
    public final int type;
    public final NewDocumentActivity activity;

    public NewDocumentClickListener(
        NewDocumentActivity activity,
        int type)
    {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (type)
        {
        case 0:
        {
            ((DrawerLayout)
                activity.binding.drawer).openDrawer(GravityCompat.START);
        }
        break;
        case 1:
        {
            ((NewDocumentActivity) activity.controller.holder).setCurrentPage(0);
        }
        break;
        case 2:
        {
            WmsController presenter = activity.controller;

            // The page changes only when isReadyToSave(true) passes; otherwise focus is moved with
            // focusNext(true) and the page stays.
            if (presenter.isReadyToSave(true))
            {
                ((NewDocumentActivity) presenter.holder).setCurrentPage(1);
            } else {
                presenter.focusNext(true);
            }
        }
        break;
        default:
        {
            WmsController presenter = activity.controller;

            DocumentState state = (DocumentState) presenter.model;

            // guards against sending the document twice
            if (!state.loaded)
            {
                // A failed check sends nothing and calls focusNext(false), leaving loaded unset so
                // a later tap can try again.
                if (presenter.isReadyToSave(false))
                {
                    // loaded is set before the request is queued, so taps after this one skip the
                    // whole branch until something clears it.
                    state.loaded = true;

                    Objects.requireNonNull(state.documentType);
                    Objects.requireNonNull(state.selectedReceipt);
                    Objects.requireNonNull(state.pendingReceipts);
                    Objects.requireNonNull(state.pendingDetails);

                    DocumentCallback thenDo
                        = new DocumentCallback
                        (presenter, 14);

                    NewDocumentMenuListener messageHandler =
                        new NewDocumentMenuListener(
                            (NewDocumentActivity) presenter.
                                holder);

                    // The values sent are read from the Builder's value, not from the
                    // presenter.model checked above. The four required fields are checked again on
                    // it, while shipment, location, return header, note and container are passed
                    // as they are, null or not.
                    DocumentState built =
                        (DocumentState) ((Builder) presenter.store)
                            .value;

                    DocumentType documentType =
                        built.documentType;

                    Objects.requireNonNull(documentType);

                    ReturnItem selectedReceipt =
                        built.selectedReceipt;

                    Objects.requireNonNull(selectedReceipt);

                    ArrayList pendingReceipts = built.pendingReceipts;
                    Objects.requireNonNull(pendingReceipts);

                    ArrayList<TareInfo2> pendingDetails = built.pendingDetails;
                    Objects.requireNonNull(pendingDetails);

                    PriorityName shipment =
                        built.selectedShipment;

                    Location location =
                        built.selectedOther;

                    DocumentHeader returnHeader =
                        built.selectedReturn;

                    String note =
                        built.note;

                    ContainerInfo6 container =
                        built.labelInfo;

                    // The argument order must match the MovementDocument constructor.
                    MovementDocument document
                        = new MovementDocument(
                        documentType,
                        selectedReceipt,
                        pendingReceipts,
                        pendingDetails,
                        shipment,
                        location,
                        returnHeader,
                        note,
                        container
                    );

                    // The 14 goes to DocumentCallback, whose code defines its meaning.
                    App.getApiService()
                        .sendDocument(document)
                        .enqueue(new CardBinding(thenDo,
                            9, messageHandler));
                } else {
                    presenter.focusNext(false);
                }
            }
        }
        };
    }
}
