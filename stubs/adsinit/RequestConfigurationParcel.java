// Stand-in for AdMob's RequestConfigurationParcel.
package adsinit;

import ads.RequestConfiguration;

public final class RequestConfigurationParcel {
    public final int childDirectedTreatment;
    public final int underAgeOfConsent;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.childDirectedTreatment = configuration.childDirectedTreatment;
        this.underAgeOfConsent = configuration.underAgeOfConsent;
    }
}
