package com.velvelia.jeaf.junit.domainObjects;

/**
 * Request for a route search (Wegsuche).
 */
public class WegsucheAnfrage {
}
