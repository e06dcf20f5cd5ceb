/*
 * Final FragmentException subtype whose constructor only passes the fragment and message to the
 * parent.
 */
package app.fragment;

import androidx.fragment.app.D_2;

public final class FragmentRestoreAction extends FragmentException {
    public FragmentRestoreAction(D_2 fragment, String s) { super(fragment, s); }
}
