/*
 * Declares an empty public class that holds no state and does nothing.
 */
package com.gardatra.depressiondetection;

public class DataBindingInfo {}
