/*
 * Response wrapper whose getValue returns the held QualityItem array.
 */
package com.norlanix;

public class QualityArrayHolder extends ResponseBase {
    public QualityItem[] value;

    @Override
    public QualityItem[] getValue() {
        return this.value;
    }
}
