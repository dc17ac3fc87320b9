// Stand-in for the unserved Play services base library: why a connection failed. The stand-in
// client never fails to connect, so none is ever made.
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
