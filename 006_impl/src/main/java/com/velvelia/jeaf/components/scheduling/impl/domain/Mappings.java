package com.velvelia.jeaf.components.scheduling.impl.domain;

import com.velvelia.jeaf.spi.persistence.annotations.MappingFiles;

/**
 * Interface must be used to reference all mapping files of all classes that shall be persisted using Hibernate and
 * which are part of the object domain of this bundle.
 */
@MappingFiles(mappingFiles = { "com/velvelia/jeaf/components/scheduling/impl/domain/ExecutionResultBO.hbm.xml",
		"com/velvelia/jeaf/components/scheduling/impl/domain/ExecutionStrategyBO.hbm.xml",
		"com/velvelia/jeaf/components/scheduling/impl/domain/ScheduledTaskBO.hbm.xml" })
public interface Mappings {

}
