/*
 * Describes one selectable operation setting: identifiers, a display name, a kit restriction, a
 * predefined value and a quantity-limit flag. All fields are non-final, and all but
 * namePredefinedOperationPS are package-private.
 */
package com.norlanix;

public class OperationSetting{
    String uidOperationSetting;

    String uidOperationPS;
    String nameOperationPS;
    //Запретить использовать на строке с KitGUID
    boolean disableForKit;
    //идентификатор настройки
    int settings_id;
    //Предзаполненное значение ПС
    public String namePredefinedOperationPS;
    //ограничить количество доступным значением
    boolean limitQuantity;
    public OperationSetting(String uidOperationSetting,
                            String uidOperationPS,
                            String nameOperationPS,
                            boolean disableForKit,
                            int settings_id,
                            String namePredefinedOperationPS,
                            boolean limitQuantity){
        this.uidOperationSetting = uidOperationSetting;
        this.uidOperationPS = uidOperationPS;
        this.nameOperationPS = nameOperationPS;
        this.disableForKit = disableForKit;
        this.settings_id = settings_id;
        this.namePredefinedOperationPS = namePredefinedOperationPS;
        this.limitQuantity = limitQuantity;
    }
    @Override
    public String toString() {
        // ActionClickListener treats an empty result as no selection. A null name makes its
        // toString().isEmpty() check throw NullPointerException.
        return nameOperationPS;
    }
}
