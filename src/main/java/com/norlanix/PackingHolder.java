package com.norlanix;

public class PackingHolder extends BaseResponse {
    public RemainsDescriptions value;

    @Override
    public RemainsDescriptions getValue() {
        return this.value;
    }
}
