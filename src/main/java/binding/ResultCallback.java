package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.R;

/**
 * Views of the synetor task-list screens: the drawer root and the frame their fragments replace.
 */
public final class ResultCallback {
    public final DrawerLayout root;
    public final View container;

    public ResultCallback(DrawerLayout root, View container) {
        this.root = root;
        this.container = container;
    }

    public static ResultCallback inflate(LayoutInflater inflater) {
        DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.activity_tasks_list_synetor, null, false);
        return new ResultCallback(root, root.findViewById(R.id.tasks_list_synetor_container));
    }
}
