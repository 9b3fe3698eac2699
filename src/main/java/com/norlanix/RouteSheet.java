package com.norlanix;

/**
 * A plain holder. Every field is a string, so dates and counts are neither parsed nor checked
 * here.
 */
public class RouteSheet {
    /** номер путевого листа*/
    public String title;
    /**штрихкод путевого листа*/
    public String routesheet_bc;
    /**дата отгрузки*/
    public String shipping_date;
    /**машина и водитель*/
    public String vehicle;
    /**водитель*/
    public String driver;
    /**номер рейса */
    public String direction;
    /**адреса погрузки*/
    public String cellout;
    /**название маршрута, если есть*/
    public String route;
    /**строка с кол-вом заданий и максимальным кол-во грузомест, если есть*/
    public String cargo_qty;

}
