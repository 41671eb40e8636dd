package bd.dnacomputation.score

import legacy.bd.cgh.ValuedGenome

/**
 * This abstraction provides a way to decouple the score computation from
 * the actual implementation for querying annotations
 */
trait KbRegionsProducer {
  /**
   * Returns the known regions for the given classification.
   */
  def getCnvKbRegions(classification: String): ValuedGenome[_]

  def getSnpKbRegions(classification: String): ValuedGenome[_]
}
