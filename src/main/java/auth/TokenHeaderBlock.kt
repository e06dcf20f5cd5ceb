/*
 * Callback that passes the stored token and the m_2 value it receives to
 * owner.authHeaders.setAuthorization; the value of kind does not change the outcome.
 */
package auth

import ub.m_2

public class TokenHeaderBlock(
  private val owner: AuthClient,
  private val token: String,
  private val kind: Int,
) : Function1<m_2, Unit> {
  // Every variant writes the same authorization header.
  public override fun invoke(p0: m_2) {
    when (kind) {
      0 -> owner.authHeaders.setAuthorization(p0, token)
      1 -> owner.authHeaders.setAuthorization(p0, token)
      else -> owner.authHeaders.setAuthorization(p0, token)
    }
  }
}
