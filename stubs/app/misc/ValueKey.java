// Stand-in for kotlinx-serialization's DescriptorSchemaCache.Key, as the cache copy in
// DelegatingHandler (lookupValue) keys its per-descriptor maps.
package app.misc;

public final class ValueKey {
}
