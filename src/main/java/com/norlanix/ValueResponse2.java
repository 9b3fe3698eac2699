/*
 * Response type whose getValue returns its ContainerInfo4 payload.
 */
package com.norlanix;

public class ValueResponse2 extends ResponseBase {

  public ContainerInfo4 value;
  @Override
  public Object getValue() {
    return this.value;
  }
}
