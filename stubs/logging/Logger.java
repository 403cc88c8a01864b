// Stand-in for Play services' Api.AbstractClientBuilder of the sign-in client (named Logger where it is used).
package logging;

public final class Logger {
}
