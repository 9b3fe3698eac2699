/*
 * Shows portion tasks in a RecyclerView as cards, drawing each card from the list given at
 * construction. onCreateViewHolder inflates the card layout, checks that each required child view
 * exists and packs the views into an ActivityBinding. onBindViewHolder fills in the name, planned
 * quantity and actual quantity, attaches a click handler and picks a status icon and colour. The
 * list reference is stored rather than copied, so the owner changes what is shown by editing that
 * list and notifying the adapter.
 */
package app.relocation;

import app.gs1.DateUtils;

import android.support.v4.media.session.a_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import app.adapters.ClickHandler;
import bindings.ActivityBinding;

import app.navigation.AppUtils;
import app.util.StringUtils;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import com.norlanix.PortionTask2;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class OperationItemAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final OperationRelocationState viewModel;

    public OperationItemAdapter(ArrayList arrayList, OperationRelocationState operationRelocationState) {
        this.items = arrayList;
        this.viewModel = operationRelocationState;
    }

    @Override
    public final int getItemCount() {
        // The row count follows the held list, so it must not change between a change and the
        // matching notification.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        PortionTask2 portionTask2 = (PortionTask2) this.items.get(i);
        ActivityBinding binding = itemViewHolder.binding;
        ((TextView) binding.nameView).setText(portionTask2.goodName);
        ((TextView) binding.qtyPlanView).setText(a_2.p(portionTask2.qtyPlan, "#.######"));
        ((TextView) binding.qtyFactView).setText(a_2.p(portionTask2.qtyFact, "#.######"));
        // A new handler is made on every bind, so a recycled card always carries the task it
        // currently shows.
        ClickHandler clickHandler = new ClickHandler(itemViewHolder, 2, portionTask2);
        MaterialCardView materialCardView = (MaterialCardView) binding.root;
        materialCardView.setOnClickListener(clickHandler);
        // A task with a processing date gets the first icon and colour pair. An undated task that
        // passes checkQty gets the second pair. An undated task that fails checkQty gets the same
        // pair as a dated one.
        if (DateUtils.isDateSet(portionTask2.dateProcessing)) {
            ((ImageView) binding.statusIcon).setImageDrawable(ResourcesCompat.getDrawable(((MaterialCardView) binding.card).getResources(), 2131230920, null));
            ((ImageView) binding.statusMark).setColorFilter(ContextCompat.getColor(((ImageView) binding.statusMark).getContext(), 2131100416));
        } else if (portionTask2.checkQty()) {
            ((ImageView) binding.statusIcon).setImageDrawable(ResourcesCompat.getDrawable(((MaterialCardView) binding.card).getResources(), 2131230916, null));
            ((ImageView) binding.statusMark).setColorFilter(ContextCompat.getColor(((ImageView) binding.statusMark).getContext(), 2131099782));
        } else {
            ((ImageView) binding.statusIcon).setImageDrawable(ResourcesCompat.getDrawable(((MaterialCardView) binding.card).getResources(), 2131230920, null));
            ((ImageView) binding.statusMark).setColorFilter(ContextCompat.getColor(((ImageView) binding.statusMark).getContext(), 2131100416));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = StringUtils.inflate(viewGroup, 2131492971, viewGroup, false);
        MaterialCardView materialCardView = (MaterialCardView) inflate;
        // i2 always holds the ID being checked, so when a lookup fails the exception below names
        // the first missing view. For example, if the third guideline is missing, i2 stays at
        // 2131296719.
        int i2 = 2131296716;
        // The three guidelines are only checked for presence; they are not kept in the binding.
        if ((Guideline) AppUtils.findChildViewById(inflate, 2131296716) != null) {
            i2 = 2131296718;
            if ((Guideline) AppUtils.findChildViewById(inflate, 2131296718) != null) {
                i2 = 2131296719;
                if ((Guideline) AppUtils.findChildViewById(inflate, 2131296719) != null) {
                    i2 = 2131296898;
                    ImageView firstImage = (ImageView) AppUtils.findChildViewById(inflate, 2131296898);
                    if (firstImage != null) {
                        i2 = 2131296901;
                        ImageView secondImage = (ImageView) AppUtils.findChildViewById(inflate, 2131296901);
                        if (secondImage != null) {
                            i2 = 2131297055;
                            TextView firstText = (TextView) AppUtils.findChildViewById(inflate, 2131297055);
                            if (firstText != null) {
                                i2 = 2131297121;
                                TextView secondText = (TextView) AppUtils.findChildViewById(inflate, 2131297121);
                                if (secondText != null) {
                                    i2 = 2131297125;
                                    TextView thirdText = (TextView) AppUtils.findChildViewById(inflate, 2131297125);
                                    if (thirdText != null) {
                                        i2 = 2131297127;
                                        if ((TextView) AppUtils.findChildViewById(inflate, 2131297127) != null) {
                                            // The card view fills both of the first two binding
                                            // slots, followed by the two images and three of the
                                            // four texts checked above.
                                            ActivityBinding activityBinding = new ActivityBinding(materialCardView, materialCardView, firstImage, secondImage, firstText, secondText, thirdText);
                                            return new ItemViewHolder(this, activityBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the resource name of i2 points the
        // error at that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
