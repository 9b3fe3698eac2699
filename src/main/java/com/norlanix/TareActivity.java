/*
 * Lets the user set tare quantities for a container within a document operation. onCreate reads
 * the operation, document id, container barcode, title and container properties from the intent,
 * requests the tare list with GetTare and shows it below a header row. submitMovement counts the
 * rows with a positive quantity, and when there is at least one, it sends all rows with
 * MakeMovementTare. The screen finishes when that call returns a non-null result. The adapter
 * built in onCreate is what submitMovement reads, so it only finds rows if GetTare succeeded.
 */
package com.norlanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.MultiTypeAdapter;
import app.ui2.BaseActivity;

import com.norlanix.view.TextInputEditTextWMS;

import java.util.ArrayList;
import java.util.Collections;

public class TareActivity extends BaseActivity {

    public static final int DEFAULT_MODE=0;

    public String operation;
    public ArrayList containerProperties;
    public MultiTypeAdapter tareAdapter;
    public String docUid;
    public String containerBarcode;
    public TextInputEditTextWMS barcodeInput;
    public ListView listView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tare);

        Window window=getWindow();
        // The soft keyboard stays hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Intent intent=getIntent();
        operation=intent.getStringExtra("op");
        docUid=intent.getStringExtra("DocUID");
        containerBarcode =intent.getStringExtra("ContainerBarcode");
        String docTitle=intent.getStringExtra("DocTitle");

        containerProperties=intent.getParcelableArrayListExtra("containerPropArray");
        // A missing extra becomes an empty list, so both requests always get a non-null properties
        // list.
        if (containerProperties==null) containerProperties=new ArrayList<>();

        barcodeInput=findViewById(R.id.barcode_input);
        barcodeInput.setOnKeyListener(new DispatchingKeyListener(8,this));

        TextView textViewDoc=findViewById(R.id.textViewDoc);
        textViewDoc.setText(operation+": "+ containerBarcode +": "+docTitle);

        listView=findViewById(R.id.list_view);
        listView.setItemsCanFocus(true);

        Button saveButton=findViewById(R.id.submit_button);
        saveButton.setOnClickListener(new ViewClickDispatcher(18,this));
        saveButton.setOnTouchListener(new TareTouchListener(this));

        ContainerOperationRequest parameters= new ContainerOperationRequest(operation,docUid, containerBarcode, containerProperties);

        ProductArrayResult arraySettings=new ProductArrayResult();
        // A null result skips the list setup, which leaves tareAdapter null.
        arraySettings=(ProductArrayResult) androidx.activity.result.c.fetchOrShowError("GetTare",parameters, ProductArrayResult.class,true,this);

        if (arraySettings!=null){

            TareInfo3[] values1=arraySettings.getValue();
            ArrayList<TareInfo3> adapterList=new ArrayList<>();
            // getValue must return a non-null array, because addAll throws on null.
            Collections.addAll(adapterList,values1);
            View header_view=getLayoutInflater().inflate(R.layout.activity_tare_row_header, listView, false);
            // The header is added only when the list has none, and it cannot be selected.
            if (listView.getHeaderViewsCount()==0) {
                listView.addHeaderView(header_view, null, false);
            }

            tareAdapter=new MultiTypeAdapter(this,adapterList);
            listView.setAdapter(tareAdapter);

        }
    }

    public final void submitMovement() {

        int selectedCount=0;
        // With no adapter, nothing is counted, so the empty-quantity dialog appears.
        if (tareAdapter!=null) for (Object tareInfo: (ArrayList)tareAdapter.items){
            TareInfo3 curTareInfo=(TareInfo3)tareInfo;
            // intValue drops any fraction, so a quantity below 1, such as 0.5, is not counted,
            // while 2.7 counts as 2.
            if (curTareInfo.Qty.intValue()>0) selectedCount++;
        }

        if (selectedCount==0) {
            androidx.activity.result.c.showInfoDialog( getString(R.string.tare_qty_empty), this);
            return;
        }

        // The full item list is sent along with the count of positive rows, and rows with zero
        // quantity are not filtered out.
        TareOperationData parameters= new TareOperationData(operation,docUid, containerBarcode, (ArrayList)tareAdapter.items, selectedCount, containerProperties);

        BooleanResult2 execResult=new BooleanResult2();
        execResult=(BooleanResult2) androidx.activity.result.c.fetchOrShowError("MakeMovementTare",parameters, BooleanResult2.class,true,this);
        // The screen stays open when the call gives no result.
        if (execResult!=null){
            finish();
        }
    }
}
