/*
 * Feeds a RecyclerView with one card per ContainerInfo from a list it keeps by reference from its
 * owner CreateCargoSpace. onCreateViewHolder inflates the card, checks that every required child
 * view exists, and wraps them in an ActivityBinding held by a CargoSpaceViewHolder.
 * onBindViewHolder writes the item's text fields and attaches QtyPickerClickListener instances to
 * both quantity fields: kind 0 for the label quantity and kind 1 for the box quantity, each given
 * the item and holder. It then colours the row by selectedPosition. Changes to the list or to
 * selectedPosition appear only after the RecyclerView rebinds the affected rows.
 */
package com.norlanix;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import base.WareKeyBase;
import bindings.ActivityBinding;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import app.navigation.AppUtils;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public final class CargoSpaceAdapter extends Adapter {
    public final ArrayList<ContainerInfo> items;
    public final CargoSpaceListener listener;
    public final CreateCargoSpace owner;
    /**
     * Position of the highlighted row. Adapter positions start at 0, so -1 matches no row and
     * nothing is highlighted until this is set.
     */
    public int selectedPosition = -1;

    public CargoSpaceAdapter(CreateCargoSpace createCargoSpace, ArrayList<ContainerInfo> arrayList, CargoSpaceListener cargoSpaceListener) {
        this.owner = createCargoSpace;
        this.items = arrayList;
        this.listener = cargoSpaceListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        CargoSpaceViewHolder viewHolder = (CargoSpaceViewHolder) vh;
        ContainerInfo item = (ContainerInfo) this.items.get(i);
        ActivityBinding activityBinding = viewHolder.binding;
        ((TextView) activityBinding.containerName).setText(item.NameContainer);
        ((TextView) activityBinding.qty).setText(item.Qty);
        ((TextView) activityBinding.capacity).setText(item.Capacity);
        ((TextView) activityBinding.weight).setText(item.Weight);
        // A missing quantity is shown as "1", and num2 supplies that default to both fields.
        // Example: labelQty null and boxQty 5 give label "1" and box "5"; labelQty 3 and boxQty
        // null give "3" and "1".
        Integer num = item.labelQty;
        String num2 = "1";
        String num3 = num == null ? num2 : "" + num;
        ((TextView) activityBinding.labelQty).setText(num3);
        Integer num4 = item.boxQty;
        if (num4 != null) {
            num2 = "" + num4;
        }
        ((TextView) activityBinding.boxQty).setText(num2);
        ((TextView) activityBinding.labelQty).setOnClickListener(new QtyPickerClickListener(this, item, viewHolder, 0));
        ((TextView) activityBinding.boxQty).setOnClickListener(new QtyPickerClickListener(this, item, viewHolder, 1));
        View view = viewHolder.itemView;
        Context context = view.getContext();
        // The highlight moves only through rebinding: the row at selectedPosition gets white and
        // every other row gets colorPrimary.
        int i2 = selectedPosition;
        int i4 = R.color.colorPrimary;
        if (i2 == i) {
            i4 = R.color.white;
        }
        view.setBackgroundColor(context.getResources().getColor(i4));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = WareKeyBase.inflate(viewGroup, R.layout.adapter_conteiner, viewGroup, false);
        MaterialCardView root = (MaterialCardView) view;
        // container always holds the ID currently being looked up, so when a lookup returns null
        // the exception below names that first missing view. For example, if g3 is absent the
        // message names g3.
        int container = R.id.label;
        TextView lablel = (TextView) AppUtils.findChildViewById(view, R.id.label);
        if (lablel != null) {
            container = R.id.labelQty;
            TextView labQty = (TextView) AppUtils.findChildViewById(view, R.id.labelQty);
            if (labQty != null) {
                container = R.id.sizeGuideline;
                // The guidelines are looked up only to confirm they exist; none of them is passed
                // into the binding.
                Guideline line1 = (Guideline) AppUtils.findChildViewById(view, R.id.sizeGuideline);
                if (line1 != null) {
                    container = R.id.g2;
                    Guideline line2 = (Guideline) AppUtils.findChildViewById(view, R.id.g2);
                    if (line2 != null) {
                        container = R.id.g3;
                        Guideline line3 = (Guideline) AppUtils.findChildViewById(view, R.id.g3);
                        if (line3 != null) {
                            container = R.id.g4;
                            Guideline line4 = (Guideline) AppUtils.findChildViewById(view, R.id.g4);
                            if (line4 != null) {
                                container = R.id.guideline;
                                Guideline line5 = (Guideline) AppUtils.findChildViewById(view, R.id.guideline);
                                if (line5 != null) {
                                    container = R.id.pickerSize;
                                    TextView pickerSize = (TextView) AppUtils.findChildViewById(view, R.id.pickerSize);
                                    if (pickerSize != null) {
                                        container = R.id.pickerTitle;
                                        TextView pickerTitle = (TextView) AppUtils.findChildViewById(view, R.id.pickerTitle);
                                        if (pickerTitle != null) {
                                            container = R.id.pickerValue;
                                            TextView pickerValue = (TextView) AppUtils.findChildViewById(view, R.id.pickerValue);
                                            if (pickerValue != null) {
                                                container = R.id.weight;
                                                TextView weight = (TextView) AppUtils.findChildViewById(view, R.id.weight);
                                                if (weight != null) {
                                                    // Only the card root and the six text views found
                                                    // above go into the binding.
                                                    ActivityBinding activityBinding = new ActivityBinding(root, lablel, labQty, pickerSize, pickerTitle, pickerValue, weight);
                                                    return new CargoSpaceViewHolder(this, activityBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(container)));
    }
}
