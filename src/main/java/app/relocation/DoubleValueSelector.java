package app.relocation;

import app.charts.ChartValue;

import com.norlanix.BarcodeItem;
import com.norlanix.OperationCellContainerControl;
import com.norlanix.OperationControl;
import com.norlanix.OperationMoving;
import com.norlanix.OperationReplacement;
import com.norlanix.OperationStatistics;
import com.norlanix.PortionTask2;
import com.norlanix.WareLine;

import java.util.function.ToDoubleFunction;

public final class DoubleValueSelector implements ToDoubleFunction {
    public final int switching_field;

    public DoubleValueSelector(int i) {
        this.switching_field = i;
    }

    @Override
    public final double applyAsDouble(Object obj) {
        // If the object is not the type this mode expects, the cast throws ClassCastException.
        switch (this.switching_field) {
            case 0:
                return ((PortionTask2) obj).qtyPlan;
            case 1:
                return ((PortionTask2) obj).qtyPlan;
            case 2:
                return ((PortionTask2) obj).qtyPlan;
            case 3:
                return ((ChartValue) obj).value;
            case 4:
                return ((OperationStatistics.PieStatistic) obj).qty;
            case 5:
                BarcodeItem barcodeItem = (BarcodeItem) obj;
                int i = OperationCellContainerControl.initialValue;
                return barcodeItem.ratio;
            case 6:
                WareLine wareLine = (WareLine) obj;
                int i2 = OperationControl.initialValue;
                // record_count is a boxed Double, so a null count throws NullPointerException when
                // it is unboxed to the double result.
                return wareLine.record_count;
            case 7:
                BarcodeItem barcodeItem2 = (BarcodeItem) obj;
                int i3 = OperationControl.initialValue;
                return barcodeItem2.ratio;
            case 8:
                WareLine wareLine2 = (WareLine) obj;
                int i4 = OperationMoving.MODE_NONE;
                return wareLine2.record_count;
            case 9:
                BarcodeItem barcodeItem3 = (BarcodeItem) obj;
                int i5 = OperationMoving.MODE_NONE;
                return barcodeItem3.ratio;
            case 10:
                WareLine wareLine3 = (WareLine) obj;
                int i6 = OperationReplacement.initialValue;
                return wareLine3.record_count;
            // Any mode outside 0 to 10, such as 11 or -1, lands here and reads a BarcodeItem
            // ratio.
            default:
                BarcodeItem barcodeItem4 = (BarcodeItem) obj;
                int i7 = OperationReplacement.initialValue;
                return barcodeItem4.ratio;
        }
    }
}
