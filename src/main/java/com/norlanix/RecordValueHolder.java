package com.norlanix;

/**
 Класс `RecordValueHolder` предназначен для хранения значения ответа.

 Основные переменные и поля:
 - `value` - значение ответа типа `LoadingInfo`.

 Переопределяемые методы:
 - `getValue()` - метод для получения значения ответа.
 */
public class RecordValueHolder extends TimedResponseBase {
   public LoadingInfo value;

   /**
    * Returns the stored LoadingInfo, or null while value is unset.
    */
   @Override
   public LoadingInfo getValue() {
      return this.value;
   }
}
