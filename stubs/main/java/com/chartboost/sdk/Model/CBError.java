// Stand-in for Chartboost's error types. The Chartboost stand-in never fails, so they hold no values.
package com.chartboost.sdk.Model;

public final class CBError {
	public enum CBImpressionError {
	}

	public enum CBClickError {
	}
}
