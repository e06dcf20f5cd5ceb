package auth

import app.network2.NetworkConfiguration

/**
 * The auth server's URLs, each ending in a slash, under networkConfiguration's auth base URL.
 */
class AuthEndpoints(val networkConfiguration: NetworkConfiguration) {
    // User
    val userUrl = "${networkConfiguration.authBaseUrl}/user/"

    // Country code
    val countryCodeUrl = "${networkConfiguration.authBaseUrl}/country_code/"

    // JWT refresh token
    val jwtRefreshUrl = "${networkConfiguration.authBaseUrl}/jwt/refresh/"

    // Schools
    val schoolsUrl = "${networkConfiguration.authBaseUrl}/v1/schools/"

    // Classrooms
    val classroomsUrl = "${networkConfiguration.authBaseUrl}/v1/classrooms/"
}
