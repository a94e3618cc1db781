package com.velvelia.jeaf.xfun.types;

/**
 * Enumeration defines the genders of a person.
 */
public enum Gender {
    MALE, FEMALE, DIVERSE
}
