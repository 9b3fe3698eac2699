/*
 * Callback that receives the batch confirmed in the batch edit dialog.
 */
package app.adapters;

import com.norlanix.WareBatch;

public interface ProductListener {
    void onProduct(WareBatch product);
}
