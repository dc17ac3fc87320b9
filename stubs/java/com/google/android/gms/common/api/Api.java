// Stand-in for the unserved Play services base library: names an API that a client uses.
package com.google.android.gms.common.api;

public final class Api<O> {
}
