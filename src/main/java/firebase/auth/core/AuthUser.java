package firebase.auth.core;

/**
 * The signed-in user an operation acts for.
 */
public final class AuthUser {
    private final String userToken;

    public AuthUser(final String userToken) {
        this.userToken = userToken;
    }

    public String getUserToken() {
        return userToken;
    }
}
