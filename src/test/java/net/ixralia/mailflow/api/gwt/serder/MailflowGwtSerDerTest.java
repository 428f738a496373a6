/*
 * GWT tests that fix the JSON contract of the rule and routing converters: exact text for a rule
 * tree, reading nested rules, skipping named properties, enum values by name, and null results for
 * null or wrong-kind input.
 */
package net.ixralia.mailflow.api.gwt.serder;

import com.google.gwt.json.client.*;
import com.google.gwt.junit.client.GWTTestCase;

import java.util.Collections;
import java.util.Set;

import net.ixralia.mailflow.api.MailflowRouting;
import net.ixralia.mailflow.api.MailflowRule;

public class MailflowGwtSerDerTest extends GWTTestCase {
	private final MailflowRuleGwtSerDer serder = new MailflowRuleGwtSerDer();
	private final MailflowRoutingGwtSerDer routing = new MailflowRoutingGwtSerDer();

	/**
	 * Names the GWT module the test harness loads.
	 */
	public String getModuleName() {
		return "net.ixralia.Mailflow";
	}

	public void testSerializeTree() {
		MailflowRule rule = new MailflowRule();
		rule.ruleIdentifier = "r";
		rule.configuration = Collections.singletonMap("k", "v");
		rule.children = Collections.singletonList(new MailflowRule());
		// The child's null fields still appear as keys with JSON null values.
		assertEquals("{\"ruleIdentifier\":\"r\", \"configuration\":{\"k\":\"v\"}, \"children\":[{\"ruleIdentifier\":null, "
				+ "\"configuration\":null, \"children\":null}]}", serder.serialize(rule).toString());
	}

	public void testDeserializeTree() {
		// The child has no ruleIdentifier key, so an absent key is expected to read as null.
		MailflowRule rule = serder.deserialize(JSONParser.parseStrict("{\"ruleIdentifier\":\"r\",\"configuration\":"
				+ "{\"k\":\"v\"},\"children\":[{\"configuration\":null,\"children\":[{\"ruleIdentifier\":\"g\"}]}]}"));
		assertEquals("r", rule.ruleIdentifier);
		assertEquals("v", rule.configuration.get("k"));
		MailflowRule child = rule.children.get(0);
		assertNull(child.ruleIdentifier);
		assertNull(child.configuration);
		assertEquals("g", child.children.get(0).ruleIdentifier);
	}

	public void testSerializeSkipsIgnoredProperties() {
		JSONObject obj = new JSONObject();
		// The ignored key is left out entirely rather than written as null.
		serder.serializeTo(new MailflowRule(), obj, Collections.singleton("configuration"));
		assertEquals("{\"ruleIdentifier\":null, \"children\":null}", obj.toString());
	}

	public void testDeserializeKeepsIgnoredProperties() {
		MailflowRule rule = new MailflowRule();
		rule.ruleIdentifier = "r";
		rule.configuration = Collections.emptyMap();
		// The final assertion expects each call to return a fresh set, so adding here leaves the
		// converter unchanged.
		Set<String> ignore = serder.propertiesToIgnore();
		ignore.add("configuration");
		// With an empty object, ruleIdentifier becomes null while the ignored configuration keeps
		// its value.
		serder.deserializeTo(rule, new JSONObject(), ignore);
		assertNull(rule.ruleIdentifier);
		assertNotNull(rule.configuration);
		assertTrue(serder.propertiesToIgnore().isEmpty());
	}

	public void testRoutingRoundTrip() {
		assertEquals("\"OUTGOING\"", routing.serialize(MailflowRouting.OUTGOING).toString());
		assertSame(MailflowRouting.OUTGOING, routing.deserialize(new JSONString("OUTGOING")));
	}

	public void testNullAndWrongKinds() {
		// Unlike GwtSerDerUtils.STRING, these are expected to return Java null, not JSONNull.
		assertNull(serder.serialize(null));
		assertNull(routing.serialize(null));
		assertNull(serder.deserialize(null));
		assertNull(routing.deserialize(null));
		assertNull(serder.deserialize(new JSONString("r")));
		assertNull(routing.deserialize(new JSONArray()));
		// A number, an array and an object sit in the wrong fields; each should read as null.
		MailflowRule rule = serder.deserialize(JSONParser.parseStrict(
				"{\"ruleIdentifier\":1,\"configuration\":[],\"children\":{}}"));
		assertNull(rule.ruleIdentifier);
		assertNull(rule.configuration);
		assertNull(rule.children);
	}
}
