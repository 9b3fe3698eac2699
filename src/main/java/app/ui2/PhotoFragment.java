/*
 * Shows one photo of a ware. newInstance stores the ware uid and photo position as arguments.
 * onCreateView inflates the card, sets a placeholder drawable and starts DialogUtils.loadWarePhoto
 * for a non-negative position. Taps on the image go to a ClickDispatcher bound to this fragment.
 */
package app.ui2;

import app.navigation.AppUtils;

import com.norlanix.CardBinding;

import app.dynamite.DialogUtils;

import app.net.ClickDispatcher;
import app.net.ErrorHandler;

import androidx.core.content.res.ResourcesCompat;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.norlanix.R;

public class PhotoFragment extends Fragment {
    public CardBinding binding;

    /**
     * Arguments survive fragment recreation. onCreateView reads them with requireArguments, which
     * throws IllegalStateException if the fragment was not built here.
     */
    public static PhotoFragment newInstance(String str, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("wareUid", str);
        bundle.putInt("position", i);
        PhotoFragment photoFragment = new PhotoFragment();
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without a parent, so the pager attaches the returned root itself.
        View viewInflate = layoutInflater.inflate(2131492959, (ViewGroup) null, false);
        ImageView imageView = (ImageView) AppUtils.findChildViewById(viewInflate, R.id.image);
        if (imageView != null) {
            this.binding = new CardBinding((FrameLayout) viewInflate, 14, imageView);
            BaseBundle bundleL = requireArguments();
            String string = bundleL.getString("wareUid");
            int i = bundleL.getInt("position");
            Resources resources = getResources();
            ((ImageView) this.binding.second).setImageDrawable(ResourcesCompat.getDrawable(resources, 2131230938, null));
            // A negative position skips loading and leaves only the placeholder. TabPagerAdapter
            // passes -1 for every page when reversed.
            if (i >= 0 && this.binding != null) {
                DialogUtils.loadWarePhoto(string, i, ((FrameLayout) this.binding.root).getContext(), new ErrorHandler(12, this));
            }
            ((ImageView) this.binding.second).setOnClickListener(new ClickDispatcher(26, this));
            return (FrameLayout) this.binding.root;
        }
        // Reached only when the layout lacks the image view, and the message names that view's
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.image)));
    }
}
