// Stand-in for Play services' Result / ResultCallback type of a pending result.
package api;

public interface CallResult {
}
