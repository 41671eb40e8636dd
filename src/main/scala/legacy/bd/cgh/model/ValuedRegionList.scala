package legacy.bd.cgh.model

import legacy.bd.cgh.ValuedRegion

/**
 * A list of valued regions
 */
class ValuedRegionList[T] extends java.util.ArrayList[ValuedRegion[T]]
