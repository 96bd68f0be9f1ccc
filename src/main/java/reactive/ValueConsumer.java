/*
 * Receives one value and returns nothing.
 */
package reactive;

public interface ValueConsumer {
  void accept(Object t);
}
