// Stand-in for the unserved GPVersionChecker library: the app store check always finds no newer
// version, so nothing is shown whatever the strategy.
package com.robohorse.gpversionchecker;

import android.app.Activity;

import com.robohorse.gpversionchecker.base.CheckingStrategy;

public class GPVersionChecker {

    private GPVersionChecker() {
    }

    public static class Builder {

        public Builder(Activity activity) {
        }

        public Builder setCheckingStrategy(CheckingStrategy strategy) {
            return this;
        }

        public GPVersionChecker create() {
            return new GPVersionChecker();
        }
    }
}
