/*
 * Counts the known regions overlapping the query whose overlap ratio, shared length over combined
 * span, reaches minSimilarityScore; no overlaps gives 0.
 */
package bd.dnacomputation.score

import legacy.bd.cgh.{ChromosomeRegion, ValuedGenome}

class SimilarCases(regionList: ValuedGenome[_], region: ChromosomeRegion, minSimilarityScore: Double) {
  def countSimilarCases(): Int = {
    val overlappingRegionList = regionList.getOverlapping(region)
    import scala.collection.JavaConversions._
    overlappingRegionList.iterator().map(overlappingRegion => {
      // Example: query 100–200 against 150–250 scores 50/150 ≈ 0.33, so it counts only when the
      // minimum is at most that.
      if (EventSimilarity.regionScore(region, overlappingRegion.getRegion) >= minSimilarityScore) 1 else 0
    }).sum
  }
}
