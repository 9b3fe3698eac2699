package com.norlanix;

public class UnitArrayHolder extends BaseResponse {
    public WareInfo[] value;

    @Override
    public WareInfo[] getValue() {
        return this.value;
    }
}
