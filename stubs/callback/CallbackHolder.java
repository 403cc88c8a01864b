// Stand-in for Play services' ClientSettings.Builder scopes argument.
package callback;

public final class CallbackHolder {
}
