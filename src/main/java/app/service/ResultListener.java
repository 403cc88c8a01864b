/*
 * Declares onResult, which takes a ConnectionResult and returns nothing.
 */
package app.service;

import google.signature.ConnectionResult;

/**
 * Handles a ConnectionResult.
 */
public interface ResultListener
{
    void onResult( ConnectionResult res );
}
