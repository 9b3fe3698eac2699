package com.norlanix;

/**
 * The device's current work context sent with a call request: cell, document, container,
 * counterparty, work type and path code.
 */
public class DeviceParams {
    final String cellUid;
    final String documentUid;
    final String containerUid;
    final String counterpartyUid;
    final String workType;
    final String pathCode;

    public DeviceParams(String cellUid, String documentUid, String containerUid, String counterpartyUid, String workType, String pathCode) {
        this.cellUid = cellUid;
        this.documentUid = documentUid;
        this.containerUid = containerUid;
        this.counterpartyUid = counterpartyUid;
        this.workType = workType;
        this.pathCode = pathCode;
    }
}
