/*
 * Builds a fixed set of shared adapter entries once, at class initialization, each tying a Java
 * type to a factory object. TypeEntry pairs one class with a factory, and PrimitiveEntry ties a
 * primitive type and its wrapper class to a single factory. Some factories are exposed alone, with
 * no type attached. Class, BitSet, the three atomic types and Currency get factories wrapped in
 * NullSafeFactory; the rest use theirs directly. The class is abstract with only static members,
 * so callers use these fields directly.
 */
package app.typeadapters;

import com.google.gson.JsonElement;
import json.NullSafeFactory;
import json.TypeFactory;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public abstract class TypeAdapters {
   public static final TypeEntry classAdapter;
   public static final TypeEntry bitSetAdapter;
   public static final TypeFactory booleanFactory;
   public static final PrimitiveEntry booleanAdapter;
   public static final PrimitiveEntry byteAdapter;
   public static final PrimitiveEntry shortAdapter;
   public static final PrimitiveEntry integerAdapter;
   public static final TypeEntry atomicIntegerAdapter;
   public static final TypeEntry atomicBooleanAdapter;
   public static final TypeEntry atomicIntegerArrayAdapter;
   public static final TypeFactory numberFactory;
   public static final PrimitiveEntry characterAdapter;
   public static final TypeFactory stringFactory;
   public static final TypeFactory stringBuilderFactory;
   public static final TypeFactory stringBufferFactory;
   public static final TypeEntry stringAdapter;
   public static final TypeEntry stringBuilderAdapter;
   public static final TypeEntry stringBufferAdapter;
   public static final TypeEntry urlAdapter;
   public static final TypeEntry uriAdapter;
   public static final TypeEntry inetAddressAdapter;
   public static final TypeEntry uuidAdapter;
   public static final TypeEntry currencyAdapter;
   public static final TypeEntryFactory localeAdapter;
   public static final TypeEntry localeAdapterEntry;
   public static final TypeFactory calendarFactory;
   public static final TypeEntry enumAdapter;
   public static final AdapterHolder jsonElementAdapter;

   static {
      Class type = Class.class;
      TypeFactory factory = new TypeFactory(13);
      NullSafeFactory nullSafe = new NullSafeFactory(factory, 2);
      classAdapter = new TypeEntry(type, nullSafe, 0);
      Class otherType = BitSet.class;
      factory = new TypeFactory(23);
      nullSafe = new NullSafeFactory(factory, 2);
      bitSetAdapter = new TypeEntry(otherType, nullSafe, 0);
      // This TypeFactory(24) is the one booleanAdapter uses; booleanFactory is a separate
      // TypeFactory(25).
      factory = new TypeFactory(24);
      booleanFactory = new TypeFactory(25);
      type = Boolean.TYPE;
      booleanAdapter = new PrimitiveEntry(type, Boolean.class, factory);
      factory = new TypeFactory(26);
      type = Byte.TYPE;
      byteAdapter = new PrimitiveEntry(type, Byte.class, factory);
      factory = new TypeFactory(27);
      type = Short.TYPE;
      shortAdapter = new PrimitiveEntry(type, Short.class, factory);
      factory = new TypeFactory(28);
      type = Integer.TYPE;
      integerAdapter = new PrimitiveEntry(type, Integer.class, factory);
      type = AtomicInteger.class;
      // Atomic types use AtomicAdapterFactory instead, with argument 1 for AtomicInteger and 0 for
      // AtomicBoolean.
      AtomicAdapterFactory atomicFactory = new AtomicAdapterFactory(1);
      nullSafe = new NullSafeFactory(atomicFactory, 2);
      atomicIntegerAdapter = new TypeEntry(type, nullSafe, 0);
      type = AtomicBoolean.class;
      atomicFactory = new AtomicAdapterFactory(0);
      nullSafe = new NullSafeFactory(atomicFactory, 2);
      atomicBooleanAdapter = new TypeEntry(type, nullSafe, 0);
      type = AtomicIntegerArray.class;
      factory = new TypeFactory(3);
      nullSafe = new NullSafeFactory(factory, 2);
      atomicIntegerArrayAdapter = new TypeEntry(type, nullSafe, 0);
      numberFactory = new TypeFactory(4);
      factory = new TypeFactory(7);
      type = Character.TYPE;
      characterAdapter = new PrimitiveEntry(type, Character.class, factory);
      // stringAdapter uses this TypeFactory(8). It does not use stringFactory,
      // stringBuilderFactory or stringBufferFactory, which are built alongside it and held as
      // separate fields.
      factory = new TypeFactory(8);
      stringFactory = new TypeFactory(9);
      stringBuilderFactory = new TypeFactory(10);
      stringBufferFactory = new TypeFactory(11);
      stringAdapter = new TypeEntry(String.class, factory, 0);
      otherType = StringBuilder.class;
      factory = new TypeFactory(12);
      stringBuilderAdapter = new TypeEntry(otherType, factory, 0);
      type = StringBuffer.class;
      factory = new TypeFactory(14);
      stringBufferAdapter = new TypeEntry(type, factory, 0);
      type = URL.class;
      factory = new TypeFactory(15);
      urlAdapter = new TypeEntry(type, factory, 0);
      type = URI.class;
      factory = new TypeFactory(16);
      uriAdapter = new TypeEntry(type, factory, 0);
      type = InetAddress.class;
      factory = new TypeFactory(17);
      // InetAddress passes 1 as the last TypeEntry argument where most entries pass 0; enumAdapter
      // does the same.
      inetAddressAdapter = new TypeEntry(type, factory, 1);
      type = UUID.class;
      factory = new TypeFactory(18);
      uuidAdapter = new TypeEntry(type, factory, 0);
      type = Currency.class;
      factory = new TypeFactory(19);
      nullSafe = new NullSafeFactory(factory, 2);
      currencyAdapter = new TypeEntry(type, nullSafe, 0);
      factory = new TypeFactory(20);
      // localeAdapter is a TypeEntryFactory built on TypeFactory(20), separate from the
      // Locale.class entry that follows with its own factory.
      localeAdapter = new TypeEntryFactory(2, factory);
      type = Locale.class;
      factory = new TypeFactory(21);
      localeAdapterEntry = new TypeEntry(type, factory, 0);
      calendarFactory = new TypeFactory(22);
      type = JsonElement.class;
      // enumAdapter registers JsonElement.class and shares the very factory object stored in
      // calendarFactory.
      enumAdapter = new TypeEntry(type, calendarFactory, 1);
      // jsonElementAdapter is built from AdapterHolder(2) alone, with no class argument.
      jsonElementAdapter = new AdapterHolder(2);
   }
}
