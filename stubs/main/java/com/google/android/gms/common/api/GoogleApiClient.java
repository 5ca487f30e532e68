// Stand-in for Google Play services' client: the sign-in stand-in hands it to Play Games.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
