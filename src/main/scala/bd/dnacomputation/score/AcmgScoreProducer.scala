package bd.dnacomputation.score

import legacy.bd.cgh.ChromosomeRegion

/**
 * This abstraction provides a way to decouple the score computation from
 * the actual implementation for querying annotations
 */
trait AcmgScoreProducer {
  /**
   *
   * @param callValue direction of change copy number: -1, 1, 0 for loss, gain, and non-aberrant respectively
   * @param region the queried copy number region
   * @return ACMG score
   */
  def getCnvAcmgScore(callValue: Int, region: ChromosomeRegion): Double
}
