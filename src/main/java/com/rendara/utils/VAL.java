package com.rendara.utils;

/**
 * Base of the app's constant holders.
 */
public class VAL {
}
