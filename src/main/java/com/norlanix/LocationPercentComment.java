/*
 * Plain holder with public fields pairing a location with a percent and a comment.
 */
package com.norlanix;

public class LocationPercentComment {

  public Double Percent;
  public String Comment;
  public String Location;
}
