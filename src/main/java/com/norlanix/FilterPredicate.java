/*
 * Predicate whose test depends on the type fixed at construction and compares elements against the
 * current state of an OperationCellContainerControl. Types 0 and 1 keep cargo place records whose
 * number equals the control's cargoPlaceNumber. Any other type keeps ware lines whose source
 * location barcode equals the control's fromLocation.locBC.
 */
package com.norlanix;

import java.util.Objects;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final OperationCellContainerControl control;
    
    public FilterPredicate(OperationCellContainerControl value, final int type) {
        this.type = type;
        
        control = value;
    }
    
    public final int type;
    
    @Override
    public final boolean test(Object obj) {
        var control = this.control;
        
        switch (type) {
            case 1:
                {
                    var target = (CargoPlaceRecord) obj;

                    int flagConstant = OperationCellContainerControl.REQUEST_CODE;
                    // Objects.equals lets null match null, and an element of another class throws
                    // ClassCastException at the cast above.
                    return Objects.equals(target.numberCargoPlace, control.cargoPlaceNumber);
                }
            
            default:
                {
                    var target = (ContainerWareLine) obj;

                    int flagConstant = OperationCellContainerControl.REQUEST_CODE;
                    return Objects.equals(target.location_from_bc, control.fromLocation.locBC);
                }
            
            case 0:
                {
                    var target = (CargoPlaceRecord) obj;

                    int flagConstant = OperationCellContainerControl.REQUEST_CODE;
                    return Objects.equals(target.numberCargoPlace, control.cargoPlaceNumber);
                }
        }
    }
}
