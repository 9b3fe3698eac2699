/*
 * Parcelable record of five strings for an item unit, so it can be passed between Android
 * components; equality and hashing use uid alone.
 */
package com.norlanix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ItemUnitInfo implements Parcelable {

  public static final Creator<ItemUnitInfo> CREATOR = new Creator<ItemUnitInfo>() {
    @Override
    public ItemUnitInfo createFromParcel(Parcel in) {
      return new ItemUnitInfo(in);
    }

    @Override
    public ItemUnitInfo[] newArray(int size) {
      return new ItemUnitInfo[size];
    }
  };
  private final String uid;
  private final String code;
  private final String name; //наименование
  private final String view;
  private final String unit;

  /**
   * Reads in the same order writeToParcel writes (uid, code, name, view, unit); changing only one
   * of the two orders would put values into the wrong fields.
   */
  public ItemUnitInfo(Parcel in) {
    uid = in.readString();
    code = in.readString();
    name = in.readString();
    view = in.readString();
    unit = in.readString();
  }

  public String getCode() {
    return this.code;
  }

  public String getUid() {
    return uid;
  }

  public String getUnit() {
    return unit;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final ItemUnitInfo item = (ItemUnitInfo) o;
    // Only uid is compared, matching hashCode, so two items with the same uid but different names
    // or units count as duplicates in sets and maps.
    return uid.equals(item.uid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(uid);
  }

  @Override
  public String toString() {
    // Uses name plus the unit in parentheses when view is empty; for example, name "Milk" and unit
    // "l" give "Milk (l)".
    return view.isEmpty() ? name + " (" + unit + ")" : view;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(uid);
    dest.writeString(code);
    dest.writeString(name);
    dest.writeString(view);
    dest.writeString(unit);
  }
}
