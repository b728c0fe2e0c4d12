/*
 * Enumerates three tab modes: FOREGROUND, BACKGROUND and INCOGNITO.
 */
package app.download.video;

public enum TabMode {
	FOREGROUND,
	BACKGROUND,
	INCOGNITO;
}
