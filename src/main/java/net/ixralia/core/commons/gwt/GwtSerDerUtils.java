/*
 * Reusable GWT JSON converters: a string converter, an enum reader, and list and map converters
 * that hand each element, key or value to another GwtSerDer, so they nest. Reading a missing value
 * or one of the wrong JSON kind gives null instead of throwing.
 */
package net.ixralia.core.commons.gwt;

import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONNull;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Serializing null gives a JSON null, since JSONObject.put(key, null) would drop the key. */
public class GwtSerDerUtils {
	public static final GwtSerDer<String> STRING = new GwtSerDer<String>() {
		public String deserialize(JSONValue obj) {
			// isString() returns null for numbers, arrays and other kinds, so those read as null.
			JSONString value = obj == null ? null : obj.isString();
			return value == null ? null : value.stringValue();
		}

		public JSONValue serialize(String instance) {
			return instance == null ? JSONNull.getInstance() : new JSONString(instance);
		}
	};

	public static <E extends Enum<E>> E deserializeEnum(Class<E> type, JSONValue obj) {
		String name = STRING.deserialize(obj);
		// Enum.valueOf throws IllegalArgumentException when the string names no constant; only
		// null or non-string input gives null.
		return name == null ? null : Enum.valueOf(type, name);
	}

	public static class ListSerDer<T> implements GwtSerDer<List<T>> {
		private final GwtSerDer<T> item;

		public ListSerDer(GwtSerDer<T> item) {
			this.item = item;
		}

		public List<T> deserialize(JSONValue obj) {
			JSONArray array = obj == null ? null : obj.isArray();
			if (array == null) {
				return null;
			}
			List<T> ret = new ArrayList<T>();
			for (int i = 0; i < array.size(); i++) {
				// Each element goes through the item converter, so a wrong-kind element becomes a
				// null entry and the list keeps the array's length and order.
				ret.add(item.deserialize(array.get(i)));
			}
			return ret;
		}

		public JSONValue serialize(List<T> instance) {
			if (instance == null) {
				return JSONNull.getInstance();
			}
			JSONArray array = new JSONArray();
			for (T value : instance) {
				array.set(array.size(), item.serialize(value));
			}
			return array;
		}
	}

	public static class MapSerDer<K, V> implements GwtSerDer<Map<K, V>> {
		private final GwtSerDer<K> key;
		private final GwtSerDer<V> value;

		public MapSerDer(GwtSerDer<K> key, GwtSerDer<V> value) {
			this.key = key;
			this.value = value;
		}

		public Map<K, V> deserialize(JSONValue obj) {
			JSONObject object = obj == null ? null : obj.isObject();
			if (object == null) {
				return null;
			}
			Map<K, V> ret = new HashMap<K, V>();
			// Member names are strings, so each is wrapped as a JSONString for the key converter;
			// HashMap keeps no member order.
			for (String name : object.keySet()) {
				ret.put(key.deserialize(new JSONString(name)), value.deserialize(object.get(name)));
			}
			return ret;
		}

		public JSONValue serialize(Map<K, V> instance) {
			if (instance == null) {
				return JSONNull.getInstance();
			}
			JSONObject object = new JSONObject();
			for (Map.Entry<K, V> entry : instance.entrySet()) {
				// Each key must serialize to a JSON string, because its string value becomes the
				// member name.
				object.put(key.serialize(entry.getKey()).isString().stringValue(),
						value.serialize(entry.getValue()));
			}
			return object;
		}
	}
}
