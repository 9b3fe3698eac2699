package com.norlanix;

/**
 * Plain result holder; unset strings stay null and form_synetor stays false.
 */
public class TaskResult2 {
    public String uidPortionTask; // UID порции задания
    public String operation_id; // ID операции
    public String container; // Контейнер
    public String counterpart; // Контрагент
    public boolean form_synetor;//формировать заказ в дарксторе
    public String operation; // Операция
    public String operation_name; // Наименование операции
    public String orderNumber; // Номер заказа
}
