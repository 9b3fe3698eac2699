/*
 * Drives one moving (transfer) task screen for the fragment held in activity: it picks the current
 * portion and ware line, checks a scanned container, sends the move or its reversal to the server,
 * and opens the serial-number screen. setCurrentPortion is the hub: it resets the per-portion scan
 * state, picks a line from taskData.OperationData, loads its settings through selectOperation or
 * loadCompletedTask, and closes the screen when no lines are left. confirmMove runs after a
 * container is chosen and ends by calling setCurrentPortion again. The goods the user has already
 * opened are kept as a JSON list of good uids under the SharedPreferences file "ALREADY_OPENED".
 * setCurrentPortion uses that list to skip goods already started.
 */
package app.synetor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.c;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dynamite.ModuleLoader;
import app.gs1.DateUtils;

import com.norlanix.AppState;
import com.norlanix.ContainerInfo3;
import com.norlanix.ContainerReference;
import com.norlanix.ContainerResult;
import com.norlanix.ControlSerialNumbers;
import com.norlanix.DocumentDataBundle;
import com.norlanix.DocumentItem;
import com.norlanix.GoodItem;
import com.norlanix.ItemKind;
import com.norlanix.LocationValueHolder;
import com.norlanix.OperationRequest2;
import com.norlanix.OperationResult;
import com.norlanix.OperationSettings;
import com.norlanix.PortionTask2;
import com.norlanix.SerialNumberData;
import com.norlanix.TaskData2;
import com.norlanix.ValueHolder;
import com.norlanix.WareInfo;
import com.norlanix.WareLine;
import com.norlanix.WmsDatabaseHelper;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import androidx.core.content.res.ResourcesCompat;

public final class OperationMovingController
{
	/**
	 * Host fragment, used for the context, messages, view binding, the listener and starting the
	 * serial-number activity.
	 */
	public OperationMovingSynetorFragment activity;

	//region Поля
	public TaskData2 taskData;
	/**
	 * The selected line; operationIndex is its position in taskData.OperationData, and confirmMove
	 * removes the line at that index once nothing is left on it.
	 */
	public WareLine operation;
	public int operationIndex;
	/**
	 * Reset to an empty ContainerInfo3 whenever a container is rejected or a portion changes, so a
	 * stale container never reaches confirmMove.
	 */
	public ContainerInfo3 containerInfo;
	public PortionTask2 portionTask;
	public GoodItem[] barcodeData;
	/**
	 * Cleared at the end of setCurrentPortion.
	 */
	public boolean busy;
	public ModuleLoader api;
	public OperationSettings settings;
	public String barcode;
	/**
	 * Set once the task has no lines left; after that confirmMove no longer adds goods to the
	 * opened list.
	 */
	public boolean finished;

	public ArrayList<SerialNumberData> currentSerials;
	public WmsDatabaseHelper scanHelper;

	//Для перехода на серийники
	public String serialFromBarcode;
	/**
	 * Its size feeds the check in openSerialNumbers, and it is replaced with an empty list after
	 * each launch of the serial screen.
	 */
	public ArrayList serialNumberList;

	public AppState appState;
	public boolean serialSession;
	/**
	 * Recomputed in setCurrentPortion; true only when both the settings and the current line allow
	 * serial numbers.
	 */
	public boolean usesSerialNumbers;

	/**
	 * Quantity entered for the current portion; confirmMove sends it and then zeroes it.
	 */
	public double qtyFact;
	/**
	 * Serials sent with MoveByTask, cleared after every confirmMove.
	 */
	public ArrayList scannedSerials;
	public ArrayList serialsToUpdate;
	//endregion

	public final boolean validateContainer(String containerBarCode)
	{
		Context context = activity.getContext();

		ContainerReference containerRef = new ContainerReference(containerBarCode, "", false);
		ContainerResult apiOperationsLocation2 = new ContainerResult();
		apiOperationsLocation2 = (ContainerResult) c.fetchOrShowError("GetContainerInfo", containerRef, apiOperationsLocation2.getClass(), false, context);

		String containerName = "";

		// containerInfo and the name are taken only when a value came back with an empty error;
		// otherwise containerName stays "" for the name check below.
		if(apiOperationsLocation2 != null && apiOperationsLocation2.value != null)
		{
			if(apiOperationsLocation2.error.isEmpty())
			{
				containerName = apiOperationsLocation2.value.tareName;
				containerInfo = apiOperationsLocation2.value;
			}
		}

		// An empty name_Tare skips this check. For example, with name_Tare "T1" and a fetched tare
		// name "T2", or with no value at all, the container is rejected.
		if(!operation.name_Tare.equals("") && !operation.name_Tare.equals(containerName))
		{
			containerInfo = new ContainerInfo3();
			activity.showMessage(activity.getContext().getString(2131886372));
			return false;
		}

		boolean containerFound = false;

		// Runs only when the line names a container barcode; the scanned code may match either
		// container_Tare_bc or container_Tare.
		if(!operation.container_Tare_bc.isEmpty())
		{
			if(!operation.container_Tare_bc.isEmpty() && operation.container_Tare_bc.equals(containerBarCode))
			{
				containerFound = true;
			}

			if(!operation.container_Tare.isEmpty() && operation.container_Tare.equals(containerBarCode))
			{
				containerFound = true;
			}

			if(!containerFound)
			{
				containerInfo = new ContainerInfo3();
				activity.showMessage(activity.getContext().getString(2131886373));
				return false;
			}
		}

		// Portions of the current task are ignored; a match on another task's barcode or container
		// code means the container is taken.
		for(PortionTask2 portionTaskValue : taskData.portionTask)
		{
			if(!portionTaskValue.uidTask.equals(portionTask.uidTask))
			{
				if(portionTaskValue.containerBarcode.equals(containerBarCode) || portionTaskValue.container.equals(containerBarCode))
				{
					containerInfo = new ContainerInfo3();
					activity.showMessage(activity.getContext().getString(2131886373));
					return false;
				}
			}
		}

		// With goods scanning off but container scanning and the commit button on, the serial
		// screen opens right after the container is accepted.
		if(usesSerialNumbers && !settings.synetorScanGoods && settings.synetorScanContainer && settings.synetorCommitButton)
		{
			openSerialNumbers();
		}
		return true;
	}

	/**
	 * Shows whether qtyFact is within the tolerance around the plan. For example, qtyPlan 200 with
	 * underweightPercent 5 and overstockPercent 10 gives bounds 190 and 220, so 195 is in range
	 * and 230 is not. Both bounds are inclusive.
	 */
	public final void updateQuantityIcon()
	{
		if(portionTask != null)
		{
			double lowerBound = portionTask.qtyPlan / 100;
			double upperBound = portionTask.qtyPlan / 100;

			lowerBound = portionTask.qtyPlan - (lowerBound * operation.underweightPercent);
			upperBound = portionTask.qtyPlan + (upperBound * operation.overstockPercent);

			boolean isWithinRange = qtyFact >= lowerBound && qtyFact <= upperBound;

			if(!isWithinRange)
			{
				activity.binding.imageQtyStatus.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), 2131230920, null));
			}
			else
			{
				activity.binding.imageQtyStatus.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), 2131230919, null));
			}
		}
	}

	/**
	 * Sends the current quantity for the chosen container to the server, updates the task from the
	 * reply, then resets the scan state and moves on to the next portion. Needs containerInfo,
	 * portionTask, operation and settings to be set first.
	 */
	public final void confirmMove()
	{
		String containerBarCode = containerInfo.BarCodeContainer;
		OperationResult value;

		Context context = activity.getContext();

		// Portions that DateUtils.isDateProcessed accepts are moved forward with MoveByTask; any
		// other portion is reversed with ReversMoveByTask.
		if(DateUtils.isDateProcessed(portionTask.dateProcessing))
		{
			double qtyFactCurrentContainer = 0.0;
			Integer qtyFactCurrentContainerKef = 0;
			Boolean isSettingContainerTransfer = settings.usePortableContainer;
			ArrayList settingsWorks = android.support.v4.media.session.a_2.r(context, settings.settingsWorks);
			// The container barcode goes in two positions, along with qtyFact, scannedSerials and
			// the whole portion.
			OperationRequest2 operationRequest = new OperationRequest2(operation.doc_uid, "", operation.operation, operation.record_uid, this.qtyFact, isSettingContainerTransfer, containerBarCode, false, false, operation.operation_hash, qtyFactCurrentContainerKef, qtyFactCurrentContainer,
					0, scannedSerials, 0.0, true, 0, "", settingsWorks, "", containerBarCode, settings.requestContainer, portionTask, "", "");

			ValueHolder apiPortionTask2;
			apiPortionTask2 = new ValueHolder();
			apiPortionTask2 = (ValueHolder) c.fetchOrShowError("MoveByTask", operationRequest, apiPortionTask2.getClass(), true, context);

			if(apiPortionTask2 != null)
			{
				value = apiPortionTask2.value;
				// setCurrentPortion below may select another portion, so the fact goes to this one.
				PortionTask2 movedPortion = portionTask;

				// CountLeftCQty is what remains on the line. At zero, the line is dropped and its
				// good leaves the opened list, so a later pick is free to choose it again.
				operation.record_count = value.CountLeftCQty;

				apiPortionTask2.value.notificationsList.forEach(elem -> activity.showMessage(elem.message));

				if(operation.record_count == 0.0)
				{
					List<WareLine> srcList = Arrays.asList(taskData.OperationData);
					ArrayList<WareLine> destList = new ArrayList<>(srcList);

					// operationIndex must still point at this line; the updated array is written
					// back to taskData before setCurrentPortion picks a new line.
					destList.remove(operationIndex);
					ArrayList<String> temp;

					if(isGoodOpened(operation.good_uid))
					{
						temp = loadOpenedGoods();

						temp.remove(operation.good_uid);

						//Сохраняем обновлённые данные
						SharedPreferences preferences;
						SharedPreferences.Editor editor;
						preferences = activity.getContext().getSharedPreferences("ALREADY_OPENED", Context.MODE_PRIVATE);
						editor = preferences.edit();
						String jsonText = c.toJson(temp);
						editor.putString("SAVED_TEXT_ALREADY_OPENED", jsonText);
						editor.apply();
					}

					WareLine[] temp2 = destList.toArray(new WareLine[0]);
					taskData.OperationData = temp2;

					setCurrentPortion(new PortionTask2(), false);
				}

				// For example, with qtyPlan 10 and CountLeftCQty 4, the moved portion records
				// qtyFact 6.
				movedPortion.qtyFact = movedPortion.qtyPlan - value.CountLeftCQty;
				qtyFact = 0.0;

				// The portion lists are replaced only when the reply has entries, so an empty list
				// in the reply keeps the local ones.
				if(value.portionTaskGroup.size() > 0)
				{
					taskData.portionTaskGroup = apiPortionTask2.value.portionTaskGroup;
				}
				if(apiPortionTask2.value.portionTask.size() > 0)
				{
					taskData.portionTask = apiPortionTask2.value.portionTask;
				}
			}
		}
		else
		{
			// The reversal sends no serials and replaces both portion lists whatever their size.
			ArrayList<SerialNumberData> serials = new ArrayList<>();

			Boolean isRevert = true;
			ArrayList settingsWorks;
			double qtyFactCurrentContainer = 0.0;
			Integer qtyFactCurrentContainerKef = 0;

			settingsWorks = android.support.v4.media.session.a_2.r(context, settings.settingsWorks);
			OperationRequest2 operationRequest = new OperationRequest2(operation.doc_uid, "", operation.operation, operation.record_uid, this.qtyFact, isRevert, containerBarCode, false, false, operation.operation_hash, qtyFactCurrentContainerKef, qtyFactCurrentContainer,
					0, serials, 0.0, true, 0, "", settingsWorks, "", containerBarCode, settings.requestContainer, portionTask, "", "");

			ValueHolder apiPortionTask2;
			apiPortionTask2 = new ValueHolder();
			apiPortionTask2 = (ValueHolder) c.fetchOrShowError("ReversMoveByTask", operationRequest, apiPortionTask2.getClass(), true, context);

			if(apiPortionTask2 != null)
			{
				taskData.portionTaskGroup = apiPortionTask2.value.portionTaskGroup;
				taskData.portionTask = apiPortionTask2.value.portionTask;
			}
		}

		// This reset runs after either branch and whether or not the call returned a result;
		// setCurrentPortion then picks the next portion.
		containerInfo = new ContainerInfo3();
		barcode = "";
		scannedSerials.clear();
		WmsDatabaseHelper.clearTables(scanHelper);

		setCurrentPortion(new PortionTask2(), false);

		activity.bindItem(operation, portionTask, settings);

		// The newly picked good is added to the opened list unless the task has finished or the
		// good is already listed.
		if(portionTask != null)
		{
			String goodUid = portionTask.goodUid;

			if(!finished && !isGoodOpened(goodUid))
			{
				ArrayList<String> temp;
				temp = loadOpenedGoods();
				temp.add(goodUid);

				//Сохраняем обновлённые данные
				SharedPreferences preferences;
				SharedPreferences.Editor editor;
				preferences = activity.getContext().getSharedPreferences("ALREADY_OPENED", Context.MODE_PRIVATE);
				editor = preferences.edit();
				String jsonText = c.toJson(temp);
				editor.putString("SAVED_TEXT_ALREADY_OPENED", jsonText);
				editor.apply();
			}
		}
	}

	/**
	 * Returns the stored list of good uids, or an empty list when nothing is stored under the key.
	 */
	public final ArrayList loadOpenedGoods()
	{
		ArrayList alreadyOpenedList = new ArrayList<>();
		SharedPreferences preferences = activity.getContext().getSharedPreferences("ALREADY_OPENED", Context.MODE_PRIVATE);
		String alreadyOpenedListAsString = preferences.getString("SAVED_TEXT_ALREADY_OPENED", "");
		if(!alreadyOpenedListAsString.isEmpty())
		{
			alreadyOpenedList = (ArrayList) c.loadTypedValue(alreadyOpenedList.getClass(), alreadyOpenedListAsString);
		}

		return alreadyOpenedList;
	}

	/**
	 * Returns the comment of the first document whose doc_uid equals the line's, or "" when none
	 * matches.
	 */
	public final String getDocumentComment()
	{
		for(DocumentItem document : taskData.DocumentsDescription)
		{
			if(operation.doc_uid.equals(document.doc_uid))
			{
				return document.comment;
			}
		}

		return "";
	}

	/**
	 * Reads SharedPreferences and parses the list on every call, so loops that call it once per
	 * line parse the list once per line.
	 */
	public final boolean isGoodOpened(String goodUid)
	{
		ArrayList<String> goods = loadOpenedGoods();

		if(goods.indexOf(goodUid) != -1)
		{
			return true;
		}

		return false;
	}

	/**
	 * Fetches the completed state of portionTask and selects the first line returned, if there is
	 * one. qtyFact becomes the smaller of the line's record_count and the portion's qtyFact; for
	 * example, 3 and 5 give 3. If nothing comes back or the reply holds no lines, all fields stay
	 * as they were.
	 */
	public final void loadCompletedTask()
	{
		Context context = activity.getContext();

		LocationValueHolder apiDocumentData2;
		apiDocumentData2 = new LocationValueHolder();
		apiDocumentData2 = (LocationValueHolder) c.fetchOrShowError("GetCompletetTask", portionTask, apiDocumentData2.getClass(), true, context);

		if(apiDocumentData2 != null)
		{
			DocumentDataBundle documentData2 = apiDocumentData2.value;
			if(documentData2.OperationData.length > 0)
			{
				this.barcodeData = documentData2.barcodeData;
				selectOperation(documentData2.OperationData[0]);

				//qtyFact не больше фактически выполненного по порции
				if(documentData2.OperationData[0].record_count < portionTask.qtyFact)
				{
					qtyFact = documentData2.OperationData[0].record_count;
				}
				else
				{
					qtyFact = portionTask.qtyFact;
				}
			}
		}
	}

	/**
	 * settings_id indexes taskData.Settings directly; a default OperationSettings is used only
	 * when Settings is null or empty. qtyFact is filled from record_count either when plan
	 * autofill is on, or for PIECE lines when piece autofill is on; in other cases it keeps its
	 * value.
	 */
	public final void selectOperation(WareLine operation)
	{
		this.operation = operation;
		OperationSettings[] list = taskData.Settings;

		if(list != null && list.length > 0)
		{
			settings = taskData.Settings[operation.settings_id];
		}
		else
		{
			settings = new OperationSettings();
		}

		if(settings.autofill_plan_qty)
		{
			qtyFact = operation.record_count;
		}
		else if(settings.autofill_qty_piece_goods && operation.type == ItemKind.PIECE)
		{
			qtyFact = operation.record_count;
		}
	}

	/**
	 * Has three cases. If lines remain, it picks a line and portion. If no lines remain and
	 * isCompletedTask is set, it loads the completed portion. Otherwise it clears the opened list,
	 * marks the task finished, shows the operations list and removes this fragment.
	 */
	public final void setCurrentPortion(PortionTask2 portionTask, boolean isCompletedTask)
	{
		barcodeData = new GoodItem[0];
		containerInfo = new ContainerInfo3();
		barcode = "";

		WareLine operation = null;

		// The first line is the default pick.
		if(taskData.OperationData.length > 0)
		{
			operationIndex = 0;
			operation = taskData.OperationData[operationIndex];
			boolean operationFound = false;

			// Matches a given portion to a line. A line matches when their ';'-separated doc uid
			// lists share an entry, the good and portion uids are equal, and their ';'-separated
			// task uid lists share an entry. For example, portion uidDoc "d1;d2" matches a line
			// with doc_uid "d2".
			if(portionTask.uidPortionTask != null)
			{
				this.portionTask = portionTask;

				// Starting at -1 with the increment before the test leaves operationIndex on the
				// matched line when the loop breaks.
				operationIndex = -1;

				for(WareLine op : taskData.OperationData)
				{
					this.operationIndex++;

					List<String> freshDoc_uid = Arrays.asList(this.portionTask.uidDoc.split(";"));
					List<String> tempDoc_uid = Arrays.asList(op.doc_uid.split(";"));

					List<String> freshGuid_Task_Tare = Arrays.asList(op.guid_Task_Tare.split(";"));
					List<String> tempGuid_Task_Tare = Arrays.asList(this.portionTask.uidTask.split(";"));

					boolean uidDocFound = false;
					for(String doc_uid : tempDoc_uid)
					{
						if(freshDoc_uid.contains(doc_uid))
						{
							if(op.good_uid.equals(this.portionTask.goodUid))
							{
								if(op.uidPortionTask.equals(this.portionTask.uidPortionTask))
								{
									boolean uidTaskTerminalFound = false;
									for(String Guid_Task_Tare : freshGuid_Task_Tare)
									{
										if(tempGuid_Task_Tare.contains(Guid_Task_Tare))
										{
											uidTaskTerminalFound = true;
											break;
										}
									}

									if(uidTaskTerminalFound)
									{
										uidDocFound = true;
										break;
									}
								}
							}
						}
					}

					if(uidDocFound)
					{
						operationFound = true;
						break;
					}
				}

				//Если строка не найдена, берётся последняя
				operation = taskData.OperationData[operationIndex];
			}
			else
			{
				String goodUid = operation.good_uid;

				if(isGoodOpened(goodUid))
				{
					int operationIndexTemp = 0;
					for(WareLine operationTemp : taskData.OperationData)
					{
						goodUid = operationTemp.good_uid;

						if(!isGoodOpened(goodUid))
						{
							operationIndex = operationIndexTemp;
							operation = operationTemp;
							break;
						}

						operationIndexTemp++;
					}
				}

				// Then the first accepted portion whose portion uid, good uid and task uid all
				// equal the line's is taken; here the task uid is compared whole, not split.
				for(PortionTask2 portion : taskData.portionTask)
				{
					if(DateUtils.isDateProcessed(portion.dateProcessing))
					{
						if(portion.uidPortionTask.equals(operation.uidPortionTask))
						{
							if(portion.goodUid.equals(operation.good_uid))
							{
								if(portion.uidTask.equals(operation.guid_Task_Tare))
								{
									this.portionTask = portion;
									break;
								}
							}
						}
					}
				}
			}
			// A matched line, or an accepted portion, selects the line. An unaccepted portion that
			// passes checkQty loads its completed state instead.
			if(this.portionTask.uidPortionTask != null)
			{
				if(operationFound)
				{
					selectOperation(operation);
				}
				else if(DateUtils.isDateProcessed(this.portionTask.dateProcessing) && !operationFound)
				{
					selectOperation(operation);
				}
				else if(!DateUtils.isDateProcessed(this.portionTask.dateProcessing) && this.portionTask.checkQty() && !operationFound)
				{
					loadCompletedTask();
				}
			}
		}
		else if(taskData.OperationData.length == 0 && isCompletedTask)
		{
			this.portionTask = portionTask;
			loadCompletedTask();
		}
		else
		{
			SharedPreferences preferences;
			SharedPreferences.Editor editor;
			preferences = activity.getContext().getSharedPreferences("ALREADY_OPENED", Context.MODE_PRIVATE);
			editor = preferences.edit();
			editor.clear();
			editor.apply();
			finished = true;
			((TasksListSynetorActivity) activity.listener).showOperations(activity.model.taskData);
			FragmentManager fragmentManager = activity.getActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(activity.getActivity().getSupportFragmentManager().findFragmentByTag("operationMovingSynetorFragment"));
			transaction.commit();
		}

		// Reads the operation field, which is the line set by selectOperation.
		if(!settings.use_serial_numbers || !this.operation.has_serial_numbers)
		{
			usesSerialNumbers = false;
		}
		else
		{
			usesSerialNumbers = true;
		}

		busy = false;
	}

	//Открытие серийных номеров
	public final void openSerialNumbers()
	{
		// When this check returns false, a message is shown and the serial screen is not opened.
		boolean curentSelectGoodValidated = android.support.v4.media.session.a_2.d(qtyFact, serialNumberList.size(), scannedSerials, operation.good_uid);
		if(!curentSelectGoodValidated)
		{
			c.showMessage(2131886300, activity.getContext());
			return;
		}

		// Describes the line's good for the serial screen, including its serial, shelf-life and
		// weight flags.
		WareInfo ware = new WareInfo();
		ware.WareUID = operation.good_uid;
		ware.WareName = operation.good_name;
		ware.Qty = operation.record_count;

		ware.accountingSerialNumber = operation.has_serial_numbers;
		ware.hasShelfLife = operation.has_shelf_life;
		ware.isSeriable = operation.is_seriable;
		ware.isSOF = operation.isSOF;
		ware.isAverageWeight = operation.is_average_weight;
		ware.defaultTypeSN = operation.defaultTypeSN;

		if(!operation.series.equals(""))
		{
			ware.Series = operation.series;
		}
		else
		{
			ware.Series = "";
		}

		// An invalid shelf_life is replaced by the fixed minimal date string.
		ware.ShelfLife = DateUtils.isValidDate(operation.shelf_life) ? operation.shelf_life : "0001-01-01T00:00:00";

		// Serials entered earlier, the barcode-derived serials, the lines and the barcode data all
		// travel as JSON extras, and the result comes back under request code 101.
		Intent intent = new Intent(activity.getContext(), ControlSerialNumbers.class);
		Bundle bundle = new Bundle();
		bundle.putString("ware", c.toJson(ware));
		bundle.putBoolean("inventoryMode", false);
		bundle.putString("currentSettings", c.toJson(settings));
		bundle.putDouble("record_count", operation.record_count);
		bundle.putString("operationCode", "ОтгрузкаОтбор");
		bundle.putString("operationData", c.toJson(taskData.OperationData));
		bundle.putString("currentScanSerialNumberData", c.toJson(currentSerials));//сохраняем введённыее ранее с/н
		bundle.putString("serialNumberFromBarCode", serialFromBarcode);//штрихкод нового с/н
		bundle.putStringArrayList("serialNumberFromBarCodeArray", serialNumberList);//штрихкод нового с/н
		bundle.putString("barcodeData", c.toJson(taskData.BarcodeData));
		bundle.putString("settingsBarcode", c.toJson(taskData.SettingsBarcode));
		intent.putExtras(bundle);

		activity.startActivityForResult(intent, 101);

		// Cleared after launch so that the next scan starts without the serials already sent.
		serialFromBarcode = "";
		serialNumberList = new ArrayList<>();
	}

}
