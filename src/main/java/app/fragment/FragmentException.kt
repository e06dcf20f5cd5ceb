package app.fragment

import androidx.fragment.app.Fragment

/**
 * Exception that is thrown whenever a
 * [Fragment][androidx.fragment.app.Fragment] is misused. Contains the
 * associated [Fragment][androidx.fragment.app.Fragment] that caused it.
 *
 * @param fragment Faulty [Fragment][androidx.fragment.app.Fragment] that
 * raised the [FragmentException].
 * @param message Description of the exception.
 */
abstract class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
