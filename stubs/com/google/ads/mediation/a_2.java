// Stand-in for AdMob's mediation ad mapper (obfuscated a): whether the app records impressions and handles clicks itself.
package com.google.ads.mediation;

public class a_2 {
    public boolean m;
    public boolean n;
}
