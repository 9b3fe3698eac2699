/*
 * Immutable carrier for one operation's code, forced-control flags, control cell and container,
 * remains table, cargo place rows, serial numbers, works and cargo space delivery info. The fields
 * have no getters, and the constructor assigns them in parameter order. Arrays and lists are
 * stored as passed, so later changes by the caller show through.
 */
package com.norlanix;

import java.util.ArrayList;

public class OperationRequest {

    final String OperationCode;
    final Boolean ForcedCeelControll;
    final Boolean ForcedConteinerControl;
    final Location CellControl;
    final Location ContainerControl;
    final ContainerWareLine[] TableRemainsControl;
    final ArrayList<CargoPlaceRecord> tableRemainsCargoPlace;
    final ArrayList<SerialNumberData> serialNumberData;
    /**
     * Unlike the other fields, works is private and cannot be read from the rest of the package.
     */
    private final ArrayList<ResourceAssignment> works;
    final ArrayList<CargoSpaceInfo> deliveryInfoCargoSpace;

    public OperationRequest(String operationCode, Boolean forcedCeelControll, Boolean forcedConteinerControl,
                            Location cellControl, Location containerControl, ContainerWareLine[] tableRemainsControl,
                            ArrayList<CargoPlaceRecord> tableRemainsCargoPlace, ArrayList<SerialNumberData> serialNumberData,
                            ArrayList<ResourceAssignment> works, ArrayList<CargoSpaceInfo> deliveryInfoCargoSpace) {
        this.OperationCode = operationCode;
        this.ForcedCeelControll = forcedCeelControll;
        this.ForcedConteinerControl = forcedConteinerControl;
        this.CellControl = cellControl;
        this.ContainerControl = containerControl;
        this.TableRemainsControl = tableRemainsControl;
        this.tableRemainsCargoPlace = tableRemainsCargoPlace;
        this.serialNumberData = serialNumberData;
        this.works = works;
        this.deliveryInfoCargoSpace = deliveryInfoCargoSpace;
    }
}
