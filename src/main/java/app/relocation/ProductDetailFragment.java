/*
 * Shows one product line: the layout's required views are found one by one, wrapped in a
 * ProductDetailBinding, and then filled from fragment arguments such as names, plan and fact
 * quantities and the scan hint. A tab pager keyed by the product uid sits below, and the arguments
 * decide between a weight header and a quantity header with its buttons. The scan field gets focus
 * last, and its enter listener, like the click listeners, is handed this fragment.
 */
package app.relocation;

import android.os.Bundle;
import app.databinding.ProductDetailBinding;
import app.net.ClickDispatcher;
import app.net.ListenerDispatcher;
import app.ui2.TabPagerAdapter;

import android.os.BaseBundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.R;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.fragment.app.Fragment;
import app.navigation.AppUtils;

public class ProductDetailFragment extends Fragment {

    /**
     * Assigned only in onCreateView after all required views are found, so it stays null before
     * then or if that method throws.
     */
    public ProductDetailBinding binding;

    // Builds "plan / fact" with the plan and the fact coloured differently.
    public final SpannableStringBuilder formatQuantities(double qtyPlan, double qtyFact) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // getResources needs the fragment to be attached, so this method must only be called while
        // it is.
        int colorWarning = getResources().getColor(R.color.md_theme_warning);
        // Each part needs its own span object; the warning colour covers the plan together with
        // the " / " separator.
        ForegroundColorSpan legendColor1 = new ForegroundColorSpan(colorWarning);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the warning span from growing over text inserted at its
        // end, so the fact appended next carries only the success colour.
        ssb.append(android.support.v4.media.session.a_2.p(qtyPlan, "#.######") + " / ", legendColor1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int colorSuccess = getResources().getColor(R.color.md_theme_success);
        ForegroundColorSpan legendColor2 = new ForegroundColorSpan(colorSuccess);
        ssb.append(android.support.v4.media.session.a_2.p(qtyFact, "#.######"), legendColor2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_detail, container, false);
        // i always holds the id currently being looked up, so if any lookup returns null the
        // exception at the end names that view.
        int i = R.id.addButton;
        Button addButton = (Button) AppUtils.findChildViewById(view, R.id.addButton);
        if (addButton != null) {
            i = R.id.autoButton;
            Button autoButton = (Button) AppUtils.findChildViewById(view, R.id.autoButton);
            if (autoButton != null) {
                i = R.id.containerName;
                TextInputEditTextWMS containerName = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.containerName);
                if (containerName != null) {
                    i = R.id.editQuantity;
                    TextInputEditTextWMS editQuantity = (TextInputEditTextWMS) AppUtils.findChildViewById(view, R.id.editQuantity);
                    if (editQuantity != null) {
                        // The three guidelines are looked up but neither checked nor passed on, so
                        // the layout may omit them.
                        Guideline guideline1 = (Guideline) AppUtils.findChildViewById(view, R.id.guideline1);
                        Guideline guideline2 = (Guideline) AppUtils.findChildViewById(view, R.id.guideline2);
                        Guideline guideline3 = (Guideline) AppUtils.findChildViewById(view, R.id.guideline3);
                        i = R.id.header2;
                        // header is required but, unlike the other checked views, is not passed to
                        // the binding.
                        FrameLayout header = (FrameLayout) AppUtils.findChildViewById(view, R.id.header2);
                        if (header != null) {
                            i = R.id.headerQuantity;
                            ConstraintLayout headerQuantity = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.headerQuantity);
                            if (headerQuantity != null) {
                                i = R.id.headerQuantityWeight;
                                ConstraintLayout headerQuantityWeight = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.headerQuantityWeight);
                                if (headerQuantityWeight != null) {
                                    i = R.id.of;
                                    Toolbar of = (Toolbar) AppUtils.findChildViewById(view, R.id.of);
                                    if (of != null) {
                                        i = R.id.quantity;
                                        // The quantity layout is only checked for presence and not
                                        // kept.
                                        if (((TextInputLayout) AppUtils.findChildViewById(view, R.id.quantity)) != null) {
                                            i = R.id.quantityWeight;
                                            TextInputLayout quantityWeight = (TextInputLayout) AppUtils.findChildViewById(view, R.id.quantityWeight);
                                            if (quantityWeight != null) {
                                                i = R.id.tabs;
                                                TabLayout tabLayout = (TabLayout) AppUtils.findChildViewById(view, R.id.tabs);
                                                if (tabLayout != null) {
                                                    i = R.id.tvQuantity;
                                                    TextView tvQuantity = (TextView) AppUtils.findChildViewById(view, R.id.tvQuantity);
                                                    if (tvQuantity != null) {
                                                        i = R.id.tvQuantityWeight;
                                                        TextView tvQuantityWeight = (TextView) AppUtils.findChildViewById(view, R.id.tvQuantityWeight);
                                                        if (tvQuantityWeight != null) {
                                                            i = R.id.tvQuantityWeightFact;
                                                            TextView tvQuantityWeightFact = (TextView) AppUtils.findChildViewById(view, R.id.tvQuantityWeightFact);
                                                            if (tvQuantityWeightFact != null) {
                                                                i = R.id.tvQuantityWeightPlan;
                                                                TextView tvQuantityWeightPlan = (TextView) AppUtils.findChildViewById(view, R.id.tvQuantityWeightPlan);
                                                                if (tvQuantityWeightPlan != null) {
                                                                    i = R.id.tvTitle1;
                                                                    TextView tvTitle1 = (TextView) AppUtils.findChildViewById(view, R.id.tvTitle1);
                                                                    if (tvTitle1 != null) {
                                                                        i = R.id.viewPager;
                                                                        ViewPager2 viewPager = (ViewPager2) AppUtils.findChildViewById(view, R.id.viewPager);
                                                                        if (viewPager != null) {
                                                                            // The cast assumes the layout's root is a
                                                                            // ConstraintLayout.
                                                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                                                            this.binding = new ProductDetailBinding(rootView, addButton, autoButton, containerName, editQuantity, headerQuantity, headerQuantityWeight, of, quantityWeight, tabLayout, tvQuantity, tvQuantityWeight, tvQuantityWeightFact, tvQuantityWeightPlan, tvTitle1, viewPager);

                                                                            // requireArguments throws IllegalStateException if
                                                                            // the fragment has no arguments; missing string keys
                                                                            // give null, and missing boolean or double keys give
                                                                            // false or 0.0.
                                                                            BaseBundle args = requireArguments();
                                                                            String idParty = args.getString("productUid");
                                                                            TabLayout tabLayout2 = this.binding.tabs;
                                                                            // The adapter gets the product uid, this fragment
                                                                            // and the tab strip; a null uid is passed on as is.
                                                                            TabPagerAdapter adapter = new TabPagerAdapter(idParty, this, tabLayout2);
                                                                            this.binding.viewPager.setAdapter(adapter);
                                                                            // ViewPager2 keeps up to 8 pages on each side of the
                                                                            // current one alive, so switching between nearby
                                                                            // tabs does not recreate them.
                                                                            int limit = 8;
                                                                            this.binding.viewPager.setOffscreenPageLimit(limit);
                                                                            // ListenerDispatcher(4) serves as the tab
                                                                            // configuration strategy; attach must come after
                                                                            // setAdapter, because TabLayoutMediator throws
                                                                            // IllegalStateException when the pager has no
                                                                            // adapter.
                                                                            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(this.binding.tabs, this.binding.viewPager, new ListenerDispatcher(4));
                                                                            tabLayoutMediator.attach();

                                                                            String locationName = args.getString("locationName");
                                                                            String productDetail = args.getString("productDesc");
                                                                            // A missing productDesc or productName gives null,
                                                                            // which a TextView shows as empty text.
                                                                            this.binding.productDescText.setText(productDetail);
                                                                            String productName = args.getString("productName");
                                                                            this.binding.productNameText.setText(productName);
                                                                            String containerNameStr = args.getString("containerName");
                                                                            String hint = args.getString("hint");
                                                                            // The scan field's placeholder comes from the hint
                                                                            // argument, while its label depends on
                                                                            // containerMode.
                                                                            this.binding.scanLayout.setPlaceholderText(hint);
                                                                            boolean containerMode = args.getBoolean("containerMode");
                                                                            // containerMode true gives the container label;
                                                                            // false or absent gives the location label.
                                                                            this.binding.scanLayout.setHint(containerMode ? R.string.ProductDetailFragmentContainer : R.string.ProductDetailFragmentLocation);
                                                                            String allowSkipStr = args.getString("commentClient");
                                                                            this.binding.commentInput.setText(allowSkipStr);
                                                                            // The click handler receives the commentClient
                                                                            // string itself, as read here, along with selector
                                                                            // 15.
                                                                            this.binding.commentInput.setOnClickListener(new ClickDispatcher(15, allowSkipStr));
                                                                            // Toolbar navigation and the operation clicks below
                                                                            // share OperationClickListener, told apart by the
                                                                            // codes 0 to 3.
                                                                            this.binding.toolbar.setNavigationOnClickListener(new OperationClickListener(this, 0));
                                                                            // TextUtils.isEmpty covers both null and "", so
                                                                            // containerName "C1" with locationName "A-01" gives
                                                                            // the title "C1 / A-01", while a missing
                                                                            // containerName gives just "A-01".
                                                                            if (TextUtils.isEmpty(containerNameStr)) {
                                                                                this.binding.toolbar.setTitle(locationName);
                                                                            } else {
                                                                                this.binding.toolbar.setTitle(containerNameStr + " / " + locationName);
                                                                            }
                                                                            // An absent weightMode means false, so the quantity
                                                                            // layout is the default; absent qtyPlan and qtyFact
                                                                            // read as 0.0.
                                                                            boolean weightMode = args.getBoolean("weightMode");
                                                                            double qtyPlan = args.getDouble("qtyPlan");
                                                                            double qtyFact = args.getDouble("qtyFact");
                                                                            // In weight mode the plan and fact go to two
                                                                            // separate texts and only the fact text is
                                                                            // clickable; the auto and add buttons get no
                                                                            // listeners here.
                                                                            if (weightMode) {
                                                                                // INVISIBLE rather than GONE keeps the hidden
                                                                                // header's space in the layout, so surrounding views
                                                                                // do not shift between modes.
                                                                                this.binding.quantityHeader.setVisibility(View.INVISIBLE);
                                                                                this.binding.weightHeader.setVisibility(View.VISIBLE);
                                                                                // The trailing " /" here plays the role of the
                                                                                // separator that formatQuantities adds in quantity
                                                                                // mode.
                                                                                this.binding.weightPlanText.setText(android.support.v4.media.session.a_2.p(qtyPlan, "#.######") + " /");
                                                                                this.binding.weightFactText.setText(android.support.v4.media.session.a_2.p(qtyFact, "#.######"));
                                                                                // Clicking the fact text uses code 1, which the
                                                                                // quantity branch does not wire.
                                                                                this.binding.weightFactText.setOnClickListener(new OperationClickListener(this, 1));
                                                                            } else {

                                                                                this.binding.quantityHeader.setVisibility(View.VISIBLE);
                                                                                this.binding.weightHeader.setVisibility(View.INVISIBLE);

                                                                                // In quantity mode the plan and fact share one
                                                                                // coloured text, and the auto and add buttons get
                                                                                // listeners with codes 2 and 3.
                                                                                this.binding.quantityText.setText(formatQuantities(qtyPlan, qtyFact));
                                                                                this.binding.autoButton.setOnClickListener(new OperationClickListener(this, 2));
                                                                                this.binding.addButton.setOnClickListener(new OperationClickListener(this, 3));
                                                                            }
                                                                            // The scan callback is handed this fragment, and
                                                                            // focus goes to the scan field so the next entry
                                                                            // lands there.
                                                                            this.binding.scanInput.setOnEnterListener(new OperationScannerCallback(this));
                                                                            this.binding.scanInput.requestFocus();

                                                                            return this.binding.root;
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
        // Reached only when a lookup above returned null; getResourceName turns i into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
