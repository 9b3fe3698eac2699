/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package com.norlanix;

public abstract class BaseEntity {
}
