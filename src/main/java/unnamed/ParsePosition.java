/*
 * Enum of three parse positions: BEGINNING, MIDDLE and AFTER_DOT.
 */
package unnamed;

public enum ParsePosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT;
}
