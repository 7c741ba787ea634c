/*
 * Declares an empty final class with no fields or methods.
 */
package com.fenlenor.shop.Base;

public final class UnusedWindowUtil {}
