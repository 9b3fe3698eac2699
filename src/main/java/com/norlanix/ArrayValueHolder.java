package com.norlanix;

/**
 Класс `ArrayValueHolder` предназначен для хранения значения результата запроса.

 Основные переменные и поля:
 - `value` - массив объектов типа `BarcodeTitle`.

 Переопределяемые методы:
 - `getValue()` - метод для получения значения результата запроса (массив объектов типа BarcodeTitle).

 Основные задачи класса:
 - Хранение значения результата запроса в виде массива объектов `BarcodeTitle`.
 */
public class ArrayValueHolder extends ResponseBase {
   public BarcodeTitle[] value;

   /**
    * Returns the array itself rather than a copy, so callers can change its elements. It is null
    * while value is unset.
    */
   @Override
   public Object getValue() {
      return this.value;
   }
}
