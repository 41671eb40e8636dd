package bd.dnacomputation.score

import legacy.bd.cgh.model.ValuedRegionList
import legacy.bd.cgh.{ChromosomeRegion, ValuedRegion}

/**
 * This abstraction provides a way to decouple the score computation from
 * the actual implementation for querying annotations
 */
trait EventSapProducer {
  /**
   * Each method returns a score for one kind of input: a copy number event, a SNP event, affected
   * genes or structural variant regions.
   */
  def getCnSapScore(eventVr: ValuedRegion[Integer]): Double

  def getSnpSapScore(eventVr: ValuedRegion[Integer]): Double

  def getSeqVarSapScore(affectedGenes: ValuedRegionList[String]): Double

  def getSvSapScore(svRegions: Iterable[ChromosomeRegion]): Double
}
