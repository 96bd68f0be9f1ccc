/*
 * Decides whether one value passes.
 */
package reactive;

public interface ValueFilter {
  boolean test(Object t);
}
