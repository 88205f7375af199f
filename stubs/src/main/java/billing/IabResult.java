// Stand-in for the billing helper's IabResult: a response code (0 = OK) and its description, shown as "<code>:<description>".
package billing;

public class IabResult {
	private final int response;
	private final String description;

	public IabResult(int response, String description) { this.response = response; this.description = description; }

	public boolean isSuccess() { return response == 0; }

	public boolean isFailure() { return !isSuccess(); }

	@Override
	public String toString() { return response + ":" + description; }
}
