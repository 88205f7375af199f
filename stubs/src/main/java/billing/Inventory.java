// Stand-in for the billing helper's Inventory: the purchases owned when the inventory was queried.
package billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> owned) { purchases = new HashMap<>(owned); }

	public Purchase getPurchase(String sku) { return purchases.get(sku); }
}
