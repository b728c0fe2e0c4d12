package state;

/** The application-wide browser state held by BrowserApp. */
public final class BrowserState {
}
