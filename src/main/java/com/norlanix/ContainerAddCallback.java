package com.norlanix;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ContextClickListener;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectListener;
import app.tasks.BarcodeAdapter;

import com.norlanix.view.TextInputEditTextWMS;

import java.util.ArrayList;

/**
 * A successful value is passed to a new callback's accept, which appends it to the dialog's
 * container list.
 */
public final class ContainerAddCallback implements ResultCallback, ObjectListener {

    public final InputContainerDialog screen;

    public ContainerAddCallback(InputContainerDialog dialog) {
        screen = dialog;
    }

    @Override
    public void onResult(ActionResult actionResult) {
        InputContainerDialog self = screen;
        Context context;
        ContainerAddCallback newCallback = new ContainerAddCallback(self);
        context = screen.getContext();

        if (actionResult.value.isPresent()) {
            newCallback.accept(actionResult.getValue());
        }
        else if (actionResult.isFlagged()){
            // On a flagged result the user name is cleared and the message is shown only while a
            // name is still set. Later flagged results show nothing.
            if (!TextUtils.isEmpty(AppState.getInstance().userName)){
                AppState.getInstance().userName = null;
                androidx.activity.result.c.showMessageDialog(actionResult.getMessage(), context, new ContextClickListener(context, 1));
            }
            return;
        } else {
            actionResult.getMessage();
        }
    }

    @Override
    public void accept(Object value) {
        ContainerInfo3 containerData = (ContainerInfo3) value;
        InputContainerDialog self = this.screen;
        TextInputEditTextWMS inputEditText = (TextInputEditTextWMS) self.binding.second;
        // The input is cleared whether the container is added or rejected.
        inputEditText.setText("");

        // Duplicates are detected by CUIDContainer. A duplicate is not added and a notice is shown
        // instead.
        boolean isUnique = true;
        for (ContainerInfo3 existing : (ArrayList<ContainerInfo3>) self.containerList) {
            if (existing.CUIDContainer.equals(containerData.CUIDContainer)) {
                isUnique = false;
            }
        }

        if (isUnique) {
            self.containerList.add(containerData);
        } else {
            // Уведомление
            androidx.activity.result.c.showMessage(2131886282, self.activity);
        }

        ((TextInputEditTextWMS) self.binding.second).requestFocus();
        ((RecyclerView) self.binding.first).setAdapter(new BarcodeAdapter(5, self.containerList));
    }
}
