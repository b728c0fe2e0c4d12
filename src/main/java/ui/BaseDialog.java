package ui;

/**
 * Common base of the shared ActionDialog and EmptyDialog instances; they add no members.
 */
public abstract class BaseDialog {}
