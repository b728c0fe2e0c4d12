package oi;

/** A text source that carries its own text instead of a string resource. */
public interface LiteralText {
    String getText();
}
