/*
 * Bundles many small conversions into one Function, with kind choosing which one apply runs;
 * callers pass it to stream map or flatMap steps. Outputs range from chart entries and display
 * labels to copied property values, split uid streams and map keys. Any kind outside the listed
 * cases reads location_from_bc from a ContainerWareLine.
 */
package app.adapters;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.norlanix.PropertyValue;
import android.text.TextUtils;
import android.view.View;

import com.norlanix.BaseUnit;
import com.norlanix.ContainerWareLine;
import com.norlanix.DocumentItem;
import com.norlanix.DocumentLine;
import com.norlanix.GoodItem;
import com.norlanix.Location;
import com.norlanix.OperationStatistics;
import com.norlanix.OperationStatistics.LineStatistic;
import com.norlanix.OperationStatistics.PieStatistic;
import com.norlanix.PortionTask2;
import com.norlanix.PriorityName;
import com.norlanix.ProductBatch;
import com.norlanix.ReturnItem;
import com.norlanix.TaskData2;
import com.norlanix.WareLine;

import java.util.Arrays;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class FunctionMapper implements Function {
    public final int kind;

    public FunctionMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Delegates to the interface default, so chained functions still go through apply.
     */
    @Override
    public final Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 21: {
                PieStatistic stat = (PieStatistic) value;
                float qty = stat.qty;
                String operation = stat.operation;
                // Each pie slice carries the quantity as its value and the operation name as its
                // label.
                PieEntry entry = new PieEntry(qty);
                entry.setLabel(operation);
                return entry;
            }
            case 19: {
                float qty = ((LineStatistic) value).qty;
                // Only the y value comes from the statistic; x is left at 0.
                return new Entry(0, qty);
            }
            case 27:
                return OperationStatistics.pieOperation((PieStatistic) value);
            case 26:
                return OperationStatistics.lineOperation((LineStatistic) value);
            case 5: {
                ProductBatch batch = (ProductBatch) value;
                // Returns a stream rather than a list, which suits flatMap over several batches.
                return batch.batchProperties.stream();
            }
            case 28: {
                PropertyValue property = (PropertyValue) value;
                return new PropertyValue(property);
            }
            case 25: {
                ProductBatch batch = (ProductBatch) value;
                return new DocumentLine(batch);
            }
            case 0:
                // BatchPropertyController.findViewForProperty uses this to take the view out of a
                // map entry.
                return (View) ((Map.Entry) value).getKey();
            case 1: {
                Set set = (Set) value;
                // An empty set gives "N/A". Otherwise the items are joined with ", " in set
                // iteration order, so {A, B} gives "A, B".
                return set.isEmpty() ? "N/A" : TextUtils.join(", ", set);
            }
            case 2:
                return ((PriorityName) value).toString();
            case 3:
                return ((ReturnItem) value).toString();
            case 4:
                return ((Location) value).locName;
            case 6: {
                PropertyValue property = (PropertyValue) value;
                // Returns a copy made by the copy constructor, with its value cleared through
                // clearValue.
                PropertyValue copy = new PropertyValue(property);
                copy.clearValue();
                return copy;
            }
            case 7:
                return ((PropertyValue) value).title;
            case 8:
                return ((DocumentItem) value).counterpartyContact;
            case 9:
                // DataCallback uses this to collect document uids.
                return ((DocumentItem) value).doc_uid;
            case 10:
                return ((GoodItem) value).good_barcode;
            case 11: {
                PortionTask2 task = (PortionTask2) value;
                // Joins goodUid and container with no separator, so "G1" and "C7" give "G1C7".
                return task.goodUid + task.container;
            }
            case 12:
                return ((PortionTask2) value).uidTask;
            case 13:
                // Splits the ';'-joined uid list into a stream of single uids.
                return Stream.of(((PortionTask2) value).uidDoc.split(";"));
            case 14:
                return Arrays.stream(((WareLine) value).record_uid.split(";"));
            case 15: {
                DocumentItem item = (DocumentItem) value;
                StringBuilder builder = new StringBuilder()
                        .append(TextUtils.isEmpty(item.doc_cs_num) ? "#" + item.doc_num : item.doc_cs_num);
                BaseUnit counterparty = item.counterparty;
                return builder.append(counterparty != null && !counterparty.isEmpty() ? " " + item.counterparty : "")
                        .toString();
            }
            case 16: {
                PropertyValue property = (PropertyValue) value;
                // Kinds 16 and 17 produce the same "title: value" text.
                return String.format("%s: %s", property.title, property);
            }
            case 17: {
                PropertyValue property = (PropertyValue) value;
                return String.format("%s: %s", property.title, property);
            }
            case 18:
                return IntStream.of((int[]) value);
            case 20:
                return ((LineStatistic) value).date;
            case 22:
                return ((PieStatistic) value).rank;
            case 23:
                return ((Location) value).getLocUID();
            case 24:
                return TaskData2.fromLine((WareLine) value);
            default:
                return ((ContainerWareLine) value).location_from_bc;
        }
    }

    @Override
    public final Function compose(Function before) {
        return Function.super.compose(before);
    }
}
