package com.norlanix;

public class QualityArrayHolder extends BaseResponse {
    public QualityItem[] value;

    @Override
    public QualityItem[] getValue() {
        return this.value;
    }
}
