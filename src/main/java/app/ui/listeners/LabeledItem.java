/*
 * Extends BaseItem with a label: an item equals only one of the same class that is equal as a
 * BaseItem and has an equal label, two nulls matching; the hash mixes both.
 */
package app.ui.listeners;

import java.util.Objects;

public final class LabeledItem extends BaseItem {
  public String label;

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    LabeledItem that = (LabeledItem) obj;
    return Objects.equals(label, that.label);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(super.hashCode(), label);
  }
}
