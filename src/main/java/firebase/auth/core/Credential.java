package firebase.auth.core;

/**
 * A credential sent to the auth service; the user's token is copied into it before it is sent.
 */
public final class Credential {
    public String userToken;
    public boolean hasUserToken;
}
