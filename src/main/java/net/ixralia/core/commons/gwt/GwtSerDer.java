/*
 * Converts a T to a GWT JSON value and back.
 */
package net.ixralia.core.commons.gwt;

import com.google.gwt.json.client.JSONValue;

public interface GwtSerDer<T> {
	T deserialize(JSONValue obj);

	JSONValue serialize(T instance);
}
