/*
 * Callback taking text and a flag. ClearOrScanClickListener calls it with "" and true.
 */
package app.ui2;

public interface ResultListener {
    void onResult(String text, boolean invoke);
}
