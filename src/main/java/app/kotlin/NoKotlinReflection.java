/*
 * A class container fixed to u_2. All instances are equal and share one hash code, because both
 * come from that class alone.
 */
package app.kotlin;

import androidx.activity.u_2;

public final class NoKotlinReflection implements ClassContainer {
  @Override
  public final Class getTargetClass() {
    return u_2.class;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof NoKotlinReflection)) return false;

    return getTargetClass().equals(((NoKotlinReflection) other).getTargetClass());
  }

  @Override
  public final int hashCode() {
    return getTargetClass().hashCode();
  }

  @Override
  public final String toString() {
    return getTargetClass() + " (Kotlin reflection is not available)";
  }
}
