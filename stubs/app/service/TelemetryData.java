// Stand-in for Play services' TelemetryData (the client telemetry a SignInClient sends).
package app.service;

public final class TelemetryData {
}
