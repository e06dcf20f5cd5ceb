/*
 * Final FragmentOperation subtype whose constructor only passes the fragment and message to the
 * parent.
 */
package app.fragment;

import androidx.fragment.app.D_2;

public final class FragmentShowAction extends FragmentOperation {
    public FragmentShowAction(D_2 fragment, String s) { super(fragment, s); }
}
