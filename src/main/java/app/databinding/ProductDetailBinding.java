/*
 * Holds the views of a relocation's product page. Two pairs of names are aliases: scanInput is
 * also qtyInput, and weightFactText is also qtyText. Reads and writes through either name of a
 * pair reach the same widget.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * The product page of a relocation: scan field, client comment, planned and done quantity or
 * weight, and the product's photos.
 */
public final class ProductDetailBinding {
    public final View root;
    public final Button addButton;
    public final Button autoButton;
    public final TextInputEditTextWMS scanInput, qtyInput;
    public final TextInputEditTextWMS commentInput;
    /**
     * quantityHeader and weightHeader are held as plain View, so only View methods, such as
     * changing visibility, work on them without a cast.
     */
    public final View quantityHeader;
    public final View weightHeader;
    public final Toolbar toolbar;
    public final TextInputLayout scanLayout;
    public final TabLayout tabs;
    public final TextView quantityText;
    public final TextView productDescText;
    public final TextView weightFactText, qtyText;
    public final TextView weightPlanText;
    public final TextView productNameText;
    public final ViewPager2 viewPager;

    /**
     * The two edits, scanInput and commentInput, share a type, and so do the six TextViews, so a
     * swapped argument compiles but shows values in the wrong place.
     */
    public ProductDetailBinding(View root, Button addButton, Button autoButton, TextInputEditTextWMS scanInput, TextInputEditTextWMS commentInput,
                                View quantityHeader, View weightHeader, Toolbar toolbar, TextInputLayout scanLayout, TabLayout tabs,
                                TextView quantityText, TextView productDescText, TextView weightFactText, TextView weightPlanText,
                                TextView productNameText, ViewPager2 viewPager) {
        this.root = root;
        this.addButton = addButton;
        this.autoButton = autoButton;
        this.scanInput = this.qtyInput = scanInput;
        this.commentInput = commentInput;
        this.quantityHeader = quantityHeader;
        this.weightHeader = weightHeader;
        this.toolbar = toolbar;
        this.scanLayout = scanLayout;
        this.tabs = tabs;
        this.quantityText = quantityText;
        this.productDescText = productDescText;
        // qtyText is not a separate view, so setting it also rewrites weightFactText.
        this.weightFactText = this.qtyText = weightFactText;
        this.weightPlanText = weightPlanText;
        this.productNameText = productNameText;
        this.viewPager = viewPager;
    }
}
