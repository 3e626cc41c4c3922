package model;

/**
 * The reply of the weather service's authorize call. AuthManager parses it but reads none of its
 * fields, so it holds none.
 */
public class AuthResponse {
}
