// Stands in for the obfuscated library settings type t4.Settings that model.Settings2 holds; no
// member of it is used.
package t4;

public final class Settings {}
