package app.browser.callback;

/**
 * An action told apart by its tag; ui.Constants keeps the one built with tag 3.
 */
public final class TaggedAction {

    public final int tag;

    public TaggedAction(int tag) {
        this.tag = tag;
    }

}
