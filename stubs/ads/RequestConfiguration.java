// Stand-in for AdMob's RequestConfiguration: -1 means the tag is not set.
package ads;

public final class RequestConfiguration {
    public int childDirectedTreatment = -1;
    public int underAgeOfConsent = -1;
}
