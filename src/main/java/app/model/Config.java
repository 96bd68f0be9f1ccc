/*
 * The settings as an immutable object that writes itself as indented JSON; AppUtils.parseConfig
 * reads the same keys back.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The user's settings, saved as JSON. listMap names the graph's groups of activities.
 */
public final class Config {
  public final Boolean enableLocation;
  private final Map listMap;

  public Config(Boolean enableLocation, Map listMap) {
    this.enableLocation = enableLocation;
    this.listMap = listMap;
  }

  /**
   * Returns the map itself, not a copy, so changes made through it show in this Config.
   */
  public Map getListMap() {
    return listMap;
  }

  public static Config copyWithMap(Config config, Map listMap) {
    return new Config(config.enableLocation, listMap);
  }

  public String toJson() {
    JSONObject json = new JSONObject();
    try {
      // Null fields are left out rather than written as JSON null, and parseConfig reads an absent
      // key back as null.
      if (enableLocation != null) json.put("enableLocation", enableLocation);
      if (listMap != null) {
        JSONObject lists = new JSONObject();
        for (Object name : listMap.keySet()) {
          // Each key must be a String and each value a List, or the casts throw
          // ClassCastException.
          lists.put((String) name, new JSONArray((List) listMap.get(name)));
        }
        json.put("activityGroups", lists);
      }
      return json.toString(2);
    } catch (JSONException e) {
      // JSONException is checked; wrapping it in an unchecked exception lets toJson declare none.
      throw new IllegalArgumentException(e);
    }
  }
}
