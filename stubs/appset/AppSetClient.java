// Stand-in for Play services' AppSet client (com.google.android.gms.appset.internal client).
package appset;

import app.service.ConnectionManager;

public final class AppSetClient extends ConnectionManager {
}
