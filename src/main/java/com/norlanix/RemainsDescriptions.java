package com.norlanix;

import base.WareKeyBase;

import java.util.Arrays;
import java.util.List;

/**
 Класс `RemainsDescriptions` представляет информацию об остатках и документарных описаниях.

 Основные переменные и поля:
 - `remains` - список объектов `CargoItem`, представляющих информацию об остатках.
 - `documentDescriptions` - список объектов `DocumentItem`, представляющих документарные описания.

 Основные методы и функциональность:
 - Хранение списков остатков и документарных описаний.
 - Методы для получения списков остатков и документарных описаний.
 - Методы для сравнения объектов, построения хеш-кода и строкового представления.

 Основные задачи класса:
 - Хранение и предоставление информации об остатках и документарных описаниях.
 */
public final class RemainsDescriptions extends WareKeyBase {
   private final List<CargoItem> remains;
   private final List<DocumentItem> documentDescriptions;

   /**
    * Keeps the given lists as passed, so later changes to them show through the accessors.
    */
   public RemainsDescriptions(List<CargoItem> list, List<DocumentItem> list2) {
      this.remains = list;
      this.documentDescriptions = list2;
   }

   public List<DocumentItem> documentDescriptions() {
      return this.documentDescriptions;
   }

   /**
    * Equal only to an object of exactly this class, not a subclass, whose two lists are equal. Two
    * null lists count as equal.
    */
   @Override // java.lang.Object
   public final boolean equals(Object obj) {
      if (obj == null) {
         return false;
      }
      Class<?> objClass = obj.getClass();
      if (RemainsDescriptions.class != objClass) {
         return false;
      }
      return Arrays.equals(new Object[]{this.remains, this.documentDescriptions}, new Object[]{((RemainsDescriptions) obj).remains, ((RemainsDescriptions) obj).documentDescriptions});
   }

   /**
    * Hashes the same two lists that equals compares, offset by the class hash, so equal objects
    * get equal hashes.
    */
   @Override // java.lang.Object
   public final int hashCode() {
      return RemainsDescriptions.class.hashCode() + (Arrays.hashCode(new Object[]{this.remains, this.documentDescriptions}) * 31);
   }

   public List<CargoItem> remains() {
      return this.remains;
   }

   /**
    * Produces "RemainsDescriptions[remains=..., documentDescriptions=...]". Names and values are
    * paired by position, so both arrays must keep the same order.
    */
   @Override // java.lang.Object
   public final String toString() {
      Object[] fieldValues = {this.remains, this.documentDescriptions};
      String[] fieldNames = "remains;documentDescriptions".length() == 0 ? new String[0] : "remains;documentDescriptions".split(";");
      StringBuilder append = new StringBuilder().append(RemainsDescriptions.class.getSimpleName()).append("[");
      for (int fieldIndex = 0; fieldIndex < fieldNames.length; fieldIndex++) {
         append.append(fieldNames[fieldIndex]).append("=").append(fieldValues[fieldIndex]);
         if (fieldIndex != fieldNames.length - 1) {
            append.append(", ");
         }
      }
      return append.append("]").toString();
   }
}
