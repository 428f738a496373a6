/*
 * Mutable rule tree node; tests show each field may be null.
 */
package net.ixralia.mailflow.api;

import java.util.List;
import java.util.Map;

public class MailflowRule {
	public String ruleIdentifier;
	public Map<String, String> configuration;
	public List<MailflowRule> children;
}
