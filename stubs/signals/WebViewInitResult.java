// Stand-in for the AdMob client's result of initializing the ads web view.
package signals;

public final class WebViewInitResult {
}
