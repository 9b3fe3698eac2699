/*
 * Mutable data holder; id is null until it is assigned.
 */
package stock;

/**
 * A stock line, identified by its id.
 */
public class StockLine {
    public String id;
}
