/*
 * Creates arrays of a requested size, with the element type fixed by the kind passed to the
 * constructor, so that one class can act as the generator for Stream.toArray calls. Kind 0 gives
 * String arrays, kinds 1 to 7 delegate to TaskData2 factory methods, and kind 8 gives GoodItem
 * arrays.
 */
package app.gs1;

import com.norlanix.OperationControl;
import com.norlanix.TaskData2;
import com.norlanix.GoodItem;
import com.norlanix.GoodMeasure;

import java.util.function.IntFunction;

public final class ArrayFactory implements IntFunction {
    public final int kind;

    public ArrayFactory(int i) {
        kind = i;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        switch (this.kind) {
            case 0:
                return new String[i];
            case 1:
                return TaskData2.createDocumentArrayForLine(i);
            case 2:
                return TaskData2.createBarcodeArrayForLine(i);
            case 3:
                return TaskData2.createMeasureArrayForLine(i);
            case 4:
                return TaskData2.createDocumentArray(i);
            case 5:
                return TaskData2.createOperationArray(i);
            case 6:
                return TaskData2.createBarcodeArray(i);
            case 7:
                return TaskData2.createMeasureArray(i);
            case 8:
                int i9 = OperationControl.initialValue;
                return new GoodItem[i];
            // Any kind other than 0 to 8, including negative ones, falls through to a GoodMeasure
            // array.
            default:
                int i10 = OperationControl.initialValue;
                return new GoodMeasure[i];
        }
    }
}
