/*
 * Holds the binding variable ids; InnerBrLookup in DataBinderMapperImpl maps 0 and 1 back to these
 * names.
 */
package com.gardatra.depressiondetection;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
