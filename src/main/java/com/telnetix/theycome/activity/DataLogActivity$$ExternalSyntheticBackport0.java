/*
 * Declares an empty final class with no members.
 */
package com.telnetix.theycome.activity;

public final class DataLogActivity$$ExternalSyntheticBackport0 {}
