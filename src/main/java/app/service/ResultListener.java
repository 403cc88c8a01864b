package app.service;

import google.signature.ConnectionResult;

/**
 * Handles a ConnectionStatus result.
 */
public interface ResultListener
{
    void onResult( ConnectionResult res );
}
