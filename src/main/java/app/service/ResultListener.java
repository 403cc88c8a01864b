package app.service;

import status.ConnectionStatus;

/**
 * Handles a ConnectionStatus result.
 */
public interface ResultListener
{
    void handleResult( ConnectionStatus res );
}
