// Stand-in for AdMob's AbstractAdViewAdapter (the mediation adapter of the Google network).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
