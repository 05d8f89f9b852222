/*
 * Keeps a fixed table that maps application package names to a Product constant, and exposes it
 * through a static getter.
 */
package renrevel.library.quamedex;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ProductRegistry {
    /**
     * Four package names map to only three Product values, since two names share ADULT; a lookup
     * by an unlisted name returns null from Map.get.
     */
    public static final Map<String, Product> PRODUCTS = MapsKt.mapOf(TuplesKt.to("com.fennonex.easypiano", Product.ADULT), TuplesKt.to("com.fennonex.easypiano.notation", Product.ADULT), TuplesKt.to("com.fennonex.sheetreader.app", Product.SHEETREADER), TuplesKt.to("com.yinyuexingkong.yuebao", Product.LEBAOER));

    /**
     * Returns the shared map itself rather than a copy, so every caller sees the same instance.
     */
    public static final Map<String, Product> getProducts() {
        return PRODUCTS;
    }
}
