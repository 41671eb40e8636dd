package bd.dnacomputation.score

import legacy.bd.cgh.{ChromosomeRegion, ValuedGenome}

class EventSimilarity {

  import EventSimilarity._

  /**
   * Compute the similarity score for an event
   * @param regionList known set of regions
   * @param region query region
   * @param value query value
   * @return similarity score
   */
  def score(regionList: ValuedGenome[_], region: ChromosomeRegion, value: Int): Double = {
    val overlappingRegionList = regionList.getOverlapping(region)
    // This guard is needed because max on an empty iterator throws.
    if (overlappingRegionList.isEmpty) {
      0.0
    } else {
      import scala.collection.JavaConversions._
      // The score is the best overlap ratio among all overlapping known regions.
      overlappingRegionList.iterator().map(overlappingRegion => {
        regionScore(region, overlappingRegion.getRegion)
      }).max
    }
  }
}

object EventSimilarity {
  /**
   * Compute the score between two regions
   * @param region region
   * @param overlappingRegion region
   * @return similarity score
   */
  def regionScore(region: ChromosomeRegion, overlappingRegion: ChromosomeRegion) = {
    val astart = math.max(region.start, overlappingRegion.start)
    val aend = math.min(region.end, overlappingRegion.end)

    val bstart = math.min(region.start, overlappingRegion.start)
    val bend = math.max(region.end, overlappingRegion.end)

    val a = (aend - astart).toDouble
    val b = (bend - bstart).toDouble
    // The ratio lies in (0, 1] and reaches 1 only for regions with identical bounds. Touching
    // regions give 0.
    if (a > 0 && b > 0) {
      a / b
    } else {
      0.0
    }
  }

}
