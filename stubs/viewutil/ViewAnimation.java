// Stand-in for the library view-animation internal named by BackgroundTask's kind 5 constructor
// (not stored there); no job of the app reaches it.
package viewutil;

public final class ViewAnimation {
}
