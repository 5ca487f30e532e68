// Stand-in for Vungle's ad settings.
package com.vungle.publisher;

public class AdConfig {
	private boolean mIncentivized = false;

	public void setIncentivized(boolean incentivized) {
		mIncentivized = incentivized;
	}
}
