/*
 * Holds the views of three replacement layouts under one type. Each constructor fills only the
 * fields its layout has, and the rest stay null. inflate builds the form variant straight from its
 * layout, while the other two constructors take views the caller has already found. Several fields
 * are aliases of one view, so code that uses any of those names touches the same widget.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.R;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * Views of the goods replacement screens: the change form (pager and toolbar), the scan page of
 * one replacement, and the card of a replacement in a list.
 */
public final class ChangeBinding {
    /**
     * Fields typed as View here receive buttons, image views, pagers or toolbars depending on the
     * constructor, so a caller needs a cast to use the specific type.
     */
    public View root, card, constraintLayout;
    public View viewPager, tabLayout, toolbar;
    public View firstButton, secondButton, submitButton, actionButton, commentButton, approveButton, rejectButton, statusIcon;
    public View cellInput, containerInput, quantityLayout, containerLayout, scanGoodsLayout;
    public TextInputEditTextWMS input, goodInput, scanInput;
    public TextView descriptionView, goodNameView, priceView, quantityView;
    public TextView goodNewNameView, priceNewView, qtyFactView, qtyFactNewView, qtyPlanView, qtyPlanNewView, totalView, totalNewView, unitView, unitNewView;

    /**
     * Form variant: only root, viewPager and toolbar are set, and every button, input and text
     * field stays null.
     */
    public ChangeBinding(View root, View viewPager, View toolbar) {
        this.root = root;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }

    /**
     * Scan-page variant: submitButton is also actionButton, and goodInput is also input and
     * scanInput. The three inputs share one type, so passing them in the wrong order still
     * compiles.
     */
    public ChangeBinding(ConstraintLayout root, ViewPager2 viewPager, Button firstButton, Button secondButton, Button submitButton,
                         Button commentButton, TextInputEditTextWMS cellInput, TextInputEditTextWMS containerInput, TextInputEditTextWMS goodInput,
                         FrameLayout quantityLayout, TextInputLayout containerLayout, TextInputLayout scanGoodsLayout, TabLayout tabLayout,
                         Toolbar toolbar, TextView descriptionView, TextView goodNameView, TextView priceView, TextView quantityView) {
        this.root = root;
        this.viewPager = viewPager;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.submitButton = this.actionButton = submitButton;
        this.commentButton = commentButton;
        this.cellInput = cellInput;
        this.containerInput = containerInput;
        this.input = this.goodInput = this.scanInput = goodInput;
        this.quantityLayout = quantityLayout;
        this.containerLayout = containerLayout;
        this.scanGoodsLayout = scanGoodsLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.descriptionView = descriptionView;
        this.goodNameView = goodNameView;
        this.priceView = priceView;
        this.quantityView = quantityView;
    }

    /**
     * List-card variant: the card is both root and card, while viewPager, toolbar and every input
     * stay null. The ImageViews and TextViews come as runs of the same type, so a swapped argument
     * compiles but wires the wrong widget.
     */
    public ChangeBinding(MaterialCardView card, ImageView commentButton, ConstraintLayout constraintLayout, TextView goodNameView,
                         TextView goodNewNameView, ImageView approveButton, ImageView statusIcon, ImageView rejectButton, TextView priceView,
                         TextView priceNewView, TextView qtyFactView, TextView qtyFactNewView, TextView qtyPlanView, TextView qtyPlanNewView,
                         TextView totalView, TextView totalNewView, TextView unitView, TextView unitNewView) {
        this.root = this.card = card;
        this.commentButton = commentButton;
        this.constraintLayout = constraintLayout;
        this.goodNameView = goodNameView;
        this.goodNewNameView = goodNewNameView;
        this.approveButton = approveButton;
        this.statusIcon = statusIcon;
        this.rejectButton = rejectButton;
        this.priceView = priceView;
        this.priceNewView = priceNewView;
        this.qtyFactView = qtyFactView;
        this.qtyFactNewView = qtyFactNewView;
        this.qtyPlanView = qtyPlanView;
        this.qtyPlanNewView = qtyPlanNewView;
        this.totalView = totalView;
        this.totalNewView = totalNewView;
        this.unitView = unitView;
        this.unitNewView = unitNewView;
    }

    /** The change form: photo pager under its toolbar. */
    public static ChangeBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and no attach gives a detached view, whose root layout
        // parameters are not resolved against a parent. The root must be a ConstraintLayout or the
        // cast throws. The two look-ups are not null-checked, so a layout that lacks viewPager or
        // toolbar yields null fields.
        ConstraintLayout view = (ConstraintLayout) inflater.inflate(R.layout.fragment_darkstore_change, null, false);
        return new ChangeBinding(view, (ViewPager2) view.findViewById(R.id.viewPager), (Toolbar) view.findViewById(R.id.toolbar));
    }
}
