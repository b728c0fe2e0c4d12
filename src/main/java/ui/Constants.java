/*
 * Holds one TaggedAction created once, when the class initializes.
 */
package ui;

import app.browser.callback.TaggedAction;

public abstract class Constants {
    
    public static final TaggedAction pool = new TaggedAction(3);
    
}
