// Stand-in for Play services' StatusExceptionMapper.
package support;

public final class FeatureFilter {
}
