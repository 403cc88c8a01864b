// Stand-in for Play services' TelemetryLoggingOptions.
package app.service;

public final class LoggingOptions {
    public static final LoggingOptions DEFAULT = new LoggingOptions();
}
