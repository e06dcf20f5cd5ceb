package usecase

/** What a log out clears: the stored user and what the app's services know of them. */
interface LogoutUserUseCase {
    suspend fun onLogout()
}
