// Stand-in for the AdMob base class the ads code's activity holder extends.
package app.common;

public abstract class BaseHolder {
}
