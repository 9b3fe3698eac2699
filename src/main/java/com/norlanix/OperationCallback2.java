/*
 * Routes callbacks from dialogs, background actions, a printer picker and the toolbar back into
 * one OperationContainerMoving activity. The int given to the constructor picks which branch of
 * show2 and onResult runs, so one class serves many call sites. The callbacks act by writing
 * activity fields such as pendingScan, pendingTransport or selectedPrinter, and by calling
 * activity methods. accept2 reads printCode and printFlag from the activity, so those must be set
 * before the printer choice arrives.
 */
package com.norlanix;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;

import java.util.List;
import androidx.appcompat.widget.Toolbar;

public final class OperationCallback2 implements ResultCallback, MessageSink, ObjectConsumer, Toolbar.OnMenuItemClickListener, ListProvider
{
	/**
	 * Fixed at construction; show2 and onResult switch on it, and an id with no case there takes
	 * their fallback path.
	 */
	public final int getWorks;
	public final OperationContainerMoving activity;

	public OperationCallback2(OperationContainerMoving moving, int id)
	{
		getWorks = id;
		activity = moving;
	}

	@Override
	public List getItems()
	{
		// Returns null rather than an empty list while the activity has no settings.
		OperationSettings settings = activity.settings;
		return settings == null ? null : settings.settingsWorks;
	}

	@Override
	public void show2(String message)
	{
		OperationContainerMoving operationContainerMoving = activity;
		// Ids 4, 7 and 9 show an error, and 1 and 11 show the deleting-document message. Every
		// other id goes to c.showInfoDialog. Id 11 also posts task 4 to the UI thread first.
		switch(getWorks)
		{
			case 1:
			{
				operationContainerMoving.showFormattedMessage(R.string.word_deleting_doc);
				// Id 1 shows the deleting-document message and then also passes the message to
				// showInfoDialog.
				androidx.activity.result.c.showInfoDialog(message, operationContainerMoving);
				return;
			}
			case 4:
			{
				operationContainerMoving.showErrorMessage(message);
				return;
			}
			case 7:
			{
				operationContainerMoving.showErrorMessage(message);
				return;
			}
			case 9:
			{
				operationContainerMoving.showErrorMessage(message);
				return;
			}
			case 11:
			{
				// The task is posted before the message is shown, and id 11 never reaches
				// showInfoDialog.
				operationContainerMoving.runOnUiThread(new OperationContainerMovingTask(operationContainerMoving, 4));
				operationContainerMoving.showFormattedMessage(R.string.word_deleting_doc);
				return;
			}
			default:
				break;
		}
		androidx.activity.result.c.showInfoDialog(message, operationContainerMoving);
	}

	@Override
	public void accept2(Object value)
	{
		String printer = (String)value;

		OperationContainerMoving operationContainerMoving = activity;
		// The chosen printer is stored first, so printLabel, called next with the code and flag
		// already saved on the activity, uses it.
		operationContainerMoving.selectedPrinter = printer;
		operationContainerMoving.printLabel(operationContainerMoving.printCode, operationContainerMoving.printFlag);
	}

	@Override
	public void onResult(ActionResult result)
	{
			OperationContainerMoving operationContainerMoving = activity;
			switch (getWorks)
			{
				case 0:
				{
					if (result.value.isPresent())
					{
						operationContainerMoving.showFormattedMessage(R.string.word_weight_entered);
						// The weight of the returned BarcodeItem goes through a_2.p with the
						// pattern "#.######" into the weight field.
						operationContainerMoving.weightInput.setText((CharSequence) android.support.v4.media.session.a_2.p(((BarcodeItem)result.getValue()).weight, "#.######"));
						return;
					}
					androidx.activity.result.c.showInfoDialog(result.getMessage(), operationContainerMoving);
					return;
				}
				case 3:
				{
					// Ids 3 and 5 behave the same. A present value becomes the placeholder text,
					// and an empty result or a missing layout is ignored with no message.
					if (result.value.isPresent() && operationContainerMoving.transportUnitLayout != null) operationContainerMoving.transportUnitLayout.setPlaceholderText((CharSequence) result.getValue());
					return;
				}
				case 5:
				{
					if (result.value.isPresent() && operationContainerMoving.transportUnitLayout != null) operationContainerMoving.transportUnitLayout.setPlaceholderText((CharSequence) result.getValue());
					return;
				}
				case 6:
				{
					if (result.value.isPresent())
					{
						operationContainerMoving.pendingScan = (BaseUnit) result.getValue();
						return;
					}
					// On an empty result, ids 6 and 8 both show the message, clear the transport
					// unit input and leave it to autoCommitIfReady. A present value only stores
					// the unit: pendingScan here, pendingTransport for id 8.
					androidx.activity.result.c.showInfoDialog(result.getMessage(), operationContainerMoving);
					operationContainerMoving.transportUnitInput.setText("");
					operationContainerMoving.autoCommitIfReady();
					return;
				}
				case 8:
				{
					if (result.value.isPresent()) operationContainerMoving.pendingTransport = (BaseUnit) result.getValue();
					else
					{
						androidx.activity.result.c.showInfoDialog(result.getMessage(), operationContainerMoving);
						operationContainerMoving.transportUnitInput.setText("");
						operationContainerMoving.autoCommitIfReady();
					}
					return;
				}
				case 10:
				{
					// Both outcomes of id 10 post work to the UI thread. On success it posts a
					// ContainerMovingRunnable with mode 1. On failure it posts task 3 before
					// showing the error message.
					if (result.value.isPresent()) operationContainerMoving.runOnUiThread(new ContainerMovingRunnable(operationContainerMoving, result, 1));
					else
					{
						operationContainerMoving.runOnUiThread(new OperationContainerMovingTask(operationContainerMoving, 3));
						operationContainerMoving.showErrorMessage(result.getMessage());
					}
					return;
				}
				default:
					break;
			}
		// Every case above returns, so this is reached only by ids without a case. For them an
		// unflagged result closes the activity; for example, id 2 with isFlagged false calls
		// finish.
		if (!result.isFlagged()) operationContainerMoving.finish();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		OperationContainerMoving operationContainerMoving = activity;
		// Only menu_action opens the end drawer and reports the click as handled; any other item
		// returns false.
		final boolean getItem = item.getItemId() == R.id.menu_action;
		if(getItem)
			operationContainerMoving.drawerLayout.openDrawer(GravityCompat.END);
		return getItem;
	}
}
