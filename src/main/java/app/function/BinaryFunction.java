/*
 * Declares a two-argument function type that takes and returns plain Objects.
 */
package app.function;

public interface BinaryFunction {
  Object apply(Object t, Object u);
}
