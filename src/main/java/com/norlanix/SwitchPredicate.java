package com.norlanix;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.util.function.Predicate;

/**
 Класс SwitchPredicate используется для определения предикатов (условий), которые используются в операциях фильтрации, поиска и проверки соответствия.

 Основные методы:
 - test(Object t): проверяет соответствие объекта условиям предиката.
 - and(Predicate other): создает новый предикат, который является конъюнкцией текущего предиката и другого предиката.
 - or(Predicate other): создает новый предикат, который является дизъюнкцией текущего предиката и другого предиката.
 - negate(): создает новый предикат, который является отрицанием текущего предиката.

 Основные задачи класса:
 - Определение условий для выборки элементов из коллекции.
 */
public final class SwitchPredicate implements Predicate {
   /**
    * kind selects both the test and the cast of target: 0 ControlSerialNumbers, 1
    * ContainerWareLine, 2 OperationContainerMoving, 3 ConcurrentHashMap, 4 OwnedName, any other
    * value PriorityName. A mismatched target throws ClassCastException in test.
    */
   public final Object target;
   public final int kind;

   public SwitchPredicate(int i, Object obj) {
      this.kind = i;
      this.target = obj;
   }

   /**
    * and, negate and or all use the library default composition, whatever the kind.
    */
   @Override
   public final Predicate and(Predicate predicate) {
      switch (this.kind) {
         case 0:
            return Predicate.super.and(predicate);
         case 1:
            return Predicate.super.and(predicate);
         case 2:
            return Predicate.super.and(predicate);
         case 3:
            return Predicate.super.and(predicate);
         case 4:
            return Predicate.super.and(predicate);
         default:
            return Predicate.super.and(predicate);
      }
   }

   @Override
   public final Predicate negate() {
      switch (this.kind) {
         case 0:
            return Predicate.super.negate();
         case 1:
            return Predicate.super.negate();
         case 2:
            return Predicate.super.negate();
         case 3:
            return Predicate.super.negate();
         case 4:
            return Predicate.super.negate();
         default:
            return Predicate.super.negate();
      }
   }

   @Override
   public final Predicate or(Predicate predicate) {
      switch (this.kind) {
         case 0:
            return Predicate.super.or(predicate);
         case 1:
            return Predicate.super.or(predicate);
         case 2:
            return Predicate.super.or(predicate);
         case 3:
            return Predicate.super.or(predicate);
         case 4:
            return Predicate.super.or(predicate);
         default:
            return Predicate.super.or(predicate);
      }
   }

   @Override
   public boolean test(Object obj) {
      switch (this.kind) {
         case 0:
            // Every serial number passes when no ware is set or its WareUID is empty. Otherwise
            // only those whose barcode good_uid equals that WareUID pass.
            SerialNumberData newSN1 = (SerialNumberData) obj;
            ControlSerialNumbers controlSerialNumbers = (ControlSerialNumbers) this.target;
            WareInfo wareInfo = controlSerialNumbers.ware;
            if (wareInfo != null && !wareInfo.WareUID.isEmpty()) {
               WareInfo wareInfo2 = controlSerialNumbers.ware;
               if (!wareInfo2.WareUID.equals(newSN1.BarcodeData.good_uid)) {
                  return false;
               }
            }
            return true;
         case 1:
            GoodMeasure line = (GoodMeasure) obj;
            // Objects.equals treats two null good_uid values as a match.
            return Objects.equals(line.good_uid, ((ContainerWareLine) this.target).good_uid);
         case 2:
            CargoItem cardRemains = (CargoItem) obj;
            OperationContainerMoving operationContainerMoving = (OperationContainerMoving) this.target;
            // A null Location on the item throws NullPointerException.
            return cardRemains.Location.equals(operationContainerMoving.currentOperation.container_from);
         case 3:
            GoodItem snp = (GoodItem) obj;
            // Пропускает только первый элемент с данной парой товар/штрихкод
            if (((ConcurrentHashMap) this.target).putIfAbsent(Objects.hash(snp.good_uid, snp.good_barcode), Boolean.TRUE) != null) {
               return false;
            }
            return true;
         case 4:
            DocumentItem cardRemains1 = (DocumentItem) obj;
            // Matches when the contact equals the target, including when both are null.
            return Objects.equals(cardRemains1.counterpartyContact, (OwnedName) this.target);
         default:
            PriorityName ownedName = (PriorityName) obj;
            // A null element throws NullPointerException.
            return ownedName.equals((PriorityName) this.target);
      }
   }
}
