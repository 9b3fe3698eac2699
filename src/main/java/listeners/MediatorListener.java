/*
 * Names each tab that a TabLayoutMediator creates after its position plus one: position 0 gets
 * "1", and position 4 gets "5".
 */
package listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Kind 4: photo tabs are numbered from 1.
 */
public final class MediatorListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public MediatorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(String.valueOf(position + 1));
    }
}
