/*
 * Works out which Product the running app is. A result already found is returned, and otherwise
 * the app's package name is looked up in ProductRegistry. If that finds nothing, the native
 * getCurrentProduct supplies an index into Product.values(). That fallback result is not cached.
 */
package renrevel.library.quamedex

import android.content.Context
import android.util.Log

object Security
{
    private var currentProduct: Product? = null
    init
    {
        // The native library must be loaded before either external function can be called.
        System.loadLibrary("powerplayer")
    }

    external fun signatureValidate(context: Context?): Unit
    external fun getCurrentProduct(context: Context?): Int

    fun resolveProduct(context: Context?): Product
    {
        if(currentProduct != null)
            return currentProduct!!.let { it }

        if(context != null)
        {
            android.util.Log.i("melnefen", "Security setCurrentProductId ${context.packageName}")
            currentProduct = ProductRegistry.getProducts()[context.packageName]
        }

        if (currentProduct == null)
        {
            val idx = getCurrentProduct(context)

            return Product.values()[idx]
        }
        return currentProduct!!
    }
}
