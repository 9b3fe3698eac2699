/*
 * Receives the step's number, which callers pass starting from 1.
 */
package stock;

/**
 * A step of a list that shows its 1-based number.
 */
public interface StepListener {
    void setNumber(int number);
}
