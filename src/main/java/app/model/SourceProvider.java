/*
 * A single-method interface whose provide call returns a data.Source.
 */
package app.model;

import data.Source;

public interface SourceProvider {
    Source provide();
}
