package app.datastore.core;

/**
 * Single-method interface, so an adapter or lambda can serve as the transform.
 */
public interface DataTransform {
    Object transform(Data data);
}
