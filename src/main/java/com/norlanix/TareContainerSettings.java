/*
 * Groups tare container table entries, a simpleChoiceMode flag and a portion task UID; the array
 * is stored by reference, so later changes to it show through.
 */
package com.norlanix;

import com.norlanix.containersPurpose.ContainerPurposeRepository$TableTareContainer;

public class TareContainerSettings {
    public Boolean simpleChoiceMode;
    public ContainerPurposeRepository$TableTareContainer[] tableTareContainer;
    public String uidPortionTask;

    public TareContainerSettings(ContainerPurposeRepository$TableTareContainer[] containerPurposeRepository$TableTareContainerArr, Boolean bool, String str) {
        this.tableTareContainer = containerPurposeRepository$TableTareContainerArr;
        this.simpleChoiceMode = bool;
        this.uidPortionTask = str;
    }
}
