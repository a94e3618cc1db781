package com.velvelia.jeaf.core.api;

/**
 * Marker interface for all JEAF services. Every service interface extends it and is offered by a component through
 * the service channel.
 */
public interface Service {
}
