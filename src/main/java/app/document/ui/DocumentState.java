/*
 * Holds the data of the document being created, shared through WmsController.model. The UI
 * callbacks write it, and so does LoadDataTask from a background thread. The reset branch of
 * DocumentCallback sets every reference field to null, zeroes both totals and clears loaded.
 */
package app.document.ui;

import com.norlanix.ContainerInfo6;
import com.norlanix.DocumentHeader;
import com.norlanix.DocumentType;
import com.norlanix.Location;
import com.norlanix.PriorityName;
import com.norlanix.ProductBatch;
import com.norlanix.ReturnItem;
import com.norlanix.TareInfo2;
import com.norlanix.WareInfo;

import java.util.ArrayList;
import java.util.List;

public final class DocumentState {
	public DocumentType documentType;
	public List receiptOptions;
	public ReturnItem selectedReceipt;
	public List shipmentOptions;
	public PriorityName selectedShipment;
	public DocumentHeader selectedReturn;
	public ArrayList pendingReceipts;
	public ProductBatch receiptDetail;
	public ArrayList pendingDetails;
	public TareInfo2 selectedDetail;
	public List detailList;
	public Location selectedOther;
	public String note;
	public WareInfo product;
	public ContainerInfo6 labelInfo;
	public double totalWeight;
	public double totalQty;
	public ArrayList lines;
	public boolean loaded;
}
