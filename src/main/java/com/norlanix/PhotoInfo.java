/*
 * Data holder with one public int field, which is zero until set.
 */
package com.norlanix;

public class PhotoInfo {

  //количество фото
  public int numberOfPhotos;
}
