package app.service;

import google.signature.ConnectionResult;

/**
 * Receives a ConnectionStatus result.
 */
public interface ResultCallback
{
    void deliverResult( ConnectionResult obj );
}
