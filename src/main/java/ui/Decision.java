/*
 * Enumerates exactly two outcomes, PROCEED and CANCEL, in that order.
 */
package ui;

public enum Decision {
    
    PROCEED,
    CANCEL,
    
}
