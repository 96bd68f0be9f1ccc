/*
 * A mutable, serializable box for one value; toString gives "null" when it is empty.
 */
package app.kotlin;

import java.io.Serializable;

public final class ValueHolder implements Serializable {
  public Object value;

  public ValueHolder() {
  }

  @Override
  public final String toString() {
    return String.valueOf(value);
  }
}
