package com.velvelia.jeaf.components.scheduling.impl.domain;

import com.velvelia.jeaf.services.scheduling.SchedulingInfo;
import com.velvelia.jeaf.tools.api.Tools;

/**
 * Class describes a certain task that is scheduled at a TaskManager.
 */
public class ScheduledTaskBO extends ScheduledTaskBOBase {
	/**
	 * Constructor for creating a new ScheduledTaskBO.
	 */
	protected ScheduledTaskBO() {
		super();
	}

	/**
	 * @param pSchedulingInfo Scheduling info that is stored in serialized form.
	 * @see ScheduledTaskBOBase#setSchedulingInfo(SchedulingInfo)
	 */
	@Override
	public void setSchedulingInfo(SchedulingInfo pSchedulingInfo) {
		// The scheduling info is kept only as bytes, so it must be serializable;
		// setSchedulingInfoSerialized stores its own copy.
		byte[] lSerializedObject = Tools.getSerializationTools().serializeObject(pSchedulingInfo);
		setSchedulingInfoSerialized(lSerializedObject);
	}

	/**
	 * @return SchedulingInfo Scheduling info deserialized from its stored form.
	 * @see ScheduledTaskBOBase#getSchedulingInfo()
	 */
	@Override
	public SchedulingInfo getSchedulingInfo() {
		// Each call yields a new instance built from a copy of the bytes, so changes to it are
		// lost unless it is set again.
		byte[] lSerializedSchedulingInfo = getSchedulingInfoSerialized();
		return Tools.getSerializationTools().deserializeObject(lSerializedSchedulingInfo, SchedulingInfo.class);
	}
}
