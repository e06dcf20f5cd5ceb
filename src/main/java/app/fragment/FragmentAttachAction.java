/*
 * Final FragmentOperation subtype that passes its fragment and message to the parent constructor.
 */
package app.fragment;

import androidx.fragment.app.D_2;

public final class FragmentAttachAction extends FragmentOperation {
    public FragmentAttachAction(D_2 fragment, String s) { super(fragment, s); }
}
