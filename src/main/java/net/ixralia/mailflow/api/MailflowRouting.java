/*
 * Three routing constants, serialized by name as JSON strings.
 */
package net.ixralia.mailflow.api;

public enum MailflowRouting {
	INCOMING, OUTGOING, ALL
}
