/*
 * Contract for something that can be dismissed and asked whether it is showing.
 */
package app.widget;

public interface Dismissable {
    void dismiss();

    boolean isShowing();
}
