/*
 * Applies a dropdown choice to an OperationControl: the chosen index selects a QualityItem from
 * qualityList, which becomes the control's quality and is shown as the dropdown text.
 */
package com.norlanix;


import java.util.function.IntConsumer;

/**
 * Обработчик выбора позиции в выпадающем списке.
 */
public final class OperationSelectListener implements IntConsumer {

    public final OperationControl control;

    public OperationSelectListener(OperationControl control) {
        this.control = control;
    }

    @Override
    public void accept(int index) {
        control.quality = (QualityItem) control.qualityList.get(index);

        // Passing false sets the text without filtering the dropdown's suggestion list.
        control.statusDropdown.setText(control.quality.toString(), false);
    }

    public final IntConsumer andThen(IntConsumer consumer) {
        return IntConsumer.super.andThen(consumer);
    }
}
