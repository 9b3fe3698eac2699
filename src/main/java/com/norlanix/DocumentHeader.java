/*
 * Carries a document's header and line lists; toString builds a one-line label from its number,
 * date and counterparty.
 */
package com.norlanix;

import android.text.TextUtils;

import app.gs1.DateUtils;

import java.time.LocalDateTime;

import java.util.List;
import java.util.UUID;

public class DocumentHeader {
    public UUID uid;
    public String numberErp;
    public long number;
    public LocalDateTime date;
    public PriorityName counterparty;
    public Location location;
    public List<TareInfo2> tareLines;
    public List<ProductBatch> lines;

    @Override
    public String toString() {
        // A null or empty numberErp falls back to "#" plus the a_2.p result for number; a null
        // counterparty prints as "null".
        String number = TextUtils.isEmpty(numberErp) ? "#" + android.support.v4.media.session.a_2.p(this.number, "#.######") : numberErp;
        return number + ", " + DateUtils.formatDate(this.date, "dd.MM.yyyy") + " (" + counterparty + ")";
    }
}
