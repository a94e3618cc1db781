package com.velvelia.jeaf.junit.domainObjects;

/**
 * Connection as it is found by a route search. It is the input from which sections (Strecke) are created.
 */
public class InfoPLUSConnection {
}
