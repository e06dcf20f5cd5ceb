/*
 * Single-method callback that receives one boolean, so a lambda can implement it.
 */
package app.widgets;

public interface BooleanListener {
    void onChanged(boolean value);
}
