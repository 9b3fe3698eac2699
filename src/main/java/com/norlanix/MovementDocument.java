/*
 * Builds a movement document from chosen domain objects, turning their string identifiers into
 * UUIDs and each product batch into a DocumentLine. The movement type and batch list are required,
 * while the counterparty, location, base document and container may be null.
 */
package com.norlanix;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class MovementDocument {
    public DocumentType documentType;
    public UUID movementTypeUid;
    public List<DocumentLine> lines; //products
    public List<TareInfo2> tareLines;
    public UUID counterpartyUid;
    public UUID locationUid;
    public UUID baseDocumentUid;
    public String numberIn;
    public UUID containerUid;
    public MovementDocument(DocumentType documentType, ReturnItem movementType, List<ProductBatch> listBatches, List<TareInfo2> tareLines,
                            PriorityName counterparty, Location location, DocumentHeader baseDocument, String numberIn, ContainerInfo6 container){
        this.documentType=documentType;
        // A null movement type, or a uid that is not in UUID form, throws here.
        this.movementTypeUid= UUID.fromString(movementType.uid);
        // The document gets one line per batch, in list order, and listBatches must not be null.
        this.lines = listBatches.stream()
                .map(DocumentLine::new)
                .collect(Collectors.toList());
        this.tareLines= tareLines;
        // A null counterparty, location or container gives a null UUID, but a non-null one must
        // carry a valid UUID string.
        this.counterpartyUid= counterparty==null ? null : UUID.fromString(counterparty.uid);
        this.locationUid= location==null ? null : UUID.fromString(location.locUID);
        // The base document's uid is already a UUID, so it is copied without parsing.
        this.baseDocumentUid= baseDocument==null ? null : baseDocument.uid;
        this.numberIn=numberIn;
        this.containerUid= container!=null ? UUID.fromString(container.uidContainer) : null;
    }
}
