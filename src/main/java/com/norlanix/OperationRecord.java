package com.norlanix;

import java.util.List;

/**
 Класс OperationRecord - это модель данных, описывающая информацию об операции записи.

 Основные переменные и поля:
 - wareUid: идентификатор товара.
 - cellBc: штрихкод ячейки.
 - operation: тип операции.
 - recordUid: уникальный идентификатор записи.
 - qty: количество.
 - containerBc: штрихкод контейнера.
 - oldTaskQty: прежнее количество по заданию.
 - newTaskQty: новое количество по заданию.
 - operationHash: хеш операции.
 - works: список работ, связанных с операцией.
 */
@SuppressWarnings("unused")
public class OperationRecord {
   /**
    * Every field is set once in the constructor. works is kept as passed, so later changes to that
    * list show through.
    */
   private final String wareUid;
   private final String cellBc;
   private final String operation;
   private final String recordUid;
   private final double qty;
   private final String containerBc;
   private final double oldTaskQty;
   private final double newTaskQty;
   private final String operationHash;
   private final List<ResourceAssignment> works;

   /**
    * Arguments are positional. qty, oldTaskQty and newTaskQty are all doubles, so swapping them
    * still compiles.
    */
   public OperationRecord(String wareUid, String cellBc, String operation, String recordUid, double qty, String containerBc, double oldTaskQty, double newTaskQty, String operationHash, List<ResourceAssignment> works) {
      this.wareUid = wareUid;
      this.cellBc = cellBc;
      this.operation = operation;
      this.recordUid = recordUid;
      this.qty = qty;
      this.containerBc = containerBc;
      this.oldTaskQty = oldTaskQty;
      this.newTaskQty = newTaskQty;
      this.operationHash = operationHash;
      this.works = works;
   }
}
