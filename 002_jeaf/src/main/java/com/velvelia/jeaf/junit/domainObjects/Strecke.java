package com.velvelia.jeaf.junit.domainObjects;

/**
 * Section of a route (Strecke) that is created from connections or found by a route search.
 */
public class Strecke {
}
