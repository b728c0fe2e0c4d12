/*
 * Wraps one present value, built from a String, with value-based equality, hashing and text form.
 */
package app.util2;

public final class SomeOption extends Option {

    public final Object value;

    public SomeOption(final String value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SomeOption)) {
            return false;
        }
        final SomeOption someOption = (SomeOption) obj;
        // Two instances are equal when Intrinsics.areEqual accepts both wrapped values.
        return kotlin.jvm.internal.Intrinsics.areEqual(value, someOption.value);
    }

    @Override
    public int hashCode() {
        final Object some = value;
        // A null value hashes to 0, which matches equals treating two null-wrapping instances as
        // equal.
        return (some == null) ? 0 : some.hashCode();
    }

    @Override
    public String toString() {
        // For new SomeOption("abc") this builds "Some(some=abc)"; a null value prints as
        // "Some(some=null)".
        final StringBuilder builder = new StringBuilder();
        builder.append("Some(some=");
        builder.append(value);
        builder.append(")");
        return builder.toString();
    }
}
