/*
 * Immutable pairing of a probe name with its HealthInfoState; WebContainer builds one each for its
 * liveness and readiness probes.
 */
package com.velvelia.jeaf.fastlane.impl;

/**
 * Health information for Liveness-Probe or Readiness-Probe
 */
public class HealthInfo {

  private final String name;
  private final HealthInfoState status;

  public HealthInfo(String pName, HealthInfoState pStatus) {
    this.name = pName;
    this.status = pStatus;
  }

  public String getName() {
    return this.name;
  }

  public HealthInfoState getStatus() {
    return this.status;
  }
}
