// Stand-in for the billing helper's Purchase: the sku bought; no developer payload.
package billing;

public class Purchase {
	private final String sku;

	Purchase(String sku) { this.sku = sku; }

	public String getSku() { return sku; }

	public String getDeveloperPayload() { return ""; }

	@Override
	public String toString() { return "Purchase(sku:" + sku + ")"; }
}
