package com.norlanix;

import android.content.Intent;
import android.view.View;

/**
 * Click listener of the screens' buttons; kind says what the click does with target. Menu and
 * help buttons get the task to run (a Runnable).
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The action text of a remains card moves that line into a cargo place.
                CargoViewHolder holder = (CargoViewHolder) this.target;
                holder.parent.leftControl.startMoveToCargo(holder.getAdapterPosition());
                return;
            }
            case 1: {
                // A tap on a container card selects it; the adapter redraws the selection.
                CargoSpaceViewHolder holder = (CargoSpaceViewHolder) this.target;
                holder.adapter.selectedPosition = holder.getAdapterPosition();
                holder.adapter.notifyDataSetChanged();
                return;
            }
            case 3:
                // The spot-control button confirms the checked cargo place (ControlCargo).
                new ClickHandler(3, this.target).onClick(view);
                return;
            case 4: {
                // Starts the app again from its first screen.
                CrashReport report = (CrashReport) this.target;
                Intent intent = new Intent(report, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                report.startActivity(intent);
                report.finish();
                return;
            }
            case 14:
                ((OrderInfoActivity) this.target).onBackPressed();
                return;
            case 17:
                // The label opens the spinner beside it.
                ((View) this.target).performClick();
                return;
            case 18:
                ((TareActivity) this.target).submitMovement();
                return;
            default:
                ((Runnable) this.target).run();
        }
    }
}
