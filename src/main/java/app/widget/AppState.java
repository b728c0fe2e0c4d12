/*
 * Holds a static instance slot and an untyped items list, neither initialized here.
 */
package app.widget;

import java.util.ArrayList;

import app.util.CompatHelper;

public final class AppState extends CompatHelper {
    public static AppState instance;
    public ArrayList items;
}
