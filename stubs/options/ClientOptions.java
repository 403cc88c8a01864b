// Stand-in for Play services' SignInOptions.
package options;

public final class ClientOptions {
    public static final ClientOptions DEFAULT = new ClientOptions();
}
