/*
 * Fragment that shows a scrollable message, optionally on a highlighted background. newInstance
 * stores the text and the flag in the arguments. onCreateView inflates the layout, builds the
 * CardBinding and applies those arguments through setDescription, which can also be called later
 * to change the text.
 */
package com.norlanix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.norlanix.CardBinding;
import app.navigation.AppUtils;
import androidx.fragment.app.Fragment;

public class DescriptionDialogFragment extends Fragment {
    public CardBinding binding;

    public static DescriptionDialogFragment newInstance(CharSequence message, boolean increasedAttention) {
        Bundle args = new Bundle();
        args.putCharSequence("desc", message);
        args.putBoolean("increasedAttention", increasedAttention);
        DescriptionDialogFragment fragment = new DescriptionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void setDescription(CharSequence message, boolean increasedAttention) {
        CardBinding binding = this.binding;
        // Does nothing before onCreateView has set binding. When increasedAttention is false, the
        // background is -1 instead of the attention colour.
        if (binding != null) {
            ((TextView) binding.second).setText(message);
            ((TextView) this.binding.second).setBackgroundColor(increasedAttention ? -2130771968 : -1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_description_dialog, (ViewGroup) null, false);
        // i tracks which required view to name in the error: it starts as tvMessage and is
        // switched to tvScrollMessage when only the scroll view is missing.
        int i = R.id.tvMessage;
        TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.tvMessage);
        if (textView != null) {
            if (((NestedScrollView) AppUtils.findChildViewById(inflate, R.id.tvScrollMessage)) != null) {
                this.binding = new CardBinding((FrameLayout) inflate, 16, textView);
                // requireArguments throws if the fragment was created without arguments, so
                // newInstance is the expected way to create it.
                Bundle bundle = requireArguments();
                setDescription(bundle.getCharSequence("desc"), bundle.getBoolean("increasedAttention", false));
                return (FrameLayout) this.binding.first;
            }
            i = R.id.tvScrollMessage;
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
