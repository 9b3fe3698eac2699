/*
 * RecyclerView adapter for the container list. It keeps its own copy of the `TareInfo2` items and
 * inflates `card_item` rows into `ContainerViewHolder`. Each row shows the quantity, "name
 * (barcode)" for tare and container, and a gray background when selected. `selectedPosition` is
 * shared state that `LongClickHandler` code 1 rewrites before asking for redraws.
 */
package app.document.ui;

import app.ui.unit.PresenterAction;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norlanix.R;
import com.norlanix.TareInfo2;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemHolder;
import app.navigation.AppUtils;
import app.util.StringUtils;

public final class ContainerAdapter extends RecyclerView.Adapter {
    public final PresenterAction primaryCallback;
    /**
     * `LongClickHandler` reads `host` from this callback as the `WmsController` that drives the
     * quantity dialog.
     */
    public final PresenterAction secondaryCallback;
    public final ArrayList items;
    /**
     * -1 means no selection; only the row whose index equals this value is drawn gray.
     */
    public int selectedPosition = -1;

    public ContainerAdapter(ArrayList arrayList, PresenterAction primary, PresenterAction secondary) {
        // Copied into a new `ArrayList`, so later changes to the caller's list do not reach the
        // adapter.
        this.items = new ArrayList(arrayList);
        this.primaryCallback = primary;
        this.secondaryCallback = secondary;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = StringUtils.inflate(viewGroup, R.layout.card_item, viewGroup, false);
        // `i2` always holds the id currently being checked, so the exception names the first
        // missing view.
        int i2 = R.id.batch;
        // `batch` and `guideline6` are only checked for presence; neither is kept in the binding.
        if (((ConstraintLayout) AppUtils.findChildViewById(view, R.id.batch)) != null) {
            i2 = R.id.guideline6;
            if (((Guideline) AppUtils.findChildViewById(view, R.id.guideline6)) != null) {
                i2 = R.id.box_name;
                TextView textView = (TextView) AppUtils.findChildViewById(view, R.id.box_name);
                if (textView != null) {
                    i2 = R.id.item_count2;
                    TextView textView2 = (TextView) AppUtils.findChildViewById(view, R.id.item_count2);
                    if (textView2 != null) {
                        i2 = R.id.ItemName;
                        TextView textView3 = (TextView) AppUtils.findChildViewById(view, R.id.ItemName);
                        if (textView3 != null) {
                            i2 = R.id.pallet_name;
                            TextView textView4 = (TextView) AppUtils.findChildViewById(view, R.id.pallet_name);
                            if (textView4 != null) {
                                return new ContainerViewHolder(this, new CardItemHolder((MaterialCardView) view, textView, textView2, textView3, textView4));
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String str;
        ContainerViewHolder holder = (ContainerViewHolder) viewHolder;
        TareInfo2 tareInfo2 = (TareInfo2) this.items.get(i);
        // Quantity text rules: a qty of 0 shows the plan, a plan of 0 or a qty equal to the plan
        // shows qty, and otherwise "qty/plan". For example, qty 3 with plan 5 gives "3/5", and qty
        // 0 with plan 5 gives "5".
        if (tareInfo2.qty == 0.0d) {
            str = a_2.p(tareInfo2.planQty, "#.######");
        } else {
            double d = tareInfo2.planQty;
            if (d == 0.0d || tareInfo2.qty == d) {
                str = a_2.p(tareInfo2.qty, "#.######");
            } else {
                str = a_2.p(tareInfo2.qty, "#.######") + "/" + a_2.p(tareInfo2.planQty, "#.######");
            }
        }
        holder.binding.valueText.setText(str);
        holder.binding.extraText.setText("");
        // Cleared and set INVISIBLE (4) rather than GONE, so its space in the layout is kept.
        holder.binding.extraText.setVisibility(4);
        // Produces "nameTare (barcodeTare)"; the note line below follows the same pattern for the
        // container.
        holder.binding.labelText.setText(StringUtils.appendAndToString(new StringBuilder().append(tareInfo2.nameTare).append(" ("), tareInfo2.barcodeTare, ")"));
        holder.binding.noteText.setText(StringUtils.appendAndToString(new StringBuilder().append(tareInfo2.nameContainer).append(" ("), tareInfo2.barcodeContainer, ")"));

        // The colour is set on every bind because recycled views keep the previous row's
        // background.
        int i2 = R.color.white;
        View view = holder.itemView;
        if (this.selectedPosition == i) {
            i2 = R.color.gray;
        }
        view.setBackgroundColor(view.getContext().getResources().getColor(i2));
    }

    @Override
    public final long getItemId(int i) {
        // The position serves as the id, so ids move whenever items are inserted or removed.
        return (long) i;
    }
}
