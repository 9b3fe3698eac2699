/*
 * Data holder for a list of GoodsLine and serial-number records; it has no behavior.
 */
package com.norlanix;

import java.util.ArrayList;
import java.util.List;

public class InventoryResponse {
    public List<GoodsLine> InventoryData;
    public ArrayList<SerialNumberWithNomenclature> serialNumberData;
}
