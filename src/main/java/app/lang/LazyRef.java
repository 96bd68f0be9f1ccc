package app.lang;

/**
 * Empty companion marker held by the model classes.
 */
public final class LazyRef {
}
