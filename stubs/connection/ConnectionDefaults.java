// Stand-in for Play services' sign-in defaults: the client builder of the sign-in API.
package connection;

import logging.Logger;

public final class ConnectionDefaults {
    public static final Logger LOGGER = new Logger();
}
