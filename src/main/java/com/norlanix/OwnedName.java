package com.norlanix;

import java.util.List;

/**
 * Класс OwnedName расширяет класс BaseUnit и предоставляет поля и методы, которые хранят информацию об объекте имени с владельцем.
 *
 * Основные поля:
 *  - `owner` - владелец объекта типа PriorityName.
 *  - `phones` - список телефонов, связанных с объектом.
 *
 * Основные методы:
 *  - `toString()` - возвращает строковое представление объекта с учетом владельца.
 *
 * Основные задачи класса:
 *  - Хранение информации об объекте имени с владельцем.
 */
public class OwnedName extends BaseUnit {
   public PriorityName owner;
   public List<String> phones;

   public OwnedName(String UID, String name) {
      super(UID, name);
   }

   /**
    * With a non-empty owner this gives "owner, name" using the owner's own toString, for example
    * "Main [2], Office".
    */
   @Override
   public String toString() {
      if (this.owner != null && !this.owner.isEmpty())
         return String.format("%s, %s", this.owner, this.name);
      return this.name;
   }

   /**
    * The first of the contact's own phones or, when it has none, the first of the owner's; null
    * when both lists are empty.
    */
   public String firstPhone() {
      List<String> list = this.phones.isEmpty() ? this.owner.phones : this.phones;
      return list.isEmpty() ? null : list.get(0);
   }
}
