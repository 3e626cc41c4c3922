package model;

/**
 * The reply of the weather service's authorize call. AuthManager parses it, but the fields it read
 * were lost, so it holds none.
 */
public class AuthResponse {
}
