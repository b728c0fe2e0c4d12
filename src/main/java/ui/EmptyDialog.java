/*
 * Declares a BaseDialog subclass that adds no members of its own.
 */
package ui;

public final class EmptyDialog extends BaseDialog {}
