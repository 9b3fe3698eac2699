package app.ui2;

import app.navigation.AppUtils;

import app.common.ResultCallback;

import app.dynamite.DialogUtils;

import app.net.ClickDispatcher;
import app.net.ErrorHandler;

import app.resources.DrawableLoader;
import app.resources.ResourcesHolder;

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
    public ResultCallback binding;

    /**
     * A negative position skips loading a photo and leaves only the placeholder.
     */
    public static PhotoFragment newInstance(String str, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("wareUid", str);
        bundle.putInt("position", i);
        PhotoFragment photoFragment = new PhotoFragment();
        photoFragment.Q(bundle);
        return photoFragment;
    }

    @Override
    public final View z(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(2131492959, (ViewGroup) null, false);
        ImageView imageView = (ImageView) AppUtils.findChildViewById(viewInflate, R.id.image);
        if (imageView != null) {
            this.binding = new ResultCallback((FrameLayout) viewInflate, 14, imageView);
            BaseBundle bundleL = L();
            String string = bundleL.getString("wareUid");
            int i = bundleL.getInt("position");
            Resources resources = m();
            ThreadLocal threadLocal = ResourcesHolder.cache;
            ((ImageView) this.binding.content).setImageDrawable(DrawableLoader.getDrawable(resources, 2131230938, null));
            if (i >= 0 && this.binding != null) {
                DialogUtils.loadWarePhoto(string, i, ((FrameLayout) this.binding.root).getContext(), new ErrorHandler(12, this));
            }
            ((ImageView) this.binding.content).setOnClickListener(new ClickDispatcher(26, this));
            return (FrameLayout) this.binding.root;
        }
        // Thrown when the inflated layout has no R.id.image; the message names the missing
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.image)));
    }
}
