/*
 * Declares a one-argument function type that takes and returns a plain Object.
 */
package app.function;

public interface UnaryFunction {
  Object apply(Object t);
}
