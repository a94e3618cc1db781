package com.velvelia.jeaf.core.api;

import java.io.Serializable;

/**
 * Marker interface for all objects that are passed through the service channel.
 */
public interface ServiceObject extends Serializable {
}
