/*
 * Demo GWT entry point that builds a rule with one empty child, sends it through the rule
 * converter and back, then shows the JSON text, the parsed configuration and child count, and a
 * serialized routing value in a page label.
 */
package net.ixralia.example.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;

import java.util.Collections;

import net.ixralia.mailflow.api.MailflowRouting;
import net.ixralia.mailflow.api.MailflowRule;
import net.ixralia.mailflow.api.gwt.serder.MailflowRoutingGwtSerDer;
import net.ixralia.mailflow.api.gwt.serder.MailflowRuleGwtSerDer;

public class Example implements EntryPoint {
	public void onModuleLoad() {
		MailflowRule rule = new MailflowRule();
		rule.ruleIdentifier = "filter";
		rule.configuration = Collections.singletonMap("subject", "invoice");
		rule.children = Collections.singletonList(new MailflowRule());
		MailflowRuleGwtSerDer serder = new MailflowRuleGwtSerDer();
		String json = serder.serialize(rule).toString();
		// The text comes from toString and is read back with parseStrict, so the serialized form
		// must be valid JSON.
		MailflowRule parsed = serder.deserialize(JSONParser.parseStrict(json));
		RootPanel.get().add(new Label(json + " parsed: " + parsed.configuration + ", " + parsed.children.size()
				+ " child; routing: " + new MailflowRoutingGwtSerDer().serialize(MailflowRouting.INCOMING)));
	}
}
