package auth

import app.network2.NetworkConfiguration

/**
 * Every URL is a fixed absolute string ending in a slash, identical for every instance whatever
 * networkConfiguration holds.
 */
class AuthEndpoints(val networkConfiguration: NetworkConfiguration) {
    // User
    val userUrl = "https://auth.service.example/user/"

    // Country code
    val countryCodeUrl = "https://auth.service.example/country_code/"

    // JWT refresh token
    val jwtRefreshUrl = "https://auth.service.example/jwt/refresh/"

    // Schools
    val schoolsUrl = "https://auth.service.example/v1/schools/"

    // Classrooms
    val classroomsUrl = "https://auth.service.example/v1/classrooms/"
}
