/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.melterel;

public class DataBindingInfo {
}
