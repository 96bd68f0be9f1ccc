/*
 * Turns one value into another.
 */
package reactive;

public interface ValueMapper {
  Object map(Object t);
}
