/*
 * Abstract FragmentException subtype extended by the attach, detach, hide, pop and show variants;
 * it only passes its fragment and message upward.
 */
package app.fragment;

import androidx.fragment.app.D_2;

public abstract class FragmentOperation extends FragmentException {
    public FragmentOperation(D_2 fragment, String s) { super(fragment, s); }
}
