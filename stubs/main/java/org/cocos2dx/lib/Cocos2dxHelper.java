// Stand-in for the cocos2d-x engine's helper: only the activity it serves.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	public static Activity sCocos2dxActivity;
}
