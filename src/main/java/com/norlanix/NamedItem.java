package com.norlanix;

/**
 Класс NamedItem предоставляет поля и методы, которые хранят информацию об именованном объекте.

 Основные поля:
 - `UID` - уникальный идентификатор объекта.
 - `name` - имя объекта.

 Основные методы:
 - `getUID()` - возвращает UID объекта.
 - `toString()` - возвращает строковое представление объекта (имя).

 Основные задачи класса:
 - Хранение информации об именованном объекте.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class NamedItem {
   private String UID;
   private String name;

   public String getUID() {
      return this.UID;
   }

   // Returns null while name is unset; it does not fall back to UID.
   @Override
   public String toString() {
      return this.name;
   }
}
