/*
 * Extends a HealthInfo with a version and a list of component results, so one group carries nested
 * states; only this package can construct it.
 */
package com.velvelia.jeaf.fastlane.impl;

import java.util.List;

/**
 * Health information of a WebContainer or another service.
 */
public class HealthInfoGroup extends HealthInfo {

  final String version;
  /**
   * Stored as passed and returned by getComponents as the same reference.
   */
  final List<HealthInfo> components;

  HealthInfoGroup(String pName, String pVersion, HealthInfoState pStatus, List<HealthInfo> pComponents) {
    super(pName, pStatus);
    this.version = pVersion;
    this.components = pComponents;
  }

  public String getVersion() {
    return this.version;
  }

  public List<HealthInfo> getComponents() {
    return this.components;
  }
}
