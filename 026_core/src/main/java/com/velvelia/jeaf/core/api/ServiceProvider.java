package com.velvelia.jeaf.core.api;

/**
 * Marker interface for all JEAF service providers. A service provider is a shared infrastructure part that is looked
 * up with {@link JEAF#getServiceProvider(Class)}.
 */
public interface ServiceProvider {
}
