/*
 * Empty public class with no fields or methods, so it adds no behaviour.
 */
package com.melvilio.repo;

public class BaseRepo {
}
