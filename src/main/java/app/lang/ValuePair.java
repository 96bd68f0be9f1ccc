/*
 * An immutable pair with value equality. Store compares mapped values with Objects.equals, so a
 * fresh pair holding equal parts counts as unchanged and is not delivered again.
 */
package app.lang;

import java.util.Objects;

/**
 * Two values; equal when both values are equal, so selectors can be compared for changes.
 */
public final class ValuePair {
  public final Object first;
  public final Object second;

  public ValuePair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object other) {
    // Objects.equals lets either value be null, and hashCode hashes the same two values, so equal
    // pairs hash alike.
    return other instanceof ValuePair
        && Objects.equals(first, ((ValuePair) other).first)
        && Objects.equals(second, ((ValuePair) other).second);
  }

  @Override
  public int hashCode() {
    return Objects.hash(first, second);
  }
}
