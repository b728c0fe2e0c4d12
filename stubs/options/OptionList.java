// Stand-in for a renamed library option list (R8 names) that ResultCallbackTask 13 labels; nothing constructs it.
package options;

public class OptionList {
    public String[] names = new String[0];

    public Option getOption(int index) {
        return new Option(names[index]);
    }

    public static final class Option {
        private final String label;

        public Option(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
