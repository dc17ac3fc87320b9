// Stand-in for the unserved Play services base library: the status of a finished call.
package com.google.android.gms.common.api;

public final class Status {
}
