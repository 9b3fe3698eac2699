/*
 * Predicate over OperationSetting entries that keeps those belonging to the current operation of
 * one of three screens, chosen by the action id. Id 0 compares against OperationControl.operation,
 * id 1 against OperationMoving.currentOperation, and any other id against
 * OperationReplacement.currentLine, each through settings_id. The and, or and negate overrides
 * only delegate to the interface defaults, so every id combines the same way.
 */
package com.norlanix;



import app.ui2.BaseActivity;
import java.util.List;
import java.util.function.Predicate;

public final class SettingsPredicate implements Predicate {
    public final int actionId;
    public final BaseActivity target;
    public final boolean includePredefined;
    public final List names;

    /**
     * The target is cast to the screen type matching the id inside test, so a mismatched screen
     * fails there, not here.
     */
    public SettingsPredicate(BaseActivity containerOwner, boolean includePredefined, List names, int i) {
        this.actionId = i;
        this.target = containerOwner;
        this.includePredefined = includePredefined;
        this.names = names;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        int i = this.actionId;
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate negate() {
        switch (this.actionId) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        int i = this.actionId;
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        // Non-OperationSetting items fail with ClassCastException.
        OperationSetting operationSetting = (OperationSetting) item;
        switch (this.actionId) {
            case 0:
                int i = OperationControl.initialValue;
                OperationControl operationControl = (OperationControl) this.target;
                // When includePredefined is false, names is ignored. When it is true, the
                // predefined name must also be in names: for example, with names ["A"], a setting
                // with the matching id and name "B" is rejected.
                return operationSetting.settings_id == operationControl.operation.settings_id && (!this.includePredefined || this.names.contains(operationSetting.namePredefinedOperationPS));
            case 1:
                int i2 = OperationMoving.MODE_NONE;
                OperationMoving operationMoving = (OperationMoving) this.target;
                return operationSetting.settings_id == operationMoving.currentOperation.settings_id && (!this.includePredefined || this.names.contains(operationSetting.namePredefinedOperationPS));
            default:
                int i3 = OperationReplacement.NO_FLAG;
                OperationReplacement operationReplacement = (OperationReplacement) this.target;
                return operationSetting.settings_id == operationReplacement.currentLine.settings_id && (!this.includePredefined || this.names.contains(operationSetting.namePredefinedOperationPS));
        }
    }
}
