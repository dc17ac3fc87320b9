// Stand-in for the unserved GPVersionChecker library: how often the app store check runs.
package com.robohorse.gpversionchecker.base;

public enum CheckingStrategy {
    ONE_PER_DAY
}
