/*
 * Declares one no-argument callback method, run2, for callers to implement.
 */
package app.util2;

public interface Callback {

    public void run2();

}
