package com.norlanix;

import app.gs1.ObjectConsumer;

import consumers.LineConsumer;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Receives the counterparty chosen among the current line's documents and opens the replacement
 * screen with the current line's records of that counterparty's documents.
 */
public final class DocumentSelectionHandler implements ObjectConsumer {
    public final OperationMoving moving;
    public final List docUids;
    public final int type;

    public DocumentSelectionHandler(OperationMoving moving, List docUids, int type) {
        this.moving = moving;
        this.docUids = docUids;
        this.type = type;
    }

    @Override
    public void accept2(Object input) {
        OperationMoving operationMoving = this.moving;
        List documents = Arrays.stream(operationMoving.documentData.DocumentsDescription)
                .filter(new ItemMatchPredicate(docUids, 5, (OwnedName) input))
                .map(new MappingFunction(8))
                .collect(Collectors.toList());
        List recordUids = Arrays.asList(operationMoving.currentOperation.record_uid.split(";"));
        TaskData2 content = TaskData2.filterByUidList(operationMoving.documentData, documents, recordUids);
        Arrays.stream(content.OperationData).forEach(new LineConsumer(3));
        operationMoving.replacementLauncher.launch(OperationReplacement.createIntent(operationMoving, null,
                operationMoving.operationName, operationMoving.docUid, operationMoving.counterpartId,
                operationMoving.operationTitle, operationMoving.docNumber, operationMoving.docDate,
                content));
    }
}
