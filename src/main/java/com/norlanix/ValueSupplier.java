/*
 * Supplier that casts the object passed with it according to the kind fixed at construction. Kind
 * 1 gives the first element of a List, kind 0 gives the destination barcode of an OperationMoving,
 * and any other kind gives the first measure ratio of an OperationReplacement.
 */
package com.norlanix;

import java.util.List;
import java.util.function.Supplier;

public final class ValueSupplier implements Supplier {
    public final Object source;
    
    public ValueSupplier(final int selector, Object value) {
        this.kind = selector;
        source = value;
    }
    
    public final int kind;
    
    @Override
    public final Object get() {
        var value = source;
        
        switch (kind) {
            case 1:
                int classConstant = OperationMoving.MODE_NONE;
                
                var items = (List) value;
                // An empty list makes get(0) throw IndexOutOfBoundsException.
                return items.get(0);
                
            default:
                var value2 = (OperationReplacement) value;                
                return value2.measureRatios.get(0);
                
            case 0: {
                var value3 = (OperationMoving) value;
                
                String string;
                // A typed destination wins; a blank input falls back to the current operation's
                // location_to_bc.
                if (value3.destinationInput.isBlank())
                    string = value3.currentOperation.location_to_bc;
                else
                    string = value3.destinationInput.getString();
                
                return string;
            }            
        }
    }    
}
