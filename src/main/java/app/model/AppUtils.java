/*
 * Shows short toasts through the App instance and turns config JSON back into a Config. An absent
 * key stays a null field, so toJson leaves it out again.
 */
package app.model;

import android.widget.Toast;

import com.chaidarun.chronofile.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppUtils {
  public static void toast(String message) {
    Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * The inverse of Config.toJson; throws on text that is not such a config.
   */
  public static Config parseConfig(String text) throws JSONException {
    JSONObject json = new JSONObject(text);
    // An absent key gives null rather than false, so the result matches a Config whose
    // enableLocation was never set.
    Boolean enableLocation = json.has("enableLocation") ? json.getBoolean("enableLocation") : null;
    Map listMap = null;
    if (json.has("activityGroups")) {
      JSONObject lists = json.getJSONObject("activityGroups");
      // The LinkedHashMap keeps the groups in the order the JSON object's keys are read.
      listMap = new LinkedHashMap<>();
      for (Iterator<String> names = lists.keys(); names.hasNext(); ) {
        String name = names.next();
        // A group value that is not an array makes getJSONArray throw JSONException, which reaches
        // the caller.
        JSONArray array = lists.getJSONArray(name);
        List items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) items.add(array.getString(i));
        listMap.put(name, items);
      }
    }
    return new Config(enableLocation, listMap);
  }
}
