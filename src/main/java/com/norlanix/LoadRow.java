/*
 * Plain holder for one client's load counts, priority, validity and fact.
 */
package com.norlanix;

public class LoadRow {
   public String client;
   public Integer loaded;
   public Integer notLoaded;
   public Integer priority;
   public boolean isValid;
   public double fact;
}
