// Small replacement for the unserved com.gu:option library: a function that returns nothing.
package com.gu.option;

public interface UnitFunction<T> {
    void apply(T value);
}
