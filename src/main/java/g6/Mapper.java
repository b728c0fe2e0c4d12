package g6;

import io.reactivex.functions.Consumer;

/** Consumer chosen by kind; kind 29 is the error handler of the download screen's event subscription. */
public final class Mapper implements Consumer<Object> {
    public final int kind;

    public Mapper(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 29 && value instanceof Throwable) {
            ((Throwable) value).printStackTrace();
        }
    }
}
