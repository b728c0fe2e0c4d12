// Stand-in for emoji2's FontRequestEmojiCompatConfig font loader internals (package-private in the library, R8 names).
package app.storage;

public class DownloadStorage {
}
