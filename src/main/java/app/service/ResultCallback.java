package app.service;

import status.ConnectionStatus;

/**
 * Receives a ConnectionStatus result.
 */
public interface ResultCallback
{
    void deliverResult( ConnectionStatus obj );
}
