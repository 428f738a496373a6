/*
 * Converts MailflowRule trees to and from GWT JSON objects with three keys: ruleIdentifier
 * (string), configuration (string-to-string map) and children (list of rules). The public
 * serialize and deserialize create a new JSONObject or MailflowRule and hand it to serializeTo or
 * deserializeTo, which fill in the fields. Children recurse through a ListSerDer built on a fresh
 * MailflowRuleGwtSerDer, so each level of nesting is one more level of recursion. The overloads
 * taking propsToIgnore skip each listed key, leaving that field or JSON key untouched.
 */
package net.ixralia.mailflow.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;
import net.ixralia.mailflow.api.MailflowRule;

public class MailflowRuleGwtSerDer implements GwtSerDer<MailflowRule> {
	public MailflowRule deserialize(JSONValue obj) {
		if (obj == null) {
			return null;
		}
		// isObject() returns null for non-object JSON such as a string or array, so such input
		// yields null rather than an empty rule.
		JSONObject objValue = obj.isObject();
		if (objValue == null) {
			return null;
		}
		MailflowRule ret = new MailflowRule();
		deserializeTo(ret, objValue);
		return ret;
	}

	/**
	 * Overwrites all three fields; for a key missing from obj, get returns null and that null is
	 * passed to the field's serder.
	 */
	public void deserializeTo(MailflowRule instance, JSONObject obj) {

		instance.ruleIdentifier = GwtSerDerUtils.STRING.deserialize(obj.get("ruleIdentifier"));
		instance.configuration = new GwtSerDerUtils.MapSerDer<String, String>(GwtSerDerUtils.STRING,
				GwtSerDerUtils.STRING).deserialize(obj.get("configuration"));
		instance.children = new GwtSerDerUtils.ListSerDer<MailflowRule>(new MailflowRuleGwtSerDer())
				.deserialize(obj.get("children"));

	}

	/**
	 * Example: with propsToIgnore = {"children"}, ruleIdentifier and configuration are set from
	 * obj while instance.children keeps its earlier value.
	 */
	public void deserializeTo(MailflowRule instance, JSONObject obj, Set<String> propsToIgnore) {
		if (!propsToIgnore.contains("ruleIdentifier")) {
			instance.ruleIdentifier = GwtSerDerUtils.STRING.deserialize(obj.get("ruleIdentifier"));
		}
		if (!propsToIgnore.contains("configuration")) {
			instance.configuration = new GwtSerDerUtils.MapSerDer<String, String>(GwtSerDerUtils.STRING,
					GwtSerDerUtils.STRING).deserialize(obj.get("configuration"));
		}
		if (!propsToIgnore.contains("children")) {
			instance.children = new GwtSerDerUtils.ListSerDer<MailflowRule>(new MailflowRuleGwtSerDer())
					.deserialize(obj.get("children"));
		}
	}

	public JSONValue serialize(MailflowRule instance) {
		if (instance == null) {
			return null;
		}
		JSONObject obj = new JSONObject();
		serializeTo(instance, obj);
		return obj;
	}

	public void serializeTo(MailflowRule instance, JSONObject obj) {

		obj.put("ruleIdentifier", GwtSerDerUtils.STRING.serialize(instance.ruleIdentifier));
		obj.put("configuration",
				new GwtSerDerUtils.MapSerDer<String, String>(GwtSerDerUtils.STRING, GwtSerDerUtils.STRING)
						.serialize(instance.configuration));
		obj.put("children", new GwtSerDerUtils.ListSerDer<MailflowRule>(new MailflowRuleGwtSerDer())
				.serialize(instance.children));

	}

	public void serializeTo(MailflowRule instance, JSONObject obj, Set<String> propsToIgnore) {
		if (!propsToIgnore.contains("ruleIdentifier")) {
			obj.put("ruleIdentifier", GwtSerDerUtils.STRING.serialize(instance.ruleIdentifier));
		}
		if (!propsToIgnore.contains("configuration")) {
			obj.put("configuration",
					new GwtSerDerUtils.MapSerDer<String, String>(GwtSerDerUtils.STRING, GwtSerDerUtils.STRING)
							.serialize(instance.configuration));
		}
		if (!propsToIgnore.contains("children")) {
			obj.put("children", new GwtSerDerUtils.ListSerDer<MailflowRule>(new MailflowRuleGwtSerDer())
					.serialize(instance.children));
		}
	}

	/**
	 * Returns a new empty set on each call, so no property is ignored unless the caller supplies
	 * its own set.
	 */
	public Set<String> propertiesToIgnore() {
		return new HashSet<String>();
	}
}
