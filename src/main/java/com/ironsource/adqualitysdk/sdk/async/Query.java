/*
 * Immutable pair of a Filter and an int depth, both set once at construction.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class Query {
    final Filter filter;
    final int depth;

    Query(Filter filter, int depth) {
        this.filter = filter;
        this.depth = depth;
    }
}
