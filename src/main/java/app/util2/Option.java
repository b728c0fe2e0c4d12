package app.util2;

/** A value that may be absent: SomeOption or NoneOption.NONE. */
public abstract class Option {
}
