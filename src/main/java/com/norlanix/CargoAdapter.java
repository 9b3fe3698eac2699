/*
 * Feeds a RecyclerView with one card per ContainerWareLine in items, and uses cargoRecords to list
 * the cargo places that hold each ware. onCreateViewHolder inflates the card layout, checks its
 * child views in a fixed order and wraps them in a CargoItemBinding inside a CargoViewHolder.
 * onBindViewHolder then fills that binding, reaching adapter state through the holder's parent
 * reference: leftControl for color resources, plus cargoRecords and blindControl. In blind mode
 * only the controlled quantity is shown; otherwise the text reads controlled, then " / ", then
 * expected.
 */
package com.norlanix;

import app.gs1.DateUtils;

import android.content.res.ColorStateList;
import android.support.v4.media.session.a_2;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import base.WareKeyBase;
import app.databinding.CargoItemBinding;

import app.navigation.AppUtils;

import java.util.ArrayList;
import androidx.recyclerview.widget.RecyclerView;

public final class CargoAdapter extends RecyclerView.Adapter {
    /**
     * Read once when the adapter is built, so a later change to the setting does not reach this
     * adapter; a new adapter must be created to pick it up.
     */
    public final boolean blindControl = AppState.getInstance().settings.blindСontrol;

    /**
     * Elements are cast to ContainerWareLine in onBindViewHolder and its size is the item count,
     * so an element of any other type fails when its card is bound.
     */
    public ArrayList items;

    /**
     * Elements are cast to CargoPlaceRecord when cargo places are collected for a card.
     */
    public ArrayList cargoRecords;

    /**
     * In onBindViewHolder this control supplies the Resources used to resolve the card tint color.
     */
    public final OperationCellContainerControl leftControl;

    public final OperationCellContainerControl rightControl;

    public OperationSettings routeSheetItem;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder RVHolder, int position) {
        CargoViewHolder cargoRecordViewHolder = (CargoViewHolder) RVHolder;
        // The holder's parent adapter is used below rather than this; both are the same adapter
        // because onCreateViewHolder passes this to each holder.
        ContainerWareLine containerWareLine = (ContainerWareLine) items.get(position);
        CargoItemBinding binding = cargoRecordViewHolder.binding;
        ((TextView) binding.seriesText).setText(containerWareLine.Series);
        ((TextView) binding.seriesText).setVisibility(containerWareLine.Series.isEmpty() ? 8 : 0);
        // Shelf life is shown only for a non-empty date; the value is passed on together with its
        // source pattern and a day.month.year display pattern.
        if (DateUtils.isEmptyDate(containerWareLine.ShelfLife)) {
            ((TextView) binding.shelfLifeText).setVisibility(8);
        } else {
            ((TextView) binding.shelfLifeText).setVisibility(0);
            ((TextView) binding.shelfLifeText).setText(androidx.activity.result.c.reformatDate(containerWareLine.ShelfLife, "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy"));
        }
        CharSequence desc = containerWareLine.getWare().getDesc();
        ((TextView) binding.descriptionText).setText(desc);
        String containerFrom = containerWareLine.container_from;
        ((TextView) binding.containerText).setText(containerFrom);
        ((TextView) binding.containerText).setVisibility(containerWareLine.container_from.isEmpty() ? 8 : 0);
        // Expected quantity is Qty less QtyPS. For example, Qty 10 and QtyPS 4 give 6, and the
        // card gets light_blue_50 only when QtyControl is exactly 6.0; any other value leaves it
        // white.
        double d = containerWareLine.Qty - containerWareLine.QtyPS;
        // The card is tinted once the controlled quantity matches
        boolean matched = d == containerWareLine.QtyControl;
        CargoAdapter parentAdapter = cargoRecordViewHolder.parent;
        ColorStateList valueOf = ColorStateList.valueOf(parentAdapter.leftControl.getResources().getColor(matched ? R.color.light_blue_50 : android.R.color.white));
        ((MaterialCardView) binding.card).setBackgroundTintList(valueOf);
        ArrayList arrayList = new ArrayList();

        // Collects the place numbers of records whose good_uid and container_from both match this
        // line and whose qty is positive, so records with zero or negative qty are left out.
        for  (CargoPlaceRecord cargoPlaceRecord : (ArrayList<CargoPlaceRecord>) parentAdapter.cargoRecords) {
            if (containerWareLine.good_uid.equals(cargoPlaceRecord.good_uid) && containerWareLine.container_from.equals(cargoPlaceRecord.container_from) && cargoPlaceRecord.qty > 0) {
                arrayList.add(cargoPlaceRecord.numberCargoPlace);
            }
        }

        // For matching places "1" and "3" the label reads "1; 3". When no place matches, the
        // string is empty and the label's visibility follows that emptiness.
        String join = TextUtils.join("; ", arrayList);
        ((TextView) binding.cargoPlacesText).setText(join);
        ((TextView) binding.cargoPlacesText).setVisibility(join.isEmpty() ? 8 : 0);
        ((TextView) binding.secondaryQuantityText).setVisibility(containerWareLine.measureKoefMinStoreUnit != 0.0 ? 0 : 8);
        boolean blind = parentAdapter.blindControl;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Blind mode leaves out the expected quantity, so only the counted value appears. The grey
        // span below is sized from the controlled part alone, so in either mode only that first
        // number is grey.
        if (blind) {
            spannableStringBuilder.append((CharSequence) a_2.p(containerWareLine.QtyControl, "#.######"));
        } else {
            spannableStringBuilder.append((CharSequence) a_2.p(containerWareLine.QtyControl, "#.######")).append((CharSequence) " / ").append((CharSequence) a_2.p(d, "#.######"));
        }
        // -7829368 is grey, 33 is SPAN_EXCLUSIVE_INCLUSIVE
        spannableStringBuilder.setSpan(new ForegroundColorSpan(-7829368), 0, a_2.p(containerWareLine.QtyControl, "#.######").length(), 33);
        // A nonzero conversion factor moves the raw quantities to secondaryQuantityText, and the
        // main text shows both values divided by the factor, followed by the unit name. For
        // example, QtyControl 12, expected 24 and factor 6 give 2 and 4 in the main text. The
        // check also keeps the division away from zero.
        if (containerWareLine.measureKoefMinStoreUnit != 0.0) {
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            if (blind) {
                spannableStringBuilder2.append((CharSequence) a_2.p(containerWareLine.QtyControl / containerWareLine.measureKoefMinStoreUnit, "#.######"));
            } else {
                spannableStringBuilder2.append((CharSequence) a_2.p(containerWareLine.QtyControl / containerWareLine.measureKoefMinStoreUnit, "#.######")).append((CharSequence) " / ").append(a_2.p(d / containerWareLine.measureKoefMinStoreUnit, "#.######") + " " + containerWareLine.measureNameMinStoreUnit);
            }
            // The grey span again covers only the controlled part, with its length measured on the
            // divided value.
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(-7829368), 0, a_2.p(containerWareLine.QtyControl / containerWareLine.measureKoefMinStoreUnit, "#.######").length(), 33);
            ((TextView) binding.quantityText).setText(spannableStringBuilder2);
            ((TextView) binding.secondaryQuantityText).setText(spannableStringBuilder);
        } else {
            ((TextView) binding.quantityText).setText(spannableStringBuilder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = WareKeyBase.inflate(parent, R.layout.operation_delivery_cargo_item, parent, false);
        // The cast requires the inflated layout's root to be a MaterialCardView; this root becomes
        // the holder's item view.
        MaterialCardView card = (MaterialCardView) view;
        // Every child view must exist; the id of the first missing one is reported
        int missingId = 2131296833;
        // Each id is stored in missingId before its lookup, so when a lookup returns null the
        // exception names exactly that view. The Guideline and LinearLayout are checked but are
        // not kept in the binding.
        if ((Guideline) AppUtils.findChildViewById(view, 2131296833) != null) {
            missingId = 2131296983;
            if ((LinearLayout) AppUtils.findChildViewById(view, 2131296983) != null) {
                missingId = 2131297501;
                TextView firstText = (TextView) AppUtils.findChildViewById(view, 2131297501);
                if (firstText != null) {
                    missingId = 2131297516;
                    TextView secondText = (TextView) AppUtils.findChildViewById(view, 2131297516);
                    if (secondText != null) {
                        missingId = 2131297527;
                        TextView thirdText = (TextView) AppUtils.findChildViewById(view, 2131297527);
                        if (thirdText != null) {
                            missingId = 2131297530;
                            TextView fourthText = (TextView) AppUtils.findChildViewById(view, 2131297530);
                            if (fourthText != null) {
                                missingId = 2131297536;
                                TextView fifthText = (TextView) AppUtils.findChildViewById(view, 2131297536);
                                if (fifthText != null) {
                                    missingId = 2131297537;
                                    TextView sixthText = (TextView) AppUtils.findChildViewById(view, 2131297537);
                                    if (sixthText != null) {
                                        missingId = 2131297551;
                                        TextView seventhText = (TextView) AppUtils.findChildViewById(view, 2131297551);
                                        if (seventhText != null) {
                                            missingId = 2131297553;
                                            TextView eighthText = (TextView) AppUtils.findChildViewById(view, 2131297553);
                                            if (eighthText != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // card and the eight text views are passed in lookup
                                                // order, which must match CargoItemBinding's
                                                // constructor parameters.
                                                CargoItemBinding binding = new CargoItemBinding(card, firstText, secondText, thirdText, fourthText, fifthText, sixthText,
                                                        seventhText, eighthText);
                                                return new CargoViewHolder(this, binding);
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
        // getResourceName turns the stored id into its resource name for the message, and the
        // exception aborts creation of the holder.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Keeps the given lists and controls as references; the adapter works on the caller's lists
     * rather than copies.
     */
    public CargoAdapter(OperationCellContainerControl leftControl, ArrayList items, ArrayList cargoRecords, OperationCellContainerControl rightControl, OperationSettings routeSheetItem) {
        this.items = items;
        this.cargoRecords = cargoRecords;
        this.leftControl = leftControl;
        this.rightControl = rightControl;
        this.routeSheetItem = routeSheetItem;
    }
}
