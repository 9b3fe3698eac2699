package com.norlanix;

import java.util.List;

/**
 Класс PriorityName расширяет класс BaseUnit и предоставляет поля и методы, которые хранят информацию об объекте имени с приоритетом.

 Основные поля:
 - `priority` - приоритет объекта.
 - `phones` - список телефонов, связанных с объектом.

 Основные методы:
 - `toString()` - возвращает строковое представление объекта с учетом приоритета.

 Основные задачи класса:
 - Хранение информации об объекте имени с приоритетом.
 */
public class PriorityName extends BaseUnit {
   public int priority;
   public List<String> phones;

   public PriorityName(String uid, String name, int priority) {
      super(uid, name);
      this.priority = priority;
   }

   /**
    * Priority 0 shows only the name. Otherwise the name is left-aligned and padded to 30
    * characters: "Main" with priority 2 gives "Main", then 26 spaces, then " [2]".
    */
   @Override
   public String toString() {
      return priority == 0 ? name : String.format("%-30s", name) + " [" + priority + "]";
   }
}
