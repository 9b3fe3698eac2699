package com.google.android.gms.internal.clearcut;

import app.rpc.BinderStub;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Stand-in for the binder callback of the Play-services clearcut logger (an obfuscated internal
 * class of play-services-clearcut, not served here): c is the pending result that the logged
 * event's status completes.
 */
public abstract class A0_2 extends BinderStub {
    public BasePendingResult<Status> c;

    public A0_2() {
        super();
    }
}
