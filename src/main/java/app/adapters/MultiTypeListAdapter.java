/*
 * Drives a RecyclerView list in one of several fixed modes chosen once by the viewType field:
 * warehouse batches with a header row (0), two task lists with a status icon and bar (1 and 3),
 * documents with a counterparty and progress icon (2), and goods-change rows with approve and
 * reject controls (any other value). onCreateViewHolder inflates the matching layout and checks
 * each required child view, throwing if one is absent. onBindViewHolder then fills the holder from
 * the same three untyped fields, items, rows and owner, whose element types depend on the mode.
 * Because every cast is unchecked, the constructor used and the data passed must match the mode,
 * or binding fails with ClassCastException.
 */
package app.adapters;

import layouts.GroupHeaderBinding;

import app.util.StringUtils;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import bindings.ActivityBinding;
import app.ui.listeners.TareContainerState;
import app.synetor.change.ChangeItemClickListener;
import app.synetor.change.ChangeViewHolder;
import app.databinding.ChangeBinding;
import app.documents.CardViewHolder;
import app.documents.TaskItemViewHolder;
import app.documents.TaskViewHolder;
import app.navigation.AppUtils;
import app.net.ClickDispatcher;
import com.norlanix.WareInfo;
import app.gs1.DateUtils;
import app.gs1.ThrottledClickListener;

import com.norlanix.DocumentItem;
import com.norlanix.PortionTask2;
import com.norlanix.PortionTaskChange;
import com.norlanix.StockDateType;
import com.norlanix.WareBatch;
import com.google.android.material.card.MaterialCardView;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.res.ResourcesCompat;

/**
 * getItemViewType is not overridden, so every row reports the same view type and the itemViewType
 * argument is ignored; the layout comes only from the adapter-wide viewType field.
 */
public final class MultiTypeListAdapter extends RecyclerView.Adapter {

    /**
     * Mode fixed at construction: 0 batches, 1 and 3 tasks, 2 documents, anything else goods
     * changes. It selects the branch in getItemCount, getItemId, onCreateViewHolder and
     * onBindViewHolder.
     */
    public final int viewType;

    /**
     * Holds ArrayList<WareBatch> in mode 0, ArrayList<PortionTask2> in modes 1 and 3, and a single
     * DocumentItem in the change mode, where its communicationMethod is read.
     */
    public final Object items;
    /**
     * Holds the List<DocumentItem> in mode 2 and the List<PortionTaskChange> in the change mode.
     * In modes 1 and 3 it is the list of tasks that each row is matched against to detect an
     * already processed entry.
     */
    public final Object rows;
    /**
     * Holds the List<PortionTask2> that mode 2 scans to judge a document's progress; in mode 0 it
     * holds the WareInfo passed to the third constructor.
     */
    public final Object owner;

    /**
     * The caller picks viewType, so the argument lists must already have the element types that
     * mode expects; nothing is checked here.
     */
    public MultiTypeListAdapter(final ArrayList items, final List rows, final Object owner, final int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.rows = rows;
        this.owner = owner;
    }

    /**
     * Same as the first constructor, but items is typed Object so that a single DocumentItem can
     * be passed for the change mode.
     */
    public MultiTypeListAdapter(final List rows, final Object owner, final Object items, final int viewType) {
        this.viewType = viewType;
        this.rows = rows;
        this.owner = owner;
        this.items = items;
    }

    /**
     * Batch-list constructor: it always selects mode 0 and stores the LoadCallback and WareInfo in
     * rows and owner.
     */
    public MultiTypeListAdapter(
            final List list,
            final LoadCallback fl,
            final WareInfo warePropertiesAdapter
    ) {
        viewType = 0;
        // Copying into a new ArrayList means later changes to the caller's list are not seen by
        // the adapter until a new adapter is built.
        items = new ArrayList<>(list);
        rows = fl;
        owner = warePropertiesAdapter;
    }

    @Override
    public final int getItemCount() {

        // Each mode counts the collection it binds from: items for 0, 1 and 3, rows for 2 and for
        // the change mode.
        switch (viewType) {
            case 0:
                // The extra slot is the header row at position 0. With an empty batch list the
                // count is still 1, and the header is left unfilled.
                return ((ArrayList<WareBatch>) items).size() + 1;
            case 1:
                return ((ArrayList<PortionTask2>)items).size();
            case 2:
                return ((List) rows).size();
            case 3:
                return ((ArrayList<PortionTask2>)items).size();
        }
        // Reached for every mode other than 0 to 3, that is, the change-list mode.
        return ((List) rows).size();
    }

    @Override
    public long getItemId(final int position) {

        // In mode 0 the position itself is the id, so the header is 0 and batch k (from zero) is
        // k+1. The other modes fall back to the RecyclerView default, which returns NO_ID.
        switch (viewType) {
            case 0:
                return position;
        }
        return super.getItemId(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int itemViewType) {

        // Every row in a mode, including the batch header, shares one layout, so the header
        // differs from data rows only in how onBindViewHolder fills it.
        switch (viewType) {
            case 0: {

                // Inflated with attachToParent false, as RecyclerView requires; the root is cast
                // to MaterialCardView below.
                final View view = StringUtils.inflate(
                        parent,
                        2131493108,
                        parent,
                        false
                );
                final MaterialCardView card = (MaterialCardView) view;
                // Before each lookup, missingId is set to the id about to be searched, so if a
                // lookup returns null the exception below names exactly that first missing child.
                int missingId = 2131296540;
                ConstraintLayout layout = (ConstraintLayout) AppUtils.findChildViewById(view, 2131296540);
                if (layout != null) {
                    missingId = 2131296991;
                    Guideline guideline = (Guideline) AppUtils.findChildViewById(view, 2131296991);
                    if (guideline != null) {
                        missingId = 2131297551;
                        TextView titleView = (TextView) AppUtils.findChildViewById(view, 2131297551);
                        if (titleView != null) {
                            missingId = 2131297552;
                            TextView valueView = (TextView) AppUtils.findChildViewById(view, 2131297552);
                            if (valueView != null) {
                                // The card, layout, guideline and both text views are handed to
                                // the binding. The holder's binding later exposes titleView,
                                // valueView and card.
                                final GroupHeaderBinding binding = new GroupHeaderBinding(card, layout, guideline, titleView, valueView, 4);
                                return new BatchPropertiesHolder(this, binding);
                            }
                        }
                    }
                }
                // Reached only when some child was not found; getResourceName turns the id saved
                // in missingId into a readable name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 1: {

                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Modes 1 and 3 share ActivityBinding and differ only in the holder class and in
                // how their rows are bound.
                return new TaskViewHolder(this, ActivityBinding.inflate(inflater, parent));
            }
            case 2: {
                // Document-card layout; its children are checked one by one with the same
                // missingId scheme as mode 0.
                final View view = StringUtils.inflate(parent, 2131492974, parent, false);
                int missingId = 2131296463;
                ImageButton imageButton = (ImageButton) AppUtils.findChildViewById(view, 2131296463);
                if (imageButton != null) {
                    MaterialCardView card = (MaterialCardView) view;
                    missingId = 2131296578;
                    TextView nameView = (TextView) AppUtils.findChildViewById(view, 2131296578);
                    if (nameView != null) {
                        missingId = 2131296718;
                        // This guideline and the two checked next are only required to exist; they
                        // are not passed to the binding.
                        if ((Guideline) AppUtils.findChildViewById(view, 2131296718) != null) {
                            missingId = 2131297087;
                            TextView numberView = (TextView) AppUtils.findChildViewById(view, 2131297087);
                            if (numberView != null) {
                                missingId = 2131297205;
                                if ((Guideline) AppUtils.findChildViewById(view, 2131297205) != null) {
                                    missingId = 2131297206;
                                    if ((Guideline) AppUtils.findChildViewById(view, 2131297206) != null) {
                                        missingId = 2131297295;
                                        TextView phoneView = (TextView) AppUtils.findChildViewById(view, 2131297295);
                                        if (phoneView != null) {
                                            // The card is passed twice, in the first and third
                                            // slots. Binding later reads the name view as
                                            // selected, the number view as commitFlag, the phone
                                            // view as comment, the button as containers and the
                                            // card as owner.
                                            final TareContainerState binding = new TareContainerState(card, imageButton, card, nameView, numberView, phoneView);
                                            return new CardViewHolder(this, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same reporting as mode 0: the message names the first child that could not be
                // found.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 3: {

                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Built like mode 1 but with TaskItemViewHolder, whose binding is filled by the
                // mode 3 branch.
                return new TaskItemViewHolder(this, ActivityBinding.inflate(inflater, parent));
            }

            default: {
                // Change-row layout with the longest chain of required children. The guidelines
                // and frame layouts are checked for presence but not kept.
                final View view = StringUtils.inflate(parent, 2131492975, parent, false);
                int missingId = 2131296380;
                ImageView commentButton = (ImageView) AppUtils.findChildViewById(view, 2131296380);
                if (commentButton != null) {
                    MaterialCardView card = (MaterialCardView) view;
                    missingId = 2131296541;
                    ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findChildViewById(view, 2131296541);
                    if (constraintLayout != null) {
                        missingId = 2131296716;
                        if ((Guideline) AppUtils.findChildViewById(view, 2131296716) != null) {
                            missingId = 2131296718;
                            if ((Guideline) AppUtils.findChildViewById(view, 2131296718) != null) {
                                missingId = 2131296721;
                                if ((Guideline) AppUtils.findChildViewById(view, 2131296721) != null) {
                                    missingId = 2131296805;
                                    if ((FrameLayout) AppUtils.findChildViewById(view, 2131296805) != null) {
                                        missingId = 2131296806;
                                        if ((FrameLayout) AppUtils.findChildViewById(view, 2131296806) != null) {
                                            missingId = 2131296819;
                                            TextView goodNameView = (TextView) AppUtils.findChildViewById(view, 2131296819);
                                            if (goodNameView != null) {
                                                missingId = 2131296820;
                                                TextView goodNewNameView = (TextView) AppUtils.findChildViewById(view, 2131296820);
                                                if (goodNewNameView != null) {
                                                    missingId = 2131296840;
                                                    if ((Guideline) AppUtils.findChildViewById(view, 2131296840) != null) {
                                                        missingId = 2131296897;
                                                        ImageView approveButton = (ImageView) AppUtils.findChildViewById(view, 2131296897);
                                                        if (approveButton != null) {
                                                            missingId = 2131296901;
                                                            ImageView statusIcon = (ImageView) AppUtils.findChildViewById(view, 2131296901);
                                                            if (statusIcon != null) {
                                                                missingId = 2131296902;
                                                                ImageView rejectButton = (ImageView) AppUtils.findChildViewById(view, 2131296902);
                                                                if (rejectButton != null) {
                                                                    missingId = 2131297121;
                                                                    TextView priceView = (TextView) AppUtils.findChildViewById(view, 2131297121);
                                                                    if (priceView != null) {
                                                                        missingId = 2131297122;
                                                                        TextView priceNewView = (TextView) AppUtils.findChildViewById(view, 2131297122);
                                                                        if (priceNewView != null) {
                                                                            missingId = 2131297125;
                                                                            TextView qtyFactView = (TextView) AppUtils.findChildViewById(view, 2131297125);
                                                                            if (qtyFactView != null) {
                                                                                missingId = 2131297126;
                                                                                TextView qtyFactNewView = (TextView) AppUtils.findChildViewById(view, 2131297126);
                                                                                if (qtyFactNewView != null) {
                                                                                    missingId = 2131297127;
                                                                                    TextView qtyPlanView = (TextView) AppUtils.findChildViewById(view, 2131297127);
                                                                                    if (qtyPlanView != null) {
                                                                                        missingId = 2131297128;
                                                                                        TextView qtyPlanNewView = (TextView) AppUtils.findChildViewById(view, 2131297128);
                                                                                        if (qtyPlanNewView != null) {
                                                                                            missingId = 2131297364;
                                                                                            TextView totalView = (TextView) AppUtils.findChildViewById(view, 2131297364);
                                                                                            if (totalView != null) {
                                                                                                missingId = 2131297365;
                                                                                                TextView totalNewView = (TextView) AppUtils.findChildViewById(view, 2131297365);
                                                                                                if (totalNewView != null) {
                                                                                                    missingId = 2131297613;
                                                                                                    TextView unitView = (TextView) AppUtils.findChildViewById(view, 2131297613);
                                                                                                    if (unitView != null) {
                                                                                                        missingId = 2131297614;
                                                                                                        TextView unitNewView = (TextView) AppUtils.findChildViewById(view, 2131297614);
                                                                                                        if (unitNewView != null) {
                                                                                                            // The binding takes the card, comment button, inner
                                                                                                            // layout, the paired old and new name, price,
                                                                                                            // quantity, total and unit views, and the approve,
                                                                                                            // status and reject images.
                                                                                                            final ChangeBinding binding = new ChangeBinding(card, commentButton, constraintLayout, goodNameView, goodNewNameView, approveButton, statusIcon, rejectButton, priceView, priceNewView, qtyFactView, qtyFactNewView, qtyPlanView, qtyPlanNewView, totalView, totalNewView, unitView, unitNewView);
                                                                                                            return new ChangeViewHolder(this, binding);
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
                }
                // Thrown only if one of the lookups above came back null, naming that view.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Each branch casts the holder to the class that onCreateViewHolder built for the same
        // mode. The data element types must match the mode, or the casts fail.
        switch (viewType) {
            case 0: {

                final BatchPropertiesHolder viewHolder = (BatchPropertiesHolder) holder;
                final ArrayList<WareBatch> batches = (ArrayList<WareBatch>) items;

                // Position 0 is the header row that getItemCount added. Its texts come from fixed
                // string resources, chosen from the first batch, rather than from any single
                // batch's data.
                if (position == 0) {

                    // With no batches the header is left as inflated, or as last bound if the
                    // holder was recycled.
                    if (batches.size() > 0) {

                        final WareBatch batch = batches.get(0);

                        final GroupHeaderBinding binding = viewHolder.binding;

                        ((TextView) binding.titleView).setText(2131886578);

                        // The first batch decides the header wording: one string when its
                        // typeDateShelfLife is ShelfLife, another otherwise. This assumes every
                        // batch shares the date type of the first.
                        int stringRes = (batch.typeDateShelfLife == StockDateType.ShelfLife) ? 2131886581 : 2131886702;
                        final TextView valueView = (TextView) binding.valueView;
                        valueView.setText(stringRes);

                        ((TextView) binding.titleView).setAllCaps(true);
                        valueView.setAllCaps(true);
                        // PropertyTextConsumer is given mode 0 for the header and mode 1 for data
                        // rows below, so the same property list can be rendered as column headings
                        // or as values.
                        batch.batchProperties.iterator().forEachRemaining(new PropertyTextConsumer(viewHolder, 0));

                        final MaterialCardView card = (MaterialCardView) binding.card;
                        // Removing the foreground and clicks makes the header card inert.
                        card.setForeground(null);
                        card.setClickable(false);
                    }
                    return;
                }

                // Data rows are shifted by one because of the header, so position 1 shows
                // batches.get(0).
                final WareBatch wareBatch = batches.get(position - 1);
                final GroupHeaderBinding groupHeaderBinding = viewHolder.binding;
                ((TextView) groupHeaderBinding.titleView).setText(wareBatch.series);
                ((TextView) groupHeaderBinding.valueView).setText(DateUtils.format(wareBatch.shelfLife, "dd.MM.yyyy"));
                // The properties of this batch are walked with consumer mode 1, the value form.
                wareBatch.batchProperties.iterator().forEachRemaining(new PropertyTextConsumer(viewHolder, 1));
                return;
            }
            case 1: {

                final TaskViewHolder viewHolder = (TaskViewHolder) holder;
                // Mode 1 binds tasks from items by position. Quantities are formatted with pattern
                // "#.###", so up to three decimals are shown and trailing zeros are dropped.
                final PortionTask2 task = ((ArrayList<PortionTask2>)items).get(position);
                final ActivityBinding binding = viewHolder.binding;
                ((TextView) binding.goodNameView).setText(task.goodName);
                ((TextView) binding.qtyPlanView).setText(android.support.v4.media.session.a_2.p(task.qtyPlan, "#.###"));
                ((TextView) binding.qtyFactView).setText(android.support.v4.media.session.a_2.p(task.qtyFact, "#.###"));
                ((MaterialCardView) binding.card).setOnClickListener(new ClickDispatcher(20, viewHolder));

                // Tasks in the holder's adapter rows form the processed list. A match there
                // overrides the quantity-based status computed further down.
                final Iterator iterator = ((List) viewHolder.adapter.rows).iterator();
                final TextView statusBar = (TextView) binding.statusBar;
                final ImageView statusIcon = (ImageView) binding.statusIcon;
                final MaterialCardView root = (MaterialCardView) binding.root;
                while (iterator.hasNext()) {
                    final PortionTask2 other = (PortionTask2) iterator.next();
                    // A row counts as processed when portion-task uid and good uid are equal, when
                    // the other row's uidDoc contains this task's uidDoc according to
                    // anyTokenInList, and when the other row's dateProcessing is a valid date. The
                    // first such match wins.
                    if (task.uidPortionTask.equals(other.uidPortionTask) && task.goodUid.equals(other.goodUid)
                            && androidx.activity.result.c.anyTokenInList(other.uidDoc, task.uidDoc)
                            && DateUtils.isValidDate(other.dateProcessing)) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230919, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100442));
                        // Returning here skips the quantity checks below, so a processed row
                        // always shows this icon and colour whatever its quantities.
                        return;
                    }
                }

                // Piece goods need an exact match of plan and fact; other kinds are judged against
                // a percentage tolerance band.
                if (task.type == WareInfo.WareKind.PIECE) {
                    // Exact double comparison: for example 3.0 against 3.0 is complete, but 3.0
                    // against 2.0 is not.
                    final boolean complete = task.qtyPlan == task.qtyFact;
                    if (complete) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230916, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100442));
                    } else if (task.completedReplacement) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230921, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100443));
                    } else {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230920, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100416));
                    }
                } else {
                    // the fact must lie within the plan minus underweight and plus overstock percent
                    final double qtyPlan = task.qtyPlan;
                    // Worked example: plan 10, underweight 5, overstock 10 gives onePercent 0.1,
                    // minQty 9.5 and maxQty 11, so a fact of 10.4 is in range and 9.4 is not.
                    final double onePercent = qtyPlan / 100.0;
                    final double minQty = qtyPlan - task.underweightPercent * onePercent;
                    final double maxQty = onePercent * task.overstockPercent + qtyPlan;
                    final double qtyFact = task.qtyFact;
                    final boolean inRange = qtyFact >= minQty && qtyFact <= maxQty;
                    // The qtyFact > 0 test stops an untouched row from passing. With plan 0 the
                    // band is [0, 0] and a fact of 0 is in range, yet it still shows as
                    // incomplete.
                    if (inRange && qtyFact > 0.0) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230916, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100442));
                    } else if (!task.completedReplacement) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230920, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100416));
                    } else {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230921, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100443));
                    }
                }
                return;
            }

            case 2: {

                final CardViewHolder viewHolder = (CardViewHolder) holder;
                // Mode 2 shows one DocumentItem per position from rows, with the counterparty name
                // in the selected view.
                final DocumentItem document = (DocumentItem) ((List) rows).get(position);
                final TareContainerState binding = viewHolder.state;
                ((TextView) binding.selected).setText(document.counterparty.name);
                final String docUid = document.doc_uid;
                // Walks every task in the holder's adapter owner list, but only tasks whose uidDoc
                // equals this document's doc_uid affect the icon.
                final Iterator iterator = ((List) viewHolder.adapter.owner).iterator();
                final TextView nameView = (TextView) binding.selected;
                final MaterialCardView card = (MaterialCardView) binding.owner;
                // The loop ends in one of two ways. Finding a started but unfinished task puts one
                // drawable on the end of the name view. Running out of tasks puts the other.
                while (true) {
                    if (!iterator.hasNext()) {
                        Resources resources = card.getResources();
                        nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, 2131230919, null),
                                null);
                        break;
                    }
                    final PortionTask2 task = (PortionTask2) iterator.next();
                    // Tasks from other documents are skipped. So are tasks of this document with
                    // qtyFact of 0 or less, which therefore never mark the document unfinished.
                    if (task.uidDoc.equals(docUid)) {
                        final double qtyFact = task.qtyFact;
                        if (qtyFact > 0.0) {
                            if (task.type == WareInfo.WareKind.PIECE) {
                                // A piece task with plan equal to fact is finished, so the scan
                                // moves to the next task.
                                if (task.qtyPlan == qtyFact) {
                                    continue;
                                }
                            } else {
                                final double qtyPlan = task.qtyPlan;
                                final double onePercent = qtyPlan / 100.0;
                                final double minQty = qtyPlan - task.underweightPercent * onePercent;
                                final double maxQty = onePercent * task.overstockPercent + qtyPlan;
                                // Uses the same tolerance band as modes 1 and 3. For example plan
                                // 20, underweight 2, overstock 3 accepts facts from 19.6 to 20.6.
                                if (qtyFact >= minQty && qtyFact <= maxQty) {
                                    continue;
                                }
                            }
                            // Reached for the first task with a positive fact outside its
                            // completion rule; later tasks are not examined.
                            Resources resources = card.getResources();
                            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    ResourcesCompat.getDrawable(resources, 2131230920, null), null);
                            break;
                        }
                    }
                }
                if (document.counterparty.phones.size() > 0) {
                    // Each non-empty phone overwrites the previous one, so the last non-empty
                    // phone in the list is the one shown. Empty entries are skipped.
                    for (String phone : document.counterparty.phones) {
                        if (!phone.isEmpty()) {
                            ((TextView) binding.comment).setText(phone);
                        }
                    }
                }
                final String docNumber = document.doc_cs_num;
                final TextView numberView = (TextView) binding.commitFlag;
                numberView.setText(docNumber);
                // Clicks on the document number go through ThrottledClickListener before reaching
                // the dispatcher with code 22.
                numberView.setOnClickListener(new ThrottledClickListener(new ClickDispatcher(22, viewHolder)));
                // The button handler is built with code 4 and this row's DocumentItem, so it acts
                // on the document bound here.
                final ClickHandler listener = new ClickHandler(viewHolder, 4, document);
                ((ImageButton) binding.containers).setOnClickListener(listener);
                return;
            }

            case 3: {

                final TaskItemViewHolder viewHolder = (TaskItemViewHolder) holder;
                // Mode 3 mirrors mode 1, with click code 21, rows iterated as an ArrayList, and a
                // different status-bar colour for a complete piece task.
                final PortionTask2 task = ((ArrayList<PortionTask2>)items).get(position);
                final ActivityBinding binding = viewHolder.binding;
                ((TextView) binding.goodNameView).setText(task.goodName);
                ((TextView) binding.qtyPlanView).setText(android.support.v4.media.session.a_2.p(task.qtyPlan, "#.###"));
                ((TextView) binding.qtyFactView).setText(android.support.v4.media.session.a_2.p(task.qtyFact, "#.###"));
                ((MaterialCardView) binding.card).setOnClickListener(new ClickDispatcher(21, viewHolder));

                // The processed-entry override works exactly as in mode 1: the first matching row
                // sets the icon and bar and returns.
                final Iterator iterator = ((ArrayList) viewHolder.adapter.rows).iterator();
                final TextView statusBar = (TextView) binding.statusBar;
                final ImageView statusIcon = (ImageView) binding.statusIcon;
                final MaterialCardView root = (MaterialCardView) binding.root;
                while (iterator.hasNext()) {
                    final PortionTask2 other = (PortionTask2) iterator.next();
                    if (task.uidPortionTask.equals(other.uidPortionTask) && task.goodUid.equals(other.goodUid)
                            && androidx.activity.result.c.anyTokenInList(other.uidDoc, task.uidDoc)
                            && DateUtils.isValidDate(other.dateProcessing)) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230919, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100442));
                        return;
                    }
                }

                if (task.type == WareInfo.WareKind.PIECE) {
                    final boolean complete = task.qtyPlan == task.qtyFact;
                    if (complete) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230916, null));
                        // This complete-piece colour is the only status colour in which mode 3
                        // differs from mode 1.
                        statusBar.setBackgroundColor(root.getResources().getColor(2131099782));
                    } else if (task.completedReplacement) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230921, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100443));
                    } else {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230920, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100416));
                    }
                } else {
                    // the fact must lie within the plan minus underweight and plus overstock percent
                    final double qtyPlan = task.qtyPlan;
                    // Same band as mode 1: plan 50 with underweight 4 and overstock 6 accepts
                    // facts from 48 to 53.
                    final double onePercent = qtyPlan / 100.0;
                    final double minQty = qtyPlan - task.underweightPercent * onePercent;
                    final double maxQty = onePercent * task.overstockPercent + qtyPlan;
                    final double qtyFact = task.qtyFact;
                    final boolean inRange = qtyFact >= minQty && qtyFact <= maxQty;
                    // As in mode 1, a zero fact is never shown as complete, even when it lies in
                    // the band.
                    if (inRange && qtyFact > 0.0) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230916, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100442));
                    } else if (!task.completedReplacement) {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230920, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100416));
                    } else {
                        Resources resources = root.getResources();
                        statusIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230921, null));
                        statusBar.setBackgroundColor(root.getResources().getColor(2131100443));
                    }
                }
                return;
            }

            default: {
                final ChangeViewHolder viewHolder = (ChangeViewHolder) holder;
                // The change mode binds PortionTaskChange rows, each pairing an original good with
                // its replacement.
                final PortionTaskChange change = (PortionTaskChange) ((List) rows).get(position);
                // A valid dateProcessing makes the row actionable. It gates the approve and reject
                // buttons and the card's click listener.
                final boolean editable = DateUtils.isValidDate(change.dateProcessing);
                final boolean empty = change.goodName.isEmpty();
                final ChangeBinding binding = viewHolder.binding;
                if (!empty) {
                    binding.goodNameView.setText(change.goodName);
                    // The digit count is 0 when goodType equals the fixed string and 3 otherwise;
                    // the replacement side applies the same rule to goodNewType.
                    Integer digits = change.goodType.equals("\u0428\u0442\u0443\u0447\u043d\u044b\u0439") ? 0 : 3;
                    // The inner format builds the pattern, so 3 digits gives "%.3f" and a plan of
                    // 2.5 prints as 2.500, while 0 digits prints 2.5 as 2 or 3 depending on
                    // rounding.
                    binding.qtyPlanView.setText(String.format(String.format("%%.%df", digits), Double.valueOf(change.qtyPlan)));
                    binding.qtyFactView.setText(String.format(String.format("%%.%df", digits), Double.valueOf(change.qtyFact)));
                    ((TextView) binding.priceView).setText(String.format(String.format("%%.%df", Integer.valueOf(2)),
                            Double.valueOf(change.price)));
                } else {
                    // An empty original name clears all six original-side views so that a recycled
                    // holder shows no stale values.
                    binding.goodNameView.setText("");
                    binding.qtyPlanView.setText("");
                    binding.qtyFactView.setText("");
                    binding.totalView.setText("");
                    ((TextView) binding.priceView).setText("");
                    ((TextView) binding.unitView).setText("");
                }
                // The replacement side is handled independently, so a row can show only an
                // original, only a replacement, or both.
                final boolean newEmpty = change.goodNewName.isEmpty();
                // 8 is View.GONE; it becomes the comment button's visibility below when both
                // comment strings are empty.
                int hiddenVisibility = 8;
                if (!newEmpty) {
                    Integer digits = change.goodNewType.equals("\u0428\u0442\u0443\u0447\u043d\u044b\u0439") ? 0 : 3;
                    binding.goodNewNameView.setText(change.goodNewName);
                    binding.qtyPlanNewView.setText(String.format(String.format("%%.%df", digits), Double.valueOf(change.qtyPlanNew)));
                    binding.qtyFactNewView.setText(String.format(String.format("%%.%df", digits), Double.valueOf(change.qtyFactNew)));
                    ((TextView) binding.priceNewView).setText(String.format(String.format("%%.%df", Integer.valueOf(2)),
                            Double.valueOf(change.priceNew)));
                } else {
                    binding.goodNewNameView.setText("");
                    binding.qtyPlanNewView.setText("");
                    binding.qtyFactNewView.setText("");
                    ((TextView) binding.totalNewView).setText("");
                    ((TextView) binding.priceNewView).setText("");
                    ((TextView) binding.unitNewView).setText("");
                    ((ImageView) binding.commentButton).setVisibility(8);
                }
                ((ImageView) binding.commentButton)
                        .setVisibility(!change.commentProcessing.isEmpty() || !change.commentApprove.isEmpty() ? 0 : hiddenVisibility);
                ((ImageView) binding.commentButton).setOnClickListener(new ChangeItemClickListener(viewHolder, 0));

                // noChange takes precedence over approvedStatus. After it, "approved" and
                // "rejected" each get their own tint, and any other status gets -1.
                final int statusColor = change.noChange ? -65536
                        : change.approvedStatus.equals("approved") ? -7274608
                        : change.approvedStatus.equals("rejected") ? -23584 : -1;
                ((ImageView) binding.statusIcon).setColorFilter(statusColor);

                final ImageView rejectButton = (ImageView) binding.rejectButton;
                final ImageView approveButton = (ImageView) binding.approveButton;
                // The buttons appear only for an editable row that has a replacement and whose
                // client status is neither "approveOnClient" nor "approvedClient".
                if (editable && !change.goodNewName.isEmpty() && !change.approvedStatusClient.equals("approveOnClient")
                        && !change.approvedStatusClient.equals("approvedClient")) {
                    approveButton.setVisibility(0);
                    rejectButton.setVisibility(0);
                    // The document held in the holder's adapter items decides this. For a "CHAT"
                    // document the client may already have rejected a change, and then only the
                    // reject button stays.
                    if (((DocumentItem) viewHolder.adapter.items).communicationMethod.equals("CHAT")
                            && change.approvedStatusClient.equals("rejectedClient")) {
                        // 4 is View.INVISIBLE, which hides the button but keeps its space, so the
                        // row layout does not shift.
                        approveButton.setVisibility(4);
                        final View root = binding.root;
                        root.setBackgroundColor(root.getResources().getColor(2131099709));
                    }
                    approveButton.setOnClickListener(new ChangeItemClickListener(viewHolder, 1));
                    rejectButton.setOnClickListener(new ChangeItemClickListener(viewHolder, 2));
                    // When noChange is set, both buttons stay visible but do not react to taps.
                    approveButton.setClickable(!change.noChange);
                    rejectButton.setClickable(!change.noChange);
                } else {
                    // Both buttons are made invisible rather than gone, so non-actionable rows
                    // keep the same layout as actionable ones.
                    approveButton.setVisibility(4);
                    rejectButton.setVisibility(4);
                }
                // Only editable rows get a card click listener, with code 3.
                if (editable) {
                    ((MaterialCardView) binding.card).setOnClickListener(new ChangeItemClickListener(viewHolder, 3));
                }
                return;
            }
        }
    }
}
