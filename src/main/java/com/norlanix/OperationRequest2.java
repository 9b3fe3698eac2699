/*
 * Immutable request payload for one operation on a document line. It carries quantities, tare and
 * pallet data, source and destination barcodes and containers, serial numbers, resource
 * assignments, printing options, and an optional portion task or lot draft. Of the four
 * constructors, the two shorter ones fill in defaults and delegate to the one ending with a String
 * transportUnitSourceUid, while the one ending with a GoodDraft sets the lot parameters instead.
 * AdditionalParameterValue is the only field that can change after construction.
 */
package com.norlanix;

import java.util.ArrayList;
import java.util.List;

public class OperationRequest2 {
    final String DocUID;
    final String DocLineUID;
    final String Operation;
    final String RecordUID;
    final Double Qty;
    final Double TareWeight;
    final Double PalletWeight;
    final Integer TareQty;
    final Integer TareRest;
    final Boolean PutInContainer;
    final Boolean CloseContainer;
    final Boolean PermReplacementCell;
    final boolean printCargoPlace;
    final int printCargoPlaceQty;
    final String OperationHash;
    final String DestinationBC;
    final String SourceBC;
    final String transportUnitDestinationUid;
    /**
     * Null when built through the GoodDraft constructor or the 25-argument one, an empty string
     * through the 23-argument one, and otherwise the caller's value.
     */
    final String transportUnitSourceUid;
    public String AdditionalParameterValue;
    final String DestinationContainer;
    final Boolean requestContainer;
    final String printer;
    final ArrayList<SerialNumberData> SerialNumberData;
    final PortionTask2 portionTaskStr;
    /**
     * Non-null only when built through the GoodDraft constructor; the String-ending constructor
     * always sets it to null.
     */
    final GoodDraft lotParameters;   
    private final List<ResourceAssignment> works;
    
    /**
     * Shortest form: it passes no portion task and no destination transport unit, and it sets the
     * source transport unit to an empty string. Here printer comes last, but in the delegate it is
     * third from last. The trailing "" is a String, which selects the String-ending constructor
     * rather than the GoodDraft one.
     */
    public OperationRequest2(final String docUid, final String docLineUid, final String operation, 
                             final String recordUid, final Double qty, final Boolean putInContainer, 
                             final String destinationBc, final Boolean closeContainer, final Boolean permReplacementCell, 
                             final String operationHash, final Integer tareQty, final Double palletWeight, 
                             final Integer tareRest, final ArrayList<SerialNumberData> serialNumberData, 
                             final Double tareWeight, final boolean printCargoPlace, 
                             final int printCargoPlaceQty, final String sourceBc, 
                             final ArrayList<ResourceAssignment> works, final String additionalProperties, 
                             final String destinationContainer, final Boolean requestContainer, final String printer) {
        
        // Parameter order differs from field order (putInContainer is sixth and tareQty eleventh),
        // so positional callers must follow the parameters, not the fields.
        this(docUid, docLineUid, operation, recordUid, qty, putInContainer, destinationBc, closeContainer, permReplacementCell, 
             operationHash, tareQty, palletWeight, tareRest, serialNumberData, tareWeight, printCargoPlace, printCargoPlaceQty, 
             sourceBc, works, additionalProperties, destinationContainer, requestContainer, null, null, printer, "");
    }
    
    public OperationRequest2(final String docUid, final String docLineUid, final String operation, 
                             final String recordUid, final Double qty, final Boolean putInContainer, 
                             final String destinationBc, final Boolean closeContainer, final Boolean permReplacementCell, 
                             final String operationHash, final Integer tareQty, final Double palletWeight, 
                             final Integer tareRest, final ArrayList<SerialNumberData> serialNumberData, 
                             final Double tareWeight, final boolean printCargoPlace, 
                             final int printCargoPlaceQty, final String sourceBc, 
                             final List<ResourceAssignment> works, final String additionalProperties, 
                             final String destinationContainer, final Boolean requestContainer, 
                             final PortionTask2 portionTaskStr, final String transportUnitDestinationUid, final String printer) {
        // The (String) cast on null is required: a bare null would fit both the String and the
        // GoodDraft constructor, and the call would not compile. The cast leaves
        // transportUnitSourceUid null.
        this(docUid, docLineUid, operation, recordUid, qty, putInContainer, destinationBc, closeContainer, permReplacementCell, operationHash, 
             tareQty, palletWeight, tareRest, serialNumberData, tareWeight, 
             printCargoPlace, printCargoPlaceQty, sourceBc, works, additionalProperties, 
             destinationContainer, requestContainer, 
             portionTaskStr, transportUnitDestinationUid, printer, (String) null);
    }
    
    /**
     * Full constructor used by both shorter ones; it assigns every field from its parameter except
     * lotParameters, which stays null.
     */
    public OperationRequest2(final String docUid, final String docLineUid, final String operation, 
                             final String recordUid, final Double qty, final Boolean putInContainer, 
                             final String destinationBc, final Boolean closeContainer, final Boolean permReplacementCell, 
                             final String operationHash, final Integer tareQty, final Double palletWeight, 
                             final Integer tareRest, final ArrayList<SerialNumberData> serialNumberData, 
                             final Double tareWeight, final boolean printCargoPlace, 
                             final int printCargoPlaceQty, final String sourceBc, 
                             final List<ResourceAssignment> works, final String additionalProperties, 
                             final String destinationContainer, final Boolean requestContainer, 
                             final PortionTask2 portionTaskStr, final String transportUnitDestinationUid, 
                             final String printer, final String transportUnitSourceUid) {
        // These assignments are repeated in the GoodDraft constructor, so a new field must be set
        // in both; a final field left unassigned in either fails to compile.
        DocUID = docUid;
        DocLineUID = docLineUid;
        Operation = operation;
        RecordUID = recordUid;
        Qty = qty;
        PutInContainer = putInContainer;
        DestinationBC = destinationBc;
        CloseContainer = closeContainer;
        PermReplacementCell = permReplacementCell;
        OperationHash = operationHash;
        
        TareQty = tareQty;
        PalletWeight = palletWeight;
        TareRest = tareRest;
        SerialNumberData = serialNumberData;
        TareWeight = tareWeight;
        this.printCargoPlaceQty = printCargoPlaceQty;
        this.printCargoPlace = printCargoPlace;
        SourceBC = sourceBc;
        
        this.works = works;
        AdditionalParameterValue = additionalProperties;
        DestinationContainer = destinationContainer;
        this.requestContainer = requestContainer;
        this.portionTaskStr = portionTaskStr;        
        this.transportUnitDestinationUid = transportUnitDestinationUid;
        this.printer = printer;
        this.transportUnitSourceUid = transportUnitSourceUid;
        
        lotParameters = null;
    }
    
    /**
     * Same parameters as the full constructor but ending in a GoodDraft: the draft becomes
     * lotParameters and transportUnitSourceUid is null. Passing null as the last argument needs a
     * cast to choose between this constructor and the String form.
     */
    public OperationRequest2(final String docUid, final String docLineUid, final String operation, 
                             final String recordUid, final Double qty, final Boolean putInContainer, 
                             final String destinationBc, final Boolean closeContainer, final Boolean permReplacementCell, 
                             final String operationHash, final Integer tareQty, final Double palletWeight, 
                             final Integer tareRest, final ArrayList<SerialNumberData> serialNumberData, 
                             final Double tareWeight, final boolean printCargoPlace, 
                             final int printCargoPlaceQty, final String sourceBc, 
                             final List<ResourceAssignment> works, final String additionalProperties, 
                             final String destinationContainer, final Boolean requestContainer, 
                             final PortionTask2 portionTaskStr, final String transportUnitDestinationUid, 
                             final String printer, final GoodDraft batchEdit) {
        DocUID = docUid;
        DocLineUID = docLineUid;
        Operation = operation;
        RecordUID = recordUid;
        Qty = qty;
        PutInContainer = putInContainer;
        DestinationBC = destinationBc;
        CloseContainer = closeContainer;
        PermReplacementCell = permReplacementCell;
        OperationHash = operationHash;
        
        TareQty = tareQty;
        PalletWeight = palletWeight;
        TareRest = tareRest;
        SerialNumberData = serialNumberData;
        TareWeight = tareWeight;
        this.printCargoPlaceQty = printCargoPlaceQty;
        this.printCargoPlace = printCargoPlace;
        SourceBC = sourceBc;
        
        this.works = works;
        AdditionalParameterValue = additionalProperties;
        DestinationContainer = destinationContainer;
        this.requestContainer = requestContainer;
        this.portionTaskStr = portionTaskStr;        
        this.transportUnitDestinationUid = transportUnitDestinationUid;
        this.printer = printer;
        transportUnitSourceUid = null;
        
        lotParameters = batchEdit;
    }
}
