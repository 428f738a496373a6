/*
 * Converts MailflowRouting enum values to and from GWT JSON: serialize writes the constant's name
 * as a JSON string, deserialize passes the value to GwtSerDerUtils.deserializeEnum, and null in
 * either direction gives null.
 */
package net.ixralia.mailflow.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;

import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;
import net.ixralia.mailflow.api.MailflowRouting;

public class MailflowRoutingGwtSerDer implements GwtSerDer<MailflowRouting> {
	public MailflowRouting deserialize(JSONValue obj) {
		if (obj == null) {
			return null;
		}
		return GwtSerDerUtils.deserializeEnum(MailflowRouting.class, obj);
	}
	
	public void deserializeTo(MailflowRouting instance, JSONObject obj) {

	}

	public JSONValue serialize(MailflowRouting instance) {
		if (instance == null) {
			return null;
		}
		// name() is the declared constant name, so renaming a constant changes the JSON form.
		return new JSONString(instance.name());
	}
	public void serializeTo(MailflowRouting instance, JSONObject obj) {

	}
}
