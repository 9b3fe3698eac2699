/*
 * Backs the operation list as a RecyclerView adapter. operations supplies one row per operation
 * and tasks holds the documents. labels holds one text per operation, built in setData from each
 * operation's priority count against those documents. Rows are bound from operations and labels by
 * the same position, so setData rebuilds labels whenever the arrays change. Card views are
 * inflated here and wired in OperationViewHolder.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlanix.OperationDocument;
import com.norlanix.OperationInfo;
import com.norlanix.R;
import com.google.android.material.card.MaterialCardView;

import app.adapters.FunctionMapper;
import app.databinding.CardHolder;
import app.navigation.AppUtils;

import app.util.StringUtils;

import java.util.stream.Stream;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class OperationAdapter extends Adapter {
    public OperationDocument[] tasks = new OperationDocument[0];
    public OperationInfo[] operations = new OperationInfo[0];
    /**
     * labels is final and is cleared, not replaced. After setData, labels.get(i) therefore belongs
     * to operations[i].
     */
    public final ArrayList<String> labels = new ArrayList<>();
    public final OperationSelectListener listener;

    public OperationAdapter(OperationInfo[] operationInfoArr, OperationDocument[] operationDocumentArr, OperationSelectListener operationSelectListener) {
        this.listener = operationSelectListener;
        setData(operationInfoArr, operationDocumentArr);
    }

    @Override
    public final int getItemCount() {
        // The row count follows operations alone. labels must hold as many entries, or binding
        // throws IndexOutOfBoundsException.
        return this.operations.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        OperationViewHolder operationViewHolder = (OperationViewHolder) recyclerViewHolder;
        // The holder's adapter is this adapter, since onCreateViewHolder below passes this when it
        // builds each holder.
        OperationAdapter adapter = operationViewHolder.adapter;
        OperationInfo operationInfo = adapter.operations[i];
        CardHolder cardHolder = operationViewHolder.binding;
        cardHolder.valueText.setText(cardHolder.valueText.getContext().getString(2131886471, adapter.labels.get(i)));
        // A paused operation gets " /" and the paused text appended after its name; others show
        // just the name.
        cardHolder.noteText.setText(operationInfo.operation_name + (operationInfo.paused ? " /" + operationViewHolder.itemView.getContext().getString(2131886689) : ""));
        cardHolder.titleText.setText(operationInfo.line_count);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewG = StringUtils.inflate(viewGroup, 2131492972, viewGroup, false);
        // i2 tracks the id currently being looked up, so the error below names the first view that
        // is missing.
        int i2 = R.id.titleText;
        TextView textView = (TextView) AppUtils.findChildViewById(viewG, R.id.titleText);
        if (textView != null) {
            i2 = R.id.valueText;
            TextView textView2 = (TextView) AppUtils.findChildViewById(viewG, R.id.valueText);
            if (textView2 != null) {
                i2 = R.id.noteText;
                TextView textView3 = (TextView) AppUtils.findChildViewById(viewG, R.id.noteText);
                if (textView3 != null) {
                    return new OperationViewHolder(this, new CardHolder((MaterialCardView) viewG, (MaterialCardView) viewG, textView, textView2, textView3));
                }
            }
        }
        // A missing child view fails at once with a NullPointerException naming it, instead of
        // building a holder with null fields.
        String strConcat = "Missing required view with ID: ".concat(viewG.getResources().getResourceName(i2));
        throw new NullPointerException(strConcat);
    }

    public final void setData(OperationInfo[] operationInfoArr, OperationDocument[] operationDocumentArr) {
        this.operations = operationInfoArr;
        this.tasks = operationDocumentArr;
        this.labels.clear();
        // Each operation becomes its priority count through ValueFormatter type 0. FunctionMapper
        // type 1 maps that further, and ResultConsumer type 0 appends the result, which must be a
        // String, to labels in operation order.
        Stream.of(operationInfoArr).map(new ValueFormatter(0, operationDocumentArr)).map(new FunctionMapper(1)).forEach(new ResultConsumer(0, this.labels));
    }
}
