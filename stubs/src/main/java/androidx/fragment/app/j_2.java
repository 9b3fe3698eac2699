package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Stand-in for fragment's DefaultSpecialEffectsController (package-private in the fragment
 * library) that the inline copy of its special-effects code in app.tasks2.TaskRunnable uses under
 * this minified name: a, the container whose views the effects run on.
 */
public class j_2 {
    public ViewGroup a;
}
