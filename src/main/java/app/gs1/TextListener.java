/*
 * Single-method callback that receives a string of text through onText.
 */
package app.gs1;

public interface TextListener {
    void onText(String text);
}
