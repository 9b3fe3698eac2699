/*
 * Holds the views of the synetor moving page for its screen code, each one assigned once from the
 * constructor. It does no work beyond storing the references; the caller finds the views and
 * passes them in.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * Views of the synetor moving page (layout_new_operation_moving_synetor), in the order its
 * constructor takes them.
 */
public final class ClickHandler {
    /**
     * All fields are final, so the holder keeps the same set of views for its whole lifetime.
     */
    public final ConstraintLayout root;
    public final ViewPager2 viewPager;
    public final Button commentButton;
    public final Button weightCountButton;
    public final Button fullButton;
    public final Button halfButton;
    public final Button okButton;
    public final TextInputEditTextWMS goodsEdit;
    public final TextInputEditTextWMS containerEdit;
    public final TextInputEditTextWMS tableCommentEdit;
    public final FrameLayout pieceFrame;
    public final TextInputLayout goodsLayout;
    public final TextInputLayout containerLayout;
    public final ImageView containerIcon;
    public final ImageView imageQtyStatus;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final TextView pieceCountText;
    public final TextView piecePlanText;
    public final TextView goodNameText;
    public final TextView goodCodeText;
    public final TextView priceText;
    public final TextView weightPlanText;

    /**
     * The three TextInputEditTextWMS arguments come in the order tableCommentEdit, goodsEdit,
     * containerEdit, which differs from the field order. The many Button, ImageView and TextView
     * arguments also share types, so swapping any of them compiles but binds the wrong view.
     */
    public ClickHandler(ConstraintLayout root, ViewPager2 viewPager, Button commentButton, Button weightCountButton, Button fullButton, Button halfButton, Button okButton, TextInputEditTextWMS tableCommentEdit, TextInputEditTextWMS goodsEdit, TextInputEditTextWMS containerEdit, FrameLayout pieceFrame, TextInputLayout goodsLayout, TextInputLayout containerLayout, ImageView containerIcon, ImageView commentArrow, TabLayout tabLayout, Toolbar toolbar, TextView pieceCountText, TextView piecePlanText, TextView goodNameText, TextView goodCodeText, TextView priceText, TextView weightPlanText) {
        this.root = root;
        this.viewPager = viewPager;
        this.commentButton = commentButton;
        this.weightCountButton = weightCountButton;
        this.fullButton = fullButton;
        this.halfButton = halfButton;
        this.okButton = okButton;
        this.goodsEdit = goodsEdit;
        this.containerEdit = containerEdit;
        this.tableCommentEdit = tableCommentEdit;
        this.pieceFrame = pieceFrame;
        this.goodsLayout = goodsLayout;
        this.containerLayout = containerLayout;
        this.containerIcon = containerIcon;
        // The ImageView passed as commentArrow is stored as imageQtyStatus; there is no
        // commentArrow field, so code must use imageQtyStatus.
        this.imageQtyStatus = commentArrow;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pieceCountText = pieceCountText;
        this.piecePlanText = piecePlanText;
        this.goodNameText = goodNameText;
        this.goodCodeText = goodCodeText;
        this.priceText = priceText;
        this.weightPlanText = weightPlanText;
    }
}
