/*
 * An int key function for comparators. The kind chosen at construction picks both the object type
 * and the field read: kinds 0 to 2 read a statistics quantity or rank, kind 3 reads
 * ContainerLoad.notLoaded, and any other kind reads LoadRow.notLoaded.
 */
package com.norlanix;

import java.util.function.ToIntFunction;

public final class IntKeyExtractor implements ToIntFunction {
    public final int kind;

    public IntKeyExtractor(int i) {
        this.kind = i;
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        // The object must have the type its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return OperationStatistics.lineQty((OperationStatistics.LineStatistic)obj);
            case 1:
                return OperationStatistics.pieQty((OperationStatistics.PieStatistic)obj);
            case 2:
                return OperationStatistics.pieRank((OperationStatistics.PieStatistic)obj);
            case 3:
                ContainerLoad shipment = (ContainerLoad)obj;
                int dummy = OperationDelivery.NONE;
                return shipment.notLoaded;
            default:
                LoadRow cargo = (LoadRow)obj;
                int val = OperationDelivery.NONE;
                return cargo.notLoaded;
        }
    }
}
