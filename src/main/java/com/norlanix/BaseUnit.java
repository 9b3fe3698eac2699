/*
 * A reference to a unit identified by uid, with a display name and an optional predefined name. A
 * blank uid and the EMPTY_UID string both count as empty. Equality, hashing and isEmpty follow
 * that rule, so every empty reference behaves as one key in hash collections, and toString shows
 * the name or "".
 */
package com.norlanix;

import android.text.TextUtils;

import java.util.Objects;

import java.util.List;

public class BaseUnit {
   public String uid;
   public String name;
   public static final String EMPTY_UID = "00000000-0000-0000-0000-000000000000";
   public String predefinedName;

   public BaseUnit(String uid, String name, String predefinedName) {
      this.uid = uid;
      this.name = name;
      this.predefinedName = predefinedName;
   }

   public static boolean matchesUid(String uid, BaseUnit unit) {
      return BaseUnit.isUidEqual(uid, unit);
   }

   /**
    * Returns a unit whose uid equals the given uid, or null when none matches. Matching uses
    * Objects.equals, so a null uid matches a unit whose uid is also null.
    */
   public static BaseUnit findRefByUid(List<BaseUnit> unitRefs, String uid) {
      return unitRefs.stream().filter(unitRef -> BaseUnit.matchesUid(uid, unitRef)).findAny().orElse(null);
   }

   private static boolean isUidEqual(String uid, BaseUnit unit) {
      return Objects.equals(unit.uid, uid);
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null || this.getClass() != obj.getClass()) {
         return false;
      }
      BaseUnit unitRef = (BaseUnit)obj;
      // A null uid equals another null uid here. Otherwise two different uids are equal only when
      // both are empty.
      if (Objects.equals(uid, unitRef.uid)) {
         return true;
      }
      // Two empty references are equal whether the uid is blank or the empty GUID
      return this.isEmpty() && (TextUtils.isEmpty(unitRef.uid) || "00000000-0000-0000-0000-000000000000".equals(unitRef.uid));
   }

   @Override
   public int hashCode() {
      // Empty units hash as if their uid were null, so blank and EMPTY_UID references that equals
      // treats as equal also share one hash code.
      return Objects.hash(isEmpty() ? null : uid);
   }

   public boolean isEmpty() {
      return TextUtils.isEmpty(uid) || "00000000-0000-0000-0000-000000000000".equals(uid);
   }

   @Override
   public String toString() {
      return name != null ? name : "";
   }

    public BaseUnit(String uid, String name) {
        this(uid, name, null);
    }

    public BaseUnit(String uid) {
        this(uid, "", null);
    }

    /**
     * Copies the three fields of the given reference into a new BaseUnit.
     */
    public BaseUnit(BaseUnit ref) {
        this(ref.uid, ref.name, ref.predefinedName);
    }
}
