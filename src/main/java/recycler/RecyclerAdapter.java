/*
 * Base RecyclerView adapter that carries a mutable mode field for its subclasses.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows depend on the mode it was made for.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int mode;
}
