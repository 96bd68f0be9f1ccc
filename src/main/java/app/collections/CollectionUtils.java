/*
 * Copy helpers over raw lists; both return a new ArrayList and leave the given list unchanged.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
  public static ArrayList toMutableList(List list) {
    return new ArrayList<>(list);
  }

  public static List reversed(List list) {
    // Reversing a copy keeps the caller's list in its order, e.g. [a, b, c] gives [c, b, a].
    ArrayList copy = new ArrayList<>(list);
    Collections.reverse(copy);
    return copy;
  }
}
