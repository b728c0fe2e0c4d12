// Stand-in for kotlinx-serialization's Json instance as ActionRunner(0) reads it over the app's
// TypeDescriptor copy: only the case-insensitive-enum switch (off by default).
package json;

public class Settings {
    public final Configuration configuration = new Configuration();

    public static class Configuration {
        public boolean caseInsensitiveEnums;
    }
}
