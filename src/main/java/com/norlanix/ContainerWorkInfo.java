/*
 * Holds the data for one container work task: a location CUID, a cargo count, a container, the
 * container list, the work assignments, cargo-space delivery info and a printer name. All of it is
 * set in the constructor, and every field except deliveryInfoCargoSpace is final.
 */
package com.norlanix;

import java.util.Collection;
import java.util.List;

public class ContainerWorkInfo {

  private final String CUIDLocation;

  private final int NumberOfCargo;

  List<CargoSpaceInfo> deliveryInfoCargoSpace;

  private final String Container;

  private final ContainerInfo[] ContainerInfoTb;
  private final List<ResourceAssignment> works;
  private final String printer;

  /**
   * @param CUIDLocation  CUID ячейки
   * @param numberOfCargo количество грузомест
   * @param containers    контейнеры
   * @param works         работы
   */
  public ContainerWorkInfo(String CUIDLocation, int numberOfCargo, String container, Collection<ContainerInfo> containers, List<ResourceAssignment> works, List<CargoSpaceInfo> deliveryInfoCargoSpace, String printerFromSettings) {
    this.CUIDLocation = CUIDLocation;
    NumberOfCargo = numberOfCargo;
    Container = container;
    // The collection is copied into an array here, so later changes to the passed collection do
    // not reach ContainerInfoTb, while works and deliveryInfoCargoSpace keep the lists exactly as
    // passed in.
    ContainerInfoTb = containers.toArray(new ContainerInfo[0]);
    this.works = works;
    this.deliveryInfoCargoSpace = deliveryInfoCargoSpace;
    printer = printerFromSettings;
  }

}
