/*
 * An empty public class with no fields or methods, only the implicit default constructor.
 */
package com.gardatra.depressiondetection;

public class DataBindingTriggerClass {
}
