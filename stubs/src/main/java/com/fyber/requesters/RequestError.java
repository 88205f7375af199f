// Stand-in for Fyber's RequestError: a failed request with a plain description.
package com.fyber.requesters;

public class RequestError {
	private final String description;

	public RequestError(String description) { this.description = description; }

	public String getDescription() { return description; }
}
