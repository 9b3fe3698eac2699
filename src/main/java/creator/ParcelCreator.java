/*
 * Parcelable.Creator serving thirteen model classes selected by kind, so modelClass and fieldNames
 * must agree for each kind. createFromParcel creates the model with its no-argument constructor
 * and walks the SafeParcel fields up to the object's end. It maps each field id to a public field
 * by name and reads the value according to that field's Java type, going through the nested
 * class's CREATOR for models and model arrays. Reflection failures are rethrown as
 * IllegalStateException.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.userstat.model.Address;
import app.userstat.model.Bounds;
import app.userstat.model.Contact;
import app.userstat.model.Document;
import app.userstat.model.GeoPoint;
import app.userstat.model.KeyValue;
import app.userstat.model.LinkItem;
import app.userstat.model.NameList;
import app.userstat.model.Option;
import app.userstat.model.Report;
import app.userstat.model.Summary;
import app.userstat.model.Tally;
import app.userstat.model.TextPair;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

/**
 * Reads the models of app.userstat.model back from the layout their writeToParcel gives: the
 * fields of the model selected by kind are numbered from 2 in declaration order.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    private Class modelClass() {
        // Kinds 13 to 24 each pick a model; any other kind gives LinkItem.
        switch (this.kind) {
            case 13: return NameList.class;
            case 14: return Document.class;
            case 15: return Bounds.class;
            case 16: return Report.class;
            case 17: return Summary.class;
            case 18: return Option.class;
            case 19: return Contact.class;
            case 20: return Address.class;
            case 21: return GeoPoint.class;
            case 22: return TextPair.class;
            case 23: return Tally.class;
            case 24: return KeyValue.class;
            default: return LinkItem.class;
        }
    }

    /**
     * Names follow field-id order: the first name is id 2, the second id 3, and so on, so
     * inserting or reordering a name shifts every later id.
     */
    private String[] fieldNames() {
        switch (this.kind) {
            case 13: return new String[]{"code", "names"};
            case 14: return new String[]{"version", "code", "description", "level", "points", "option", "tally", "textPair",
                    "keyValue", "link", "geo", "summary", "report", "contact", "payload", "enabled"};
            case 15: return new String[]{"width", "height", "left", "top", "right", "bottom", "visible", "label"};
            case 16: return new String[]{"info", "heading", "author", "sections", "figures", "tags", "lists"};
            case 17: return new String[]{"title", "subtitle", "description", "notes", "footer", "primary", "secondary"};
            case 18: return new String[]{"index", "kind", "caption", "value"};
            case 19: return new String[]{"name", "address", "phone", "email", "city", "region", "postalCode", "country",
                    "website", "fax", "mobile", "note", "company", "department"};
            case 20: return new String[]{"line1", "line2", "town", "district", "province", "nation", "zipCode"};
            case 21: return new String[]{"latitude", "longitude"};
            case 22: return new String[]{"first", "second"};
            case 23: return new String[]{"count", "text"};
            case 24: return new String[]{"key", "value", "order"};
            default: return new String[]{"url", "linkTitle"};
        }
    }

    private static Parcelable.Creator creatorOf(Class type) throws ReflectiveOperationException {
        // CREATOR must be public, since getField finds only public fields; get(null) reads the
        // static value.
        return (Parcelable.Creator) type.getField("CREATOR").get(null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String[] names = fieldNames();
        try {
            // Requires a public no-argument constructor; otherwise the reflective exception ends
            // as IllegalStateException.
            Object model = modelClass().newInstance();
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // Example: for kind 21, a header with id 3 gives index 1, so the value goes into
                // longitude.
                int index = SafeParcelReader.getFieldId(header) - 2;
                if (index < 0 || index >= names.length) {
                    // Ids outside the list, such as 1 or one past the last name, are skipped
                    // whole, so the rest of the object still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                Field field = model.getClass().getField(names[index]);
                // The declared type picks the reader; a type not listed, such as long, float or a
                // List, reaches the last branch, where creatorOf throws and the result is
                // IllegalStateException.
                Class type = field.getType();
                Object value;
                if (type == int.class) {
                    value = SafeParcelReader.readInt(parcel, header);
                } else if (type == boolean.class) {
                    value = SafeParcelReader.readBoolean(parcel, header);
                } else if (type == double.class) {
                    value = SafeParcelReader.readDouble(parcel, header);
                } else if (type == String.class) {
                    value = SafeParcelReader.createString(parcel, header);
                } else if (type == String[].class) {
                    value = SafeParcelReader.createStringArray(parcel, header);
                } else if (type == byte[].class) {
                    value = SafeParcelReader.createByteArray(parcel, header);
                } else if (type.isArray()) {
                    Object[] items = SafeParcelReader.createTypedArray(parcel, header, creatorOf(type.getComponentType()));
                    // The creator's array is copied into a new array of the exact component type,
                    // so field.set accepts it for a field typed as that model's array; a null
                    // array stays null.
                    value = items == null ? null : Array.newInstance(type.getComponentType(), items.length);
                    if (items != null) {
                        System.arraycopy(items, 0, value, 0, items.length);
                    }
                } else {
                    value = SafeParcelReader.createParcelable(parcel, header, creatorOf(type));
                }
                field.set(model, value);
            }
            // Throws when reading has gone past the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Built from the model class, so the array's component type is the model and not Object.
        return (Object[]) Array.newInstance(modelClass(), size);
    }
}
