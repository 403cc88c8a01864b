/*
 * Declares deliverResult, which takes a ConnectionResult and returns nothing.
 */
package app.service;

import google.signature.ConnectionResult;

/**
 * Receives a ConnectionResult.
 */
public interface ResultCallback
{
    void deliverResult( ConnectionResult obj );
}
