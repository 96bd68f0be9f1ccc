/*
 * Builds a mutable one-entry LinkedHashMap from a ValuePair, with first as the key and second as
 * the value.
 */
package app.collections;

import app.lang.ValuePair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
  public static Map mapOf(ValuePair pair) {
    Map map = new LinkedHashMap<>();
    map.put(pair.first, pair.second);
    return map;
  }
}
