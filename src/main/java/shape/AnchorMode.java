/*
 * Enum with two constants, PERCENT and INDEX, and no fields or behavior.
 */
package shape;

public enum AnchorMode {
    PERCENT,
    INDEX;
}
