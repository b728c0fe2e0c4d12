package billing;

import java.util.List;

/** The queried product details; getFirstSku reads the first. */
public class AdapterHolder {
    public List products;
}
