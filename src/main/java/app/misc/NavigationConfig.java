package app.misc;

import java.util.List;

/** The bundled speed-dial presets (assets/home/navigation.json): a version and its items. */
public class NavigationConfig {
    public final int kind;
    public int version;
    public List items;

    public NavigationConfig(int kind, boolean unused) {
        this.kind = kind;
    }
}
